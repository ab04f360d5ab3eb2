/*
 * Reacts to a user-bank broadcast by re-reading the card list from the application's global state
 * and refreshing the detail header. It stops quietly when the global state or its list is null.
 */
package com.torrizo.app.activities.detail;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.util.LogUtil;

import java.util.List;

class UserBankChangedListener implements BroadcastManager.UserBankListener {
	final CardDetailActivity activity;
	
	UserBankChangedListener(CardDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onUserBankChanged(String operation, int effectedRow, int effectedBill) {
		LogUtil.logDebug("CardDetailActivity", "onUserBankChanged");
		ZhangdanApplication app = (ZhangdanApplication) this.activity.getApplication();
		AppGlobal global = app.getGlobalState();
		if (global == null) {
			return;
		}
		List<UserBankInfo> bills = global.getBills();
		if (bills == null) {
			return;
		}
		// Only when effectedRow is 0 is userBank replaced by the list entry with the same ubId;
		// otherwise the existing object is kept.
		if (effectedRow == 0) {
			for (UserBankInfo bank : bills) {
				if (this.activity.userBank.getUbId() == bank.getUbId()) {
					this.activity.userBank = bank;
					break;
				}
			}
		}
		// The header is updated in every case that reaches this point, even if no matching entry
		// was found.
		if (this.activity.headerHelper != null) {
			this.activity.headerHelper.setBill(this.activity.userBank);
		}
	}
}
