/*
 * Reads and writes one user's chart data. saveYearBills upserts per-year rows through
 * ContentProvider operations on ChartTable.CONTENT_URI, keyed on year and user_id. The query
 * methods build whole SQL statements over chart_data and pass them as the selection of
 * DataProvider.rawQueryUri, escaping caller strings with DatabaseUtils.sqlEscapeString.
 * queryChartItems and queryChartCursor share the same month window, which ends two months past
 * now. queryTransactions reads rows through readTransaction and then overlays values from the
 * ShoppingSheetRemark data. Methods that open a cursor close it before returning, except
 * queryChartCursor, which hands an open cursor to its caller.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.RemoteException;
import android.text.TextUtils;

import com.torrizo.app.data.db.DataProvider;
import com.torrizo.app.data.db.tables.ChartTable;
import com.torrizo.app.data.model.BillAmountInfo;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.data.model.http.YearBillItem;
import com.torrizo.app.data.model.http.ShoppingSheetRemark;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TransactionDao {

	/**
	 * 保存每年的账单数据
	 * 
	 * @param context
	 * @param bankItems
	 * @param userId
	 */
	public static void saveYearBills(Context context, List<YearBillItem> bankItems, String userId) {
		// A null or empty list writes nothing. Because of this early return, the in() list built
		// below always holds at least one year, so the trailing comma it removes is really there.
		if (bankItems == null || bankItems.isEmpty()) {
			return;
		}

		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		ContentResolver resolver = context.getContentResolver();
		List<Integer> ids = new ArrayList<Integer>();

		if (bankItems.size() > 0) {
			StringBuffer sb = new StringBuffer();
			sb.append("year").append(" in(");
			for (YearBillItem b : bankItems) {
				sb.append(b.getType()).append(",");
			}
			sb.deleteCharAt(sb.length() - 1);
			sb.append(")");

            sb.append(" and ").append("user_id")
                    .append(" = ").append(DatabaseUtils.sqlEscapeString(userId));

			// The existence check is scoped to userId, escaped as a SQL literal. For items of
			// types 3 and 7 and userId u1, the selection reads year in(3,7) and user_id = 'u1'.
			Cursor cur = resolver.query(ChartTable.CONTENT_URI,
					new String[] { "year" }, sb.toString(),
					null, null);
			if (cur != null) {
				try {
					if (cur.moveToFirst()) {
						do {
							ids.add(cur.getInt(cur
									.getColumnIndex("year")));
						} while (cur.moveToNext());
					}
				} finally {
					if (cur != null) {
						cur.close();
					}
				}
			}
		}

		for (YearBillItem b : bankItems) {
			ContentValues value = toContentValues(b);
			// An item is updated in place only when its type was found for userId. The update
			// filters on year and the userId argument, but the written user_id value is the item's
			// own getId. The stored row matches a later check only when the two agree.
			int id = b.getType();
			boolean exist = false;
			for (Integer eid : ids) {
				if (id == eid) {
					exist = true;
					break;
				}
			}
			ContentProviderOperation op = (exist ? ContentProviderOperation
					.newUpdate(ChartTable.CONTENT_URI).withValues(value)
					.withSelection("year = ? and user_id = ?",
							new String[] { id + "", userId })
					: ContentProviderOperation
							.newInsert(ChartTable.CONTENT_URI)
							.withValues(value)).build();

			operations.add(op);
		}

		// All operations go to the provider in one batch. Failures are printed and swallowed, so
		// callers cannot tell whether any row was written.
		try {
			resolver.applyBatch("com.torrizo.app", operations);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将实体类转成ContentValues
	 * 
	 * @param data
	 * @return
	 */
    private static ContentValues toContentValues(YearBillItem data) {
        // Writes three columns only: id to user_id, type to year and name to val. Other columns
        // are left unset on insert and unchanged on update.
        ContentValues value = new ContentValues();
        value.put("user_id", data.getId());
        value.put("year", data.getType());
        value.put("val", data.getName());
        return value;
    }

    /**
     * 查询图表数据
     * @param context
     * @param card_name 使用此卡名称
     * @param user_id
     * @return
     */
    public static List<BillAmountInfo> queryChartItems(Context context, String card_name, String user_id, String currentMonth) {
        // Returns null when context or user_id is missing. It also returns null when no row passes
        // the filters, because the list is only created for the first kept row.
        if (context == null || TextUtils.isEmpty(user_id)) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        long timeInMillis = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeInMillis);
        // maxTime is the month two months after the current one, in yyyy-MM form, using the
        // default calendar. Zero-padded yyyy-MM strings compare in date order, so
        // format_trans_date < maxTime keeps this month and next month and drops later ones.
        instance.add(Calendar.MONTH, 2);
        String maxTime = sdf.format(instance.getTime());
        // currentMonth must use the same yyyy-MM form as strftime's output for the equality to
        // match. The window then only decides whether that month is admitted at all.
        String sql = "select amount_money,currency_type,cateId, category_name,strftime('%Y-%m',trans_date) format_trans_date" +
                     " from chart_data where consumption_type = 0 and format_trans_date = " + DatabaseUtils.sqlEscapeString(String.valueOf(currentMonth)) + " and amount_money > 0" +
                     " and user_id = " + DatabaseUtils.sqlEscapeString(user_id);
        sql += " and format_trans_date < '" + maxTime + "' and format_trans_date > '1990-01'";
        if (!TextUtils.isEmpty(card_name)) {
            sql += " and name_on_card = " + DatabaseUtils.sqlEscapeString(card_name) + " order by format_trans_date";
        } else {
            sql += " order by format_trans_date";
        }
        Cursor cursor = resolver.query(DataProvider.rawQueryUri, null, sql, null, null);
        List<BillAmountInfo> list = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // A failure while reading one row is printed and that row is skipped, so
                        // the list can be shorter than the cursor.
                        try {
                            double amount_money = cursor.getDouble(cursor.getColumnIndex("amount_money"));
                            if (amount_money > 0) {
                                if (list == null) {
                                    list = new ArrayList<BillAmountInfo>();
                                }
                                
                                int currency_type = cursor.getInt(cursor.getColumnIndex("currency_type"));
                                String category_name = cursor.getString(cursor.getColumnIndex("category_name"));
                                int cate_id = cursor.getInt(cursor.getColumnIndex("cateId"));
                                String trans_date = cursor.getString(cursor.getColumnIndex("format_trans_date"));
                                BillAmountInfo info = new BillAmountInfo();
                                // BillAmountInfo fields are reused for chart data: currency_type
                                // goes to pay status, cateId to due day, category_name to bank
                                // name and the yyyy-MM month to card number. Readers must take the
                                // values back from those getters.
                                info.setAmount(amount_money);
                                info.setPayStatus(currency_type);
                                info.setDueDay(cate_id);
                                info.setBankName(category_name);
                                info.setCardNo(trans_date);
                                list.add(info);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
	}

    public static String[] queryCardNames(Context context, String userId) {
		if (context == null || TextUtils.isEmpty(userId)) {
			return null;
		}

		ContentResolver resolver = context.getContentResolver();
		// group by name_on_card yields each name once, so the array length equals the number of
		// distinct names. The array is null, not empty, when the user has no rows.
		String sql = String
				.format("select name_on_card from chart_data where user_id = %s group by name_on_card;",
						DatabaseUtils.sqlEscapeString(userId));
		Cursor cursor = resolver.query(DataProvider.rawQueryUri, null, sql,
				null, null);
		String[] result = null;
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					result = new String[cursor.getCount()];
					int index = 0;
					do {
						result[index++] = cursor.getString(0);
					} while (cursor.moveToNext());
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return result;
	}
	
	/**
	 * 根据2013、2012这种类型获取与实际相关的全部账单数据
	 * 
	 * @param context
	 * @param userId
	 * @param discriminant 判别式
	 * @return
	 */
	public static List<ShoppingSheetInfo> queryTransactions(Context context,
			String userId, String discriminant) {
		if (context == null || TextUtils.isEmpty(userId)) {
			return null;
		}
		// Unlike the other queries, this one returns an empty list, not null, when nothing
		// matches. It still returns null for a missing context or userId.
		List<ShoppingSheetInfo> list = new ArrayList<ShoppingSheetInfo>();
		
		ContentResolver resolver = context.getContentResolver();
		StringBuffer sql = new StringBuffer();
		// discriminant is a prefix of trans_date: a year returns that whole year, a year-month
		// string returns only that month, newest first. A null discriminant becomes the literal
		// prefix null% through string concatenation.
		sql.append("select * from ").append("chart_data").append(" where ")
			.append("user_id").append(" = ").append(DatabaseUtils.sqlEscapeString(userId))
			.append(" and ").append("trans_date").append(" like ")
			.append(DatabaseUtils.sqlEscapeString(discriminant + "%")).append(" order by ").append("trans_date")
			.append(" desc"); // 按照时间顺序排列
		Cursor cursor = resolver.query(DataProvider.rawQueryUri, null,
				sql.toString(), null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					do {
						list.add(readTransaction(cursor));
					} while (cursor.moveToNext());
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		
        // 这个地方要查询ShoppingSheetRemark表,获取所有当前用户小票ID
        if (!list.isEmpty()) {
            // Values from the remark table override the remark, store name and custom category id
            // read from chart_data. Rows are matched by auto_id against each remark's shopping
            // sheet id.
            long[] ids = new long[list.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = list.get(i).getAutoId();
            }
            List<ShoppingSheetRemark> result = ShoppingSheetRemarkDb
                    .queryByShoppingSheetIds(context, ids);
            if (result != null && !result.isEmpty()) {
                for (ShoppingSheetInfo info : list) {
                    for (ShoppingSheetRemark ss : result) {
                        if (info.getAutoId() == ss.getShoppingSheetId()) {
                            String remark = ss.getRemark();
                            String storeName = ss.getStoreName();
                            int customCategoryId = ss.getCategoryId();
                            info.setRemark(remark);
                            info.setCustomCategoryId(customCategoryId);
                            info.setStoreName(storeName);
                            // Each remark is applied to at most one transaction and then dropped,
                            // so later scans are shorter. The break right after remove ends the
                            // inner for-each before it would advance over the changed list.
                            result.remove(ss);
                            break;
                        }
                    }
                }
            }
        }
		return list;
	}
	
	public static ShoppingSheetInfo readTransaction(Cursor cursor) {
		ShoppingSheetInfo data = new ShoppingSheetInfo();
		// Reads the current row without moving the cursor. Column names must match chart_data
		// exactly, including the discription spelling. amount_money is read as a String here,
		// unlike the double read in queryChartItems.
		long autoId = cursor.getLong(cursor.getColumnIndex("auto_id"));
		long billId = cursor.getLong(cursor.getColumnIndex("bill_id"));
		int bankId = cursor.getInt(cursor.getColumnIndex("bank_id"));
		String cardNum = cursor.getString(cursor
				.getColumnIndex("card_no"));
		String transDate = cursor.getString(cursor
				.getColumnIndex("trans_date")); 
		//交易时间
		
		String description = cursor.getString(cursor
				.getColumnIndex("discription")); //商户名称
		int currencyType = cursor.getInt(cursor
				.getColumnIndex("currency_type"));
		
		String amountMoney = cursor.getString(cursor
				.getColumnIndex("amount_money")); //金额
		int cateId = cursor.getInt(cursor
				.getColumnIndex("category_id")); //系统标签的ID
		int customCateId = cursor.getInt(cursor
				.getColumnIndex("custom_category_id")); //自定义标签ID
		String storeName = cursor.getString(cursor
				.getColumnIndex("store_name")); //门店名称
		String remark = cursor.getString(cursor
				.getColumnIndex("remark")); //备注
		int consumptionType = cursor.getInt(cursor
                .getColumnIndex("consumption_type"));
		
		data.setAutoId(autoId);
		data.setBillId(billId);
		data.setBankId(bankId);
		data.setCardNo(cardNum);
		data.setTransDate(transDate);
		data.setDescription(description);
		data.setCurrencyType(currencyType);
		data.setAmountMoney(amountMoney);
		data.setCategoryId(cateId);
		data.setCustomCategoryId(customCateId);
		data.setStoreName(storeName);
		data.setRemark(remark);
		data.setConsumptionType(consumptionType);
		
		return data;
	}
	
	public static int countTransactions(Context context, String userId, String discriminant) {
	    if (context == null || TextUtils.isEmpty(userId) || discriminant == null) {
	        return 0;
	    }
	    
	    ContentResolver resolver = context.getContentResolver();
	    // Only year-month prefixes are counted; a bare year returns 0 without a query. The count
	    // is the number of rows with a positive amount whose trans_date starts with the prefix.
	    if (!discriminant.contains("-")) { //判断是否是2013格式,还是2013-03格式的数据
	        return 0;
	    }
	    StringBuffer sql = new StringBuffer();
	    sql.append("select ").append("currency_type").append(", ")
	       .append("amount_money").append(" from ")
	       .append("chart_data").append(" where ").append("user_id")
	       .append(" = " + DatabaseUtils.sqlEscapeString(userId) + " and ").append("amount_money")
	       .append(" > 0 and ").append("trans_date")
	       .append(" like ").append(DatabaseUtils.sqlEscapeString(discriminant + "%"));
        Cursor cursor = resolver.query(DataProvider.rawQueryUri, null,
                sql.toString(), null, null);
        List<BillAmountInfo> list = new ArrayList<BillAmountInfo>();
        if (cursor != null) {
            try {
                // getCount is evaluated before the finally block closes the cursor, so the value
                // comes from the still-open cursor.
                return cursor.getCount();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
                if (cursor != null) {
                    cursor.close();
                }
        }
        return 0;
	}

    /**
     * Returns an open cursor or null, and the caller must close it. Unlike queryChartItems, it
     * spans every month in the window rather than one month and does not filter on amount.
     */
    public static Cursor queryChartCursor(Context context, String card_name, String user_id, String card_num) {
        if (context == null || TextUtils.isEmpty(user_id)) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        long timeInMillis = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeInMillis);
        instance.add(Calendar.MONTH, 2);
        String maxTime = simpleDateFormat.format(instance.getTime());
        String sql = "select amount_money, currency_type, strftime('%Y-%m',a.trans_date) format_trans_date" +
                     " from chart_data a where consumption_type = 0" +
                     " and user_id = " + DatabaseUtils.sqlEscapeString(user_id);
        sql += " and format_trans_date < '" + maxTime + "' and format_trans_date > '1990-01'";
        if (!TextUtils.isEmpty(card_num)) {
            // A comma in card_num switches to an in() list, so "1234, 5678" becomes card_no in
            // ('1234','5678'). A single number is compared with =.
            if (card_num.contains(",")) {
                sql += " and card_no in (" + toSqlList(card_num) + ")";
            } else {
                sql += " and card_no = " + DatabaseUtils.sqlEscapeString(card_num);
            }
        }
        if (!TextUtils.isEmpty(card_name)) {
            sql += " and name_on_card = " + DatabaseUtils.sqlEscapeString(card_name) + " order by format_trans_date";
        } else {
            sql += " order by format_trans_date";
        }
        return resolver.query(DataProvider.rawQueryUri, null, sql, null, null);

    }

    /**
     * Trims and escapes each comma-separated piece. String.split drops trailing empty pieces, so
     * "a,b," yields two values, while an inner empty piece such as in "a,,b" becomes ''.
     */
    private static String toSqlList(String values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values.split(",")) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(DatabaseUtils.sqlEscapeString(v.trim()));
        }
        return sb.toString();
    }
}
