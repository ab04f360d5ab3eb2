/*
 * Reads and writes bill rows through the app's content provider at BillTable.CONTENT_URI and runs
 * one raw SQLite statistics query over ShoppingSheet and Bill. Batch saves first look up which
 * bill ids already exist, then apply update operations for those and inserts for the rest in one
 * applyBatch call. Most writes then post a BillEvent on the default EventBus, named after the
 * method. updateBillReturnState also posts a ListRefreshEvent. Reads turn cursor rows into
 * StoredBillInfo objects, and each method closes its cursor in a finally block.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.torrizo.app.data.db.ZhangdanDatabaseHelper;
import com.torrizo.app.data.db.tables.BillTable;
import com.torrizo.app.data.model.StoredBillInfo;
import com.torrizo.app.data.model.BillInfo;
import com.torrizo.app.ubdetail.model.ListRefreshEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data access for bill rows through the Bill table (BillTable), plus one raw SQL statistics
 * query. Most writes post a BillEvent naming the operation that caused them.
 */
public class BillDao {

  /**
   * Builds a bill_id to name_on_card map from every bill row. It returns null only when context is
   * null; otherwise it returns a map, which is empty if the query fails or finds nothing.
   */
  public static Map<String, String> getCardNameMap(Context context) {
    Map<String, String> cardNameMap = null;
    if (context != null) {
    	ContentResolver cr = context.getContentResolver();
      cardNameMap = new HashMap<String, String>();
      Cursor c = cr.query(BillTable.CONTENT_URI, new String[] {
        "bill_id", "name_on_card" }, null, null, null);
      try {
        if (c != null && c.moveToFirst()) {
          do {
            String id = c.getString(c.getColumnIndex("bill_id"));
            String name = c.getString(c.getColumnIndex("name_on_card"));
            // Rows whose id or name is empty are skipped. When two rows share an id, the later row
            // overwrites the earlier one in the map.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
              cardNameMap.put(id, name);
            }
          } while (c.moveToNext());
        }
      } catch (Exception e) {
        // A failure partway through keeps the entries read so far and still returns the map.
        e.printStackTrace();
      } finally {
        if (c != null) {
          c.close();
        }
      }
    }
    return cardNameMap;
  }

  /**
   * 删除指定id的账单
   * @param context
   * @param ids
   */
  public static void deleteBillsByIds(Context context, long[] ids) {
    // The guard also ensures the loop below appends at least one id, so the trailing-comma removal
    // always has a comma to remove.
    if (context == null || ids == null || ids.length == 0) {
      return;
    }

    ContentResolver cr = context.getContentResolver();

    // For ids {3, 7} the selection becomes "bill_id in(3,7)". deleteCharAt drops the last comma
    // before the closing parenthesis.
    StringBuffer sb = new StringBuffer();
    sb.append("bill_id").append(" in(");
    for (long id: ids) {
      sb.append(id).append(",");
    }
    sb.deleteCharAt(sb.length() - 1);
    sb.append(")");
    cr.delete(BillTable.CONTENT_URI, sb.toString(), null);
    EventBus.getDefault().post(new BillEvent("deleteBillByBillIds"));
  }
  
  /**
   * Upserts bills by bill_id. Ids already in the table become update operations and the rest
   * become inserts, all sent in a single applyBatch.
   */
  public static void saveBillList(Context context, List<BillInfo> billList) {
    if (billList == null || billList.isEmpty()) {
      return;
    }

    ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
    ContentResolver cr = context.getContentResolver();

    // 找出哪些账单已存在表中
    List<Long> existList = new ArrayList<Long>();
    // The existence check runs once, before any operation is built. If billList holds the same new
    // bill_id twice, both entries become inserts.
    if (billList.size() > 0) {
      StringBuffer sb = new StringBuffer();
      sb.append("bill_id").append(" in(");
      for (BillInfo bill: billList) {
        // For billIds 5 and 9 the query selection is "bill_id in(5,9)", and existList gets
        // whichever of those ids are already stored.
        sb.append(bill.getBillId()).append(",");
      }
      sb.deleteCharAt(sb.length() - 1);
      sb.append(")");

      Cursor c = cr.query(BillTable.CONTENT_URI, new String[] { 
          "bill_id" }, sb.toString(), null, null);
      try {
        if (c != null && c.moveToFirst()) {
          do {
            long id = c.getLong(c.getColumnIndex("bill_id"));
            existList.add(id);
          } while (c.moveToNext());
        }
      } finally {
        if (c != null) {
          c.close();
        }      
      }  
    }

    for (BillInfo bill : billList) {
      ContentValues values = toContentValues(bill);
      long billId = bill.getBillId();
      boolean isUpdate = false;
      // Linear scan of existList for each bill. isUpdate is true only when a stored row already
      // has this bill_id.
      for (long existId: existList) {
        if (billId == existId) {
          isUpdate = true;
          break;
        }
      }

      ContentProviderOperation operation = null;
      if (isUpdate) {
        operation = ContentProviderOperation
              .newUpdate(BillTable.CONTENT_URI)
              .withSelection("bill_id" + " = " + billId, null)
              .withValues(values).build();
      } else {
        operation = ContentProviderOperation
            .newInsert(BillTable.CONTENT_URI)
            .withValues(values).build();
      }

      operations.add(operation);
    }
    
    try {
      // The batch goes to the provider authority "com.torrizo.app". Exceptions are only printed,
      // and the event below is posted whether or not the batch succeeded.
      cr.applyBatch("com.torrizo.app", operations);
    } catch (RemoteException e) {
      e.printStackTrace();
    } catch (OperationApplicationException e) {
      e.printStackTrace();
    }
    EventBus.getDefault().post(new BillEvent("saveBillList"));
  }
  
  /**
   * Event posted on the default EventBus by the write methods. name holds the method label, such
   * as "saveBillList".
   */
  public static class BillEvent {
	  /**
	   * The constructor always replaces this default, so subscribers only see the label passed in.
	   */
	  public String name = "无";
	  public BillEvent(String name) {
		this.name = name;
	  }
  }

  /**
   * Maps every stored bill field to a column. The card numbers (getCardNums) are stored as
   * "card_nums".
   */
  private static ContentValues toContentValues(BillInfo bill) {
    // The column keys here must match the names that getBill and getBillsByUbId read back. Those
    // readers load only some of these columns; user_id, name_on_card, adjustment and interest are
    // not read back, for example.
    ContentValues values = new ContentValues();
    values.put("bill_id", bill.getBillId());
    values.put("bank_id", bill.getBankId());
    values.put("user_id", bill.getUserId());
    values.put("mail_id", bill.getMailId());
    values.put("bill_start_date", bill.getBillStartDate());
    values.put("bill_date", bill.getBillDate());
    values.put("name_on_card", bill.getNameOnCard());
    values.put("payment_due_date", bill.getPaymentDueDate());
    values.put("credit_limit", bill.getCreditLimit());
    values.put("cash_limit", bill.getCashLimit());
    values.put("new_charges", bill.getNewCharges());
    values.put("usd_new_charges", bill.getUsdNewCharges());
    values.put("min_payment", bill.getMinPayment());
    values.put("usd_min_payment", bill.getUsdMinPayment());
    values.put("new_balance", bill.getNewBalance());
    values.put("usd_new_balance", bill.getUsdNewBalance());
    values.put("adjustment", bill.getAdjustment());
    values.put("interest", bill.getInterest());
    values.put("integral", bill.getIntegral());
    values.put("integral_valid_until", bill.getIntegralValidUntil());
    values.put("integral_valid_date", bill.getIntegralValidDate());
    values.put("last_balance", bill.getLastBalance());
    values.put("last_payment", bill.getLastPayment());
    values.put("is_return", bill.getIsReturn());
    values.put("card_nums", bill.getCardNums());
    values.put("ub_id", bill.getUbId());
    values.put("mail_sender", bill.getMailSender());
    values.put("last_modify_time", bill.getLastModifyTime());
    values.put("create_time", bill.getCreateTime());
    values.put("return_amount", bill.getReturnAmount());
    values.put("currency_type", bill.getCurrencyType());
    values.put("out_bill_id", bill.getOutBillId());
    return values;
  }

  /**
   * 根据账单的id拿到账单
   * @param context
   * @param billId
   * @return
   */
  public static StoredBillInfo getBill(Context context, long billId) {
    // Returns the first row with this bill_id as a StoredBillInfo, or null when there is no such
    // row.
    ContentResolver cr = context.getContentResolver();

    StringBuffer selection = new StringBuffer();
    selection.append("bill_id").append(" = ").append(billId);

    Cursor c = cr.query(BillTable.CONTENT_URI, null, 
        selection.toString(), null, null);

    try {
      if (c != null && c.moveToFirst()) {
        // Each value is looked up by column name, because the query projects all columns (null
        // projection) and does not fix their order.
        long tempBillId = c.getLong(c.getColumnIndex("bill_id"));
        long ubId = c.getLong(c.getColumnIndex("ub_id"));
        int bankId = c.getInt(c.getColumnIndex("bank_id"));
        long mailId = c.getLong(c.getColumnIndex("mail_id"));
        String billStartDate = c.getString(c.getColumnIndex("bill_start_date"));
        String billDate = c.getString(c.getColumnIndex("bill_date"));
        String paymentDueDate = c.getString(c.getColumnIndex("payment_due_date"));

        double creditLimit = c.getDouble(c.getColumnIndex("credit_limit"));
        double cashLimit = c.getDouble(c.getColumnIndex("cash_limit"));
        double newCharges = c.getDouble(c.getColumnIndex("new_charges"));
        double usdNewCharges = c.getDouble(c.getColumnIndex("usd_new_charges"));
        double minPayment = c.getDouble(c.getColumnIndex("min_payment"));
        double usdMinPayment = c.getDouble(c.getColumnIndex("usd_min_payment"));
        double newBalance = c.getDouble(c.getColumnIndex("new_balance"));
        double usdNewBalance = c.getDouble(c.getColumnIndex("usd_new_balance"));

        double lastBalance = c.getDouble(c.getColumnIndex("last_balance"));
        double lastPayment = c.getDouble(c.getColumnIndex("last_payment"));
        int isReturn = c.getInt(c.getColumnIndex("is_return"));
        String cardNums = c.getString(c.getColumnIndex("card_nums"));
        double returnAmount = c.getDouble(c.getColumnIndex("return_amount"));

        int integral = c.getInt(c.getColumnIndex("integral"));
        String mailSender = c.getString(c.getColumnIndex("mail_sender"));
        String createTime = c.getString(c.getColumnIndex("create_time"));

        int currencyType = c.getInt(c.getColumnIndex("currency_type"));
        String outBillId = c.getString(c.getColumnIndex("out_bill_id"));

        StoredBillInfo bill = new StoredBillInfo();
        bill.setBillId(tempBillId);
        bill.setUbId(ubId);
        bill.setBankId(bankId);
        bill.setMailId(mailId);
        bill.setBillStartDate(billStartDate);
        bill.setBillDate(billDate);
        bill.setPaymentDueDate(paymentDueDate);
        bill.setCreditLimit(creditLimit);
        bill.setCashLimit(cashLimit);
        bill.setNewCharges(newCharges);
        bill.setUsdNewCharges(usdNewCharges);
        bill.setMinPayment(minPayment);
        bill.setUsdMinPayment(usdMinPayment);
        bill.setNewBalance(newBalance);
        bill.setUsdNewBalance(usdNewBalance);
        bill.setLastBalance(lastBalance);
        bill.setLastPayment(lastPayment);
        // The is_return column is mapped to setReturnState.
        bill.setReturnState(isReturn);
        bill.setCardNums(cardNums);
        bill.setReturnAmount(returnAmount);
        bill.setIntegral(integral);
        bill.setMailSender(mailSender);
        bill.setCreateTime(createTime);
        bill.setCurrencyType(currencyType);
        bill.setOutBillId(outBillId);
        return bill;
      }
    } finally {
      if (c != null) {
        c.close();
      }      
    }

    return null;
  }

  /**
   * 更新信用卡账单还款状态
   * @param context
   * @param billId
   * @param isReturn
   * @param amount
   */
  public static void updateBillReturnState(Context context, long billId, 
      int isReturn, double amount) {
    // Writes the repayment state for one bill. return_amount is written only when isReturn is 2;
    // for any other state the amount argument is ignored and the stored amount is kept.
    ContentResolver cr = context.getContentResolver();
    ContentValues values = new ContentValues();
    values.put("is_return", isReturn);
    if (isReturn == 2) {
      values.put("return_amount", amount);
    }
    cr.update(BillTable.CONTENT_URI, values, 
        "bill_id" + " = " + billId, null);

    // Two notifications follow the update: a BillEvent for EventBus subscribers, then a
    // ListRefreshEvent through its own post method.
    EventBus.getDefault().post(new BillEvent("updateBillReturnState"));

    ListRefreshEvent event = new ListRefreshEvent();
    event.post();
  }

  /**
   * 更新账单还款金额
   * @param context
   * @param billId
   * @param amount
   */
  public static void updateBillReturnAmount(Context context, long billId, double amount) {
    // Overwrites only return_amount for the given bill and leaves is_return as it is. It posts a
    // BillEvent but no ListRefreshEvent.
    ContentResolver cr = context.getContentResolver();
    ContentValues values = new ContentValues();
    values.put("return_amount", amount);
    cr.update(BillTable.CONTENT_URI, values, 
        "bill_id" + " = " + billId, null);

    EventBus.getDefault().post(new BillEvent("updateBillReturnAmount"));
  }

  /**
   * Wraps each comma-separated element in double quotes so the list can be placed inside an SQL
   * "in (...)". Embedded double quotes are doubled first.
   */
  private static String quoteIdList(String ids){
  	if(ids.contains(",")){
  		// For "12,34" the result is "\"12\",\"34\"". String.split drops trailing empty elements,
  		// so "12,34," gives the same result.
  		String[] idsArr = ids.split(",");
  		StringBuilder quotedIds = new StringBuilder();
  		for (int i = 0; i < idsArr.length; i++) {
  			quotedIds.append("\"");
  			// 转义双引号, 防止拼接进SQL时被截断
  			quotedIds.append(idsArr[i].replace("\"", "\"\""));
  			quotedIds.append("\"");
  			if(i < idsArr.length -1){
  				quotedIds.append(",");
  			}
  		}
  		return quotedIds.toString();
  	}else{
  		// Single-element case: "12" becomes "\"12\"". A null ids throws a NullPointerException
  		// here, which queryTopCardStat catches.
  		return "\"" + ids.replace("\"", "\"\"") +"\"";
  	}
  }
  
  /**
   * 从消费明细中查询消费条数最多的信用卡
   * @param c
   * @param userBankIds 需排除的银行id, 逗号分隔
   * @param userCardNums 需统计的卡号, 逗号分隔
   * @return 条数, bankId, 卡号
   */
  public static String[] queryTopCardStat(Context c, String userBankIds, String userCardNums) {
    // Slots: [0] count, [1] bank_id, [2] card_no, all as strings. They stay null if the query
    // throws.
    String[] result = new String[3];
    Cursor cursor = null;
    ZhangdanDatabaseHelper mDbHelper = null;
    SQLiteDatabase mDb = null;
    try {
      // Both lists are quoted before being spliced into the SQL string below. No bind arguments
      // are used.
      userBankIds = quoteIdList(userBankIds);
      userCardNums = quoteIdList(userCardNums);
      // The inner query counts ShoppingSheet rows per card_no, keeping only rows whose bill_id
      // exists in Bill, whose bank is not excluded and whose card is listed. The outer max() picks
      // the highest count, and SQLite takes the bare bank_id and card_no columns from the row that
      // holds that maximum.
      String sql = "select max(count) as num, bank_id, card_no from (" +
      		"SELECT count(*) as count, card_no, bank_id " +
          "FROM (select * from ShoppingSheet where bill_id in (select DISTINCT bill_id from Bill)) " +
          "where bank_id not in (" + userBankIds + ")" +
      		" and card_no in (" + userCardNums + ")" +
          " group by card_no)";
      // This opens a helper and database of its own instead of going through the content provider.
      // The finally block closes the database.
      mDbHelper = new ZhangdanDatabaseHelper(c);
      mDb = mDbHelper.getReadableDatabase();
      cursor = NBSSQLiteInstrumentation.rawQuery(mDb, sql, null);
      // An aggregate query without GROUP BY returns one row in SQLite, so this branch runs
      // whenever the query succeeds, even when no card matched.
      if (cursor != null && cursor.moveToNext()) {
        result[0] = "" + cursor.getInt(cursor.getColumnIndex("num"));
        result[1] = "" + cursor.getInt(cursor.getColumnIndex("bank_id"));
        result[2] = "" + cursor.getString(cursor.getColumnIndex("card_no"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (mDb != null) {
        mDb.close();
      }
    }

    return result;
  }
  
  /**
   * 根据账单通道id拿到账单
   * @param context
   * @param ubId
   * @return 列表
   */
  public static List<StoredBillInfo> getBillsByUbId(Context context, long ubId) {
    // Returns every bill of one ub_id, newest payment_due_date first. The list is empty, never
    // null, when none match. Fewer fields are filled than in getBill; for example, limits, ubId,
    // mailId and returnAmount are left unset.
    List<StoredBillInfo> result = new ArrayList<StoredBillInfo>();
    ContentResolver cr = context.getContentResolver();

    StringBuffer selection = new StringBuffer();
    selection.append("ub_id").append(" = ").append(ubId);

    // payment_due_date is read with getString, and the rows are ordered by that column's stored
    // values.
    String sortOrder = "payment_due_date" + " desc";

    Cursor c = cr.query(BillTable.CONTENT_URI, null, 
        selection.toString(), null, 
        sortOrder);

    try {
      if (c != null && c.moveToFirst()) {
        do {
          long tempBillId = c.getLong(c.getColumnIndex("bill_id"));
          int bankId = c.getInt(c.getColumnIndex("bank_id"));
          String billStartDate = c.getString(c.getColumnIndex("bill_start_date"));
          String billDate = c.getString(c.getColumnIndex("bill_date"));
          String paymentDueDate = c.getString(c.getColumnIndex("payment_due_date"));

          double newCharges = c.getDouble(c.getColumnIndex("new_charges"));
          double usdNewCharges = c.getDouble(c.getColumnIndex("usd_new_charges"));
          double newBalance = c.getDouble(c.getColumnIndex("new_balance"));
          double usdNewBalance = c.getDouble(c.getColumnIndex("usd_new_balance"));

          double lastBalance = c.getDouble(c.getColumnIndex("last_balance"));
          double lastPayment = c.getDouble(c.getColumnIndex("last_payment"));
          int isReturn = c.getInt(c.getColumnIndex("is_return"));
          String cardNums = c.getString(c.getColumnIndex("card_nums"));

          String mailSender = c.getString(c.getColumnIndex("mail_sender"));

          int currencyType = c.getInt(c.getColumnIndex("currency_type"));
          String outBillId = c.getString(c.getColumnIndex("out_bill_id"));
          StoredBillInfo bill = new StoredBillInfo();
          bill.setBillId(tempBillId);
          bill.setBankId(bankId);
          bill.setBillStartDate(billStartDate);
          bill.setBillDate(billDate);
          bill.setPaymentDueDate(paymentDueDate);

          bill.setNewCharges(newCharges);
          bill.setUsdNewCharges(usdNewCharges);
          bill.setNewBalance(newBalance);
          bill.setUsdNewBalance(usdNewBalance);
          bill.setLastBalance(lastBalance);
          bill.setLastPayment(lastPayment);
          bill.setReturnState(isReturn);
          bill.setCardNums(cardNums);

          bill.setMailSender(mailSender);

          bill.setCurrencyType(currencyType);
          bill.setOutBillId(outBillId);
          result.add(bill);
        } while (c.moveToNext());
      }
    } finally {
      if (c != null) {
        c.close();
      }      
    }
    return result;
  }

  /**
   * 删除账单列表
   * @param context
   * @param ubId
   */
  public static void deleteBillsByUbId(Context context, String ubId) {
    // Deletes every bill with this ub_id, using a bound selection argument. No BillEvent is posted
    // here.
    ContentResolver cr = context.getContentResolver();
    cr.delete(BillTable.CONTENT_URI, "ub_id" + " = ?", 
        new String[] { ubId });
  }

  /**
   * 获得某一个渠道所对应的内部账单id列表
   * @param context
   * @param ubId
   * @return
   */
  public static List<String> getBillIdsByUbId(Context context, String ubId) {
    // Returns the bill_id values of one ub_id as strings. The result is null, not an empty list,
    // when no row matches or the cursor is null.
    ContentResolver cr = context.getContentResolver();
    List<String> result = null;
    Cursor cursor = cr.query(BillTable.CONTENT_URI, new String[] {
      "bill_id" },
      "ub_id" + " = ?", new String[] { ubId }, null);

    try {
      if (cursor != null && cursor.moveToFirst()) {
        result = new ArrayList<String>();
        do {
          // Index 0 is bill_id because it is the only projected column. It is read as text.
          result.add(cursor.getString(0));
        } while (cursor.moveToNext());
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }      
    }
    return result;
  }
}
