/*
 * Reloads the signed-in user's data into the in-memory global state, then uses
 * LocalBroadcastManager to tell listeners in this app that mail accounts and downloaded data have
 * changed. With no current user it does nothing and sends no broadcast.
 */
package com.torrizo.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.AppGlobal;

public class ReadLocalDataService extends IntentService {
	
	public ReadLocalDataService() {
		super("ReadLocalDataService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		ZhangdanApplication app = (ZhangdanApplication) getApplication();
		AppGlobal appGlobal = app.getGlobalState();
		UserInfo user = app.getCurrentUser();
		
		if (user != null) {
			// 重新加载内存数据
			appGlobal.reload(this, user.getUserId(), true);
			
			// Both broadcasts are sent after reload returns, so receivers see the refreshed state;
			// the second one carries new_user_bank set to true.
			sendLocalBroadcast("com.torrizo.app.mail_account_update", null);
			Bundle args = new Bundle();
			args.putBoolean("new_user_bank", true);
			sendLocalBroadcast("com.torrizo.app.download_data_end", args);
		}
	}
	
	/**
	 * Extras are copied only when args is non-null, so a null bundle gives an intent carrying just
	 * the action.
	 */
	private void sendLocalBroadcast(String action, Bundle args) {
		Intent intent = new Intent();
		if (args != null) {
			intent.putExtras(args);
		}
		intent.setAction(action);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
}
