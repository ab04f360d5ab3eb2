/*
 * Keeps an SmsContentObserver registered on the SMS provider for as long as the service lives. A
 * static running flag is set in onCreate and cleared in onDestroy, which lets start skip duplicate
 * starts. start also does nothing when auto scan is turned off in AppPreferences.
 */
package com.torrizo.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.BaseColumns;
import android.util.Log;

import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.sms.SmsContentObserver;

/**
 * 监听短信变化的服务.
 */
public class ZhangdanService extends Service {
	private static final String TAG = "ZhangdanService";

	private static volatile int running = 0; 
	private SmsContentObserver smsObserver = null;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "onCreate()");
		running = 1;
		smsObserver = new SmsContentObserver(this.getApplicationContext(), new Handler());
		this.getContentResolver().registerContentObserver(Uri.parse("content://sms/#"), true, smsObserver);
		
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(Uri.parse("content://sms/inbox"), 
					new String[] {BaseColumns._ID}, null, null, "date desc limit 1");
			if (cursor != null && cursor.moveToNext()) {
				String lastUpdate = cursor.getString(0);
				AppPreferences.setLastSmsId(getApplicationContext(), Long.valueOf(lastUpdate));
			}
		} catch (Exception e) {
			// A failed query is logged, and the service keeps running with the observer
			// registered.
			e.printStackTrace();
		} finally { 
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "onStartCommand()");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
		}
		Log.d(TAG, "onDestroy()");
		running = 0;
	}
	
	/**
	 * 开启此服务.
	 * @param context 应用上下文环境.
	 */
	public static void start(final Context context) {
		if (running > 0 || !AppPreferences.isAutoScanSms(context)) {
			return;
		}
		Intent service = new Intent();
		service.setClass(context, ZhangdanService.class);
		context.startService(service);
	}

	/**
	 * 停止此服务.
	 * @param context 应用上下文环境.
	 */
	public static void stop(final Context context) {
		// Unlike start, stop does not check running; onDestroy clears the flag when the service
		// ends.
		Intent service = new Intent();
		service.setClass(context, ZhangdanService.class);
		context.stopService(service);
	}
}
