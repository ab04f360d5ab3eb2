/*
 * Filters, reads and replaces import bank configuration rows. The two readers share
 * cursorToBankConfig to build one ImportBankConfig per row and return null when no row is found.
 * replaceAllBankConfigs clears the table and inserts the given list in one batch, while
 * removeExcludedBankConfigs works only in memory against ApiUrls.supportedBankCodes.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.db.tables.ImportBankConfigTable;
import com.torrizo.app.data.model.ebank.ImportBankConfig;

import java.util.ArrayList;
import java.util.List;

public class ImportBankConfigDao {
	
	/**
	 * Returns null for a null or empty list. Otherwise it collects every config whose bank id
	 * appears in ApiUrls.supportedBankCodes, removes those from the caller's own list and returns
	 * that same changed list. For example, with codes {1, 4} and configs with ids 1, 2 and 4, only
	 * the config with id 2 remains.
	 */
	public static List<ImportBankConfig> removeExcludedBankConfigs(List<ImportBankConfig> bankConfigs) {
		if (bankConfigs == null || bankConfigs.size() == 0)
			return null;
		List<ImportBankConfig> list = new ArrayList<ImportBankConfig>();
		for (ImportBankConfig config : bankConfigs) {
			if (config != null) {
				for (int index : ApiUrls.supportedBankCodes) {
					if (config.getBankId() == index) {
						list.add(config);
					}
				}
			}
		}
		bankConfigs.removeAll(list);
		return bankConfigs;
	}

	/**
	 * 通过银行id从数据库查询相应的银行配置
	 */
	public static List<ImportBankConfig> getBankConfigsById(Context context,String bankIds){
		// The ids string is joined straight into the selection, so "3" gives bank_id = 3; the
		// value must already be a valid SQL expression for that column.
		List<ImportBankConfig> balanceBankConfigs = null;
		if(context == null)
			return balanceBankConfigs;
		ContentResolver resolver = context.getContentResolver();
		String selection = "bank_id = " + bankIds;
		Cursor cursor = resolver.query(ImportBankConfigTable.CONTENT_URI, null, selection, null, null);
		try{
			if(cursor != null && cursor.moveToFirst()){
				balanceBankConfigs = new ArrayList<ImportBankConfig>();
				do{
					ImportBankConfig config = cursorToBankConfig(cursor);
					balanceBankConfigs.add(config);
				}while(cursor.moveToNext());
			}
		}
		finally{
			if(cursor != null)
				cursor.close();
		}
		return balanceBankConfigs;
	}
	
	public static List<ImportBankConfig> getAllBankConfigs(Context context){
		if(context == null)
			return null;
		List<ImportBankConfig> bankConfigs = null;
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(ImportBankConfigTable.CONTENT_URI, null, null, null, null);
		try{
			if(cursor != null && cursor.moveToFirst()){
				bankConfigs = new ArrayList<ImportBankConfig>();
				do{
					ImportBankConfig config = cursorToBankConfig(cursor);
					bankConfigs.add(config);
				}while(cursor.moveToNext());
			}
		}
		finally{
			if(cursor != null)
				cursor.close();
		}
		return bankConfigs;
	}
	
	/**
	 * Expects the cursor to sit on a row that holds every listed column. It catches nothing, so a
	 * failure reaches the caller after the finally block closes the cursor.
	 */
	private static ImportBankConfig cursorToBankConfig(Cursor cursor){
		ImportBankConfig balanceBankConfig = new ImportBankConfig();
		balanceBankConfig.setBankId(cursor.getInt(cursor.getColumnIndex("bank_id")));
		balanceBankConfig.setBankName(cursor
				.getString(cursor
						.getColumnIndex("bank_name")));
		balanceBankConfig
				.setBankType(cursor.getInt(cursor
						.getColumnIndex("bank_type")));
		balanceBankConfig.setBankTypeName(cursor.getString(cursor.getColumnIndex("bank_type_name")));
		balanceBankConfig.setSimpleName(cursor.getString(cursor.getColumnIndex("simple_name")));
		balanceBankConfig.setIsDeleted(cursor.getInt(cursor.getColumnIndex("is_deleted")));
		balanceBankConfig.setDeleteTime(cursor.getString(cursor.getColumnIndex("delete_time")));
		balanceBankConfig.setOrderIndex(cursor.getInt(cursor.getColumnIndex("order_index")));
		return balanceBankConfig;
	}
	
	/**
	 * Needs a non-null context, which is used without a check. A null or empty list returns before
	 * anything is deleted, so the old rows stay.
	 */
	public static void replaceAllBankConfigs(Context context, List<ImportBankConfig> bankConfigs){
		if(bankConfigs == null || bankConfigs.size() == 0)
			return;
		ContentResolver resolver = context.getContentResolver();
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		if(resolver != null){
			// The delete runs at once, outside the batch, so if the batch later fails the table is
			// left empty.
			resolver.delete(ImportBankConfigTable.CONTENT_URI, null, null);
			for(ImportBankConfig bankConfig : bankConfigs){
				ContentValues values = new ContentValues();
				values.put("bank_id", bankConfig.getBankId());
				values.put("bank_name", bankConfig.getBankName());
				values.put("bank_type", bankConfig.getBankType());
				values.put("bank_type_name", bankConfig.getBankTypeName());
				values.put("simple_name", bankConfig.getSimpleName());
				values.put("is_deleted", bankConfig.getIsDeleted());
				values.put("delete_time", bankConfig.getDeleteTime());
				values.put("order_index", bankConfig.getOrderIndex());
				ContentProviderOperation operation = ContentProviderOperation.newInsert(ImportBankConfigTable.CONTENT_URI)
						.withValues(values).build();
				operations.add(operation);
			}
			try {
				resolver.applyBatch("com.torrizo.app", operations);
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (OperationApplicationException e) {
				e.printStackTrace();
			}
		}
	}
}
