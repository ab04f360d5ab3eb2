/*
 * Stores and reads bank service rows through the content provider at
 * BankServiceExtContract.contentUri. saveServiceList upserts by auto_id: it first queries which
 * ids exist, then sends updates for those and inserts for the rest in one applyBatch, without
 * posting any event. The two query methods filter one bank's rows by two fixed sets of
 * service_type values and build BankService objects through readService. Both return null when
 * nothing matches.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.torrizo.app.data.db.tables.BankServiceExtContract;
import com.torrizo.app.data.model.http.BankService;

import java.util.ArrayList;
import java.util.List;

public class ServiceInfoDao {
  
  public static void saveServiceList(Context context, List<BankService> serviceList) {
    if (serviceList == null || serviceList.isEmpty()) {
      return;
    }
    
    // Stays empty until the loop below adds exactly one operation for each service, in list order.
    ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

    ContentResolver cr = context.getContentResolver();

    // 找出哪些已存在表中
    List<Long> existList = new ArrayList<Long>();
    if (serviceList.size() > 0) {
      StringBuffer sb = new StringBuffer();
      // For autoIds 4 and 8 the selection is "auto_id in(4,8)". The trailing comma is removed
      // before ")" is appended, and the early return above ensures there is at least one id.
      sb.append("auto_id").append(" in(");
      for (BankService service: serviceList) {
        sb.append(service.getAutoId()).append(",");
      }
      sb.deleteCharAt(sb.length() - 1);
      sb.append(")");

      Cursor c = cr.query(BankServiceExtContract.contentUri, new String[] { 
        "auto_id" }, sb.toString(), null, null);
      try {
        if (c != null && c.moveToFirst()) {
          do {
            long id = c.getLong(c.getColumnIndex("auto_id"));
            existList.add(id);
          } while (c.moveToNext());
        }
      } finally {
        if (c != null) {
          c.close();
        }      
      }  
    }
    
    for (BankService service: serviceList) {
      ContentValues values = toContentValues(service);
      long id = service.getAutoId();
      boolean isUpdate = false;
      // An id found in existList becomes an update selected by "auto_id = id". Duplicate new ids
      // within one list both become inserts, because existence is checked only once, before the
      // loop.
      for (long existId: existList) {
        if (id == existId) {
          isUpdate = true;
          break;
        }
      }

      ContentProviderOperation operation = null;
      if (isUpdate) {
        operation = ContentProviderOperation
            .newUpdate(BankServiceExtContract.contentUri)
            .withValues(values)
            .withSelection(
                "auto_id" + " = " + id,
                null).build();
      } else {
        operation = ContentProviderOperation
            .newInsert(BankServiceExtContract.contentUri)
            .withValues(values).build();
      }
      operations.add(operation);
    }
    
    try {
      // The batch goes to the "com.torrizo.app" authority. Failures are only printed, and the
      // method returns normally either way.
      cr.applyBatch("com.torrizo.app", operations);
    } catch (RemoteException e) {
      e.printStackTrace();
    } catch (OperationApplicationException e) {
      e.printStackTrace();
    }
  }

  private static ContentValues toContentValues(BankService bankService) {
    ContentValues values = new ContentValues();
    values.put("auto_id", bankService.getAutoId());
    values.put("bank_id", bankService.getBankId());
    values.put("service_content", bankService.getServiceContent());
    values.put("service_type", bankService.getServiceType());
    // getSortOrder is stored in the "ord" column.
    values.put("ord", bankService.getSortOrder());
    
    return values;
  }

  /**
   * Returns the bank's services whose service_type is '0', '1' or '2', sorted by service_type
   * ascending. It returns null when there are none.
   */
  public static List<BankService> queryPrimaryServices(Context context, int bankId) {
    ContentResolver cr = context.getContentResolver();

    List<BankService> result = null;

    StringBuffer selection = new StringBuffer();
    selection.append("bank_id").append(" = ").append(bankId).append(" and ");
    selection.append("service_type").append(" in('0', '1', '2')");

    Cursor c = cr.query(BankServiceExtContract.contentUri, null, 
        selection.toString(), null, "service_type" + " asc");

    try {
      if (c != null && c.moveToFirst()) {
        result = new ArrayList<BankService>();
        do {
          BankService service = readService(c);
          result.add(service);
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
   * Returns the bank's services whose service_type is in the listed set, in auto_id order. Types
   * 0–2 are excluded, as are 4 and 17. It returns null when nothing matches.
   */
  public static List<BankService> queryExtraServices(Context context, int bankId) {
    ContentResolver cr = context.getContentResolver();

    List<BankService> result = null;

    StringBuffer selection = new StringBuffer();
    selection.append("bank_id").append(" = ").append(bankId).append(" and ");
    selection.append("service_type").append(
        " in('3', '5', '6', '7', '8', '9', '10', '11', '12', '13', '14', '15', '16', '18', '19')");

    Cursor c = cr.query(BankServiceExtContract.contentUri, null, 
        selection.toString(), null, "auto_id" + " asc");

    try {
      if (c != null && c.moveToFirst()) {
        result = new ArrayList<BankService>();
        do {
          BankService service = readService(c);
          result.add(service);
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
   * Copies only service_content, service_type and bank_id into a new BankService. auto_id and ord
   * are not read back, so those fields keep the defaults set by BankService.
   */
  private static BankService readService(Cursor c) {
    BankService bankService = new BankService();
    String serviceContent = c.getString(c.getColumnIndex("service_content"));
    int serviceType = c.getInt(c.getColumnIndex("service_type"));
    int bankId = c.getInt(c.getColumnIndex("bank_id"));
    
    bankService.setServiceType(serviceType);
    bankService.setServiceContent(serviceContent);
    bankService.setBankId(bankId);
    
    return bankService;
  }
  
}
