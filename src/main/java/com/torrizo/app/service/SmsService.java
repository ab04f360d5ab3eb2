/*
 * Scans inbox SMS newer than a saved timestamp, passes each message to BillSmsMatcher to collect
 * bill entries, and saves those entries through SmsBillDao. Progress goes out as one "update_sms"
 * broadcast per message, limited to this package. onHandleIntent sends "scan_start" before the
 * scan and onDestroy sends "scan_finish" after it. When any message parses as a change,
 * ReadLocalDataService is started to reload memory from the database. Otherwise bills already in
 * memory get their shopping amounts filled.
 */
package com.torrizo.app.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.dao.SmsBillDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.sms.BillSmsMatcher;
import com.torrizo.app.sms.SmsBillData;
import com.torrizo.app.sms.SmsBillInfo;
import com.torrizo.app.sms.SmsMessage;
import com.torrizo.app.util.CommonMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Sync local sms data, but only inbox sms!
 * get latest sms and filter it to get bills and save them to database and then read from database to memory.
 */
public class SmsService extends IntentService {

	/**
	 * smsList holds parsed records waiting to be saved and is emptied after each batch; billList
	 * is attached in full to every progress broadcast, and onDestroy clears both.
	 */
	private ArrayList<SmsBillInfo> smsList = new ArrayList<SmsBillInfo>();
    private ArrayList<SmsBillData> billList = new ArrayList<SmsBillData>();
    
	/**
	 * Set when a scan begins; while it is true, any later intent returns at once.
	 */
	private boolean scanning = false;

	public SmsService() {
		super("SmsService");
	}

	private synchronized boolean scanSms(boolean scanAll) {
		boolean isUpdate = false;
		ContentResolver cr = getApplicationContext().getContentResolver();
        long time = 0;
        // A full scan uses a lower bound of 0, so every inbox message with a positive date
        // qualifies; an incremental scan starts after the time saved for the last processed
        // message.
        if (! scanAll) {
        	time = AppPreferences.getSmsTime(getApplicationContext());
        }
		String where = "date >" + time;
		Cursor cursor = null;
		try {
			// Ascending date order lets the saved time move forward message by message, so an
			// interrupted scan continues after the last message it finished.
			cursor = cr.query(Uri
					.parse("content://sms/inbox"), new String[] {
					"_id", "address", "body", "date" }, where, null,"date asc");
			if (cursor != null && cursor.moveToFirst()) {
				// 短信总数
				int countSms = cursor.getCount();
				SmsMessage smsMessage;
				int index = 0;
				int totalCount = 0;
				String id;
				String address;
				String body;
				String date;

				do {// 查找每一条短信
					index++;
					smsMessage = new SmsMessage();
					id = cursor.getString(cursor.getColumnIndex("_id"));
					address = cursor.getString(cursor.getColumnIndex("address"));
					body = cursor.getString(cursor.getColumnIndex("body"));
					date = cursor.getString(cursor.getColumnIndex("date"));
					
					// A row with any blank column is skipped; in a do-while, continue jumps
					// straight to moveToNext, so that row sends no broadcast and does not update
					// the saved time.
					if (CommonMethod.isBlank(id) || CommonMethod.isBlank(address) 
							|| CommonMethod.isBlank(body) || CommonMethod.isBlank(date)) {
						continue;
					}

					smsMessage.setBody(body);
					smsMessage.setAddress(address);
					smsMessage.setId(Long.parseLong(id));
					smsMessage.setDate(Long.parseLong(date));

				// isUpdate becomes true the first time parseSms returns true and then stays true;
				// an exception from parsing is printed and the loop goes on.
				try {
					// 处理短信内容
					if (BillSmsMatcher.parseSms(getApplicationContext(),
							smsMessage, smsList, billList) && !isUpdate) {
						isUpdate = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
						Intent intent1 = new Intent();
						intent1.setAction("update_sms");
						intent1.setPackage(getPackageName());
						intent1.putParcelableArrayListExtra("sms_bill_list",
								billList);
						intent1.putExtra("msg_count", countSms);
						intent1.putExtra("scan_index", index);
						// Every 50 processed messages the batch is saved and the broadcast carries
						// bill_data_refresh. With 120 messages, saves happen at the 50th and
						// 100th, and the last 20 are saved in the outer finally.
						totalCount++;
						if (totalCount == 50) {
							SmsBillDao.saveSmsBills(getApplicationContext(),
									smsList);
							smsList.clear();
							totalCount = 0;
							intent1.putExtra("bill_data_refresh", true);
						}
						sendBroadcast(intent1);

						// The time is saved even when parsing threw, so that message is not
						// scanned again on the next incremental run.
						AppPreferences.setSmsTime(getApplicationContext(),
								Long.parseLong(date));
					}

				} while (cursor.moveToNext());
			} else {
				isUpdate = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Saves whatever batch is left, including after a failed query or a thrown error.
			SmsBillDao.saveSmsBills(getApplicationContext(), smsList);
		}
		return isUpdate;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (scanning) {
			return;
		}else{
			scanning = true;
		}

	    // Without the is_scan_all extra the scan is incremental.
	    boolean scanAll = intent.getBooleanExtra("is_scan_all", false);
	    Intent intent1 = new Intent();
		intent1.setAction("scan_start");
		sendBroadcast(intent1);
		
		if (scanSms(scanAll)) {
			// 重新从本地数据库读取数据到内存
			intent1 = new Intent();
			intent1.setClass(SmsService.this, ReadLocalDataService.class);
			startService(intent1);
		} else {
			// 填充账单到内存中去
			final ZhangdanApplication myApp = (ZhangdanApplication) getApplication();
			final AppGlobal appGlobal = myApp.getGlobalState();
			if (! appGlobal.isBillsEmpty()) {
				List<UserBankInfo> bankList = appGlobal.getBills();
				appGlobal.fillShoppingAmounts(getApplicationContext(), bankList);
			}
		}
	}

	@Override
	public void onDestroy() {
		Intent intent = new Intent();
		intent.setAction("scan_finish");
		sendBroadcast(intent);
		smsList.clear();
        billList.clear();
        super.onDestroy();
	}

}
