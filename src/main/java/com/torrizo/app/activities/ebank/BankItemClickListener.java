/*
 * Handles a tap on a bank in the import list. It copies the current user info from SettingDb into
 * the common preference CurrentUserInfo, then opens BankaMainActivity for that bank. It uses
 * request code 10, so ImportBankListActivity shows its completion dialog when the import returns
 * RESULT_OK.
 */
package com.torrizo.app.activities.ebank;

import android.content.Intent;

import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.ebank.banklist.BankListAdapter;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.ebank.ImportBankConfig;
import com.torrizo.app.data.prefs.AppPreferences;

class BankItemClickListener implements BankListAdapter.BankSelectListener{

	final ImportBankListActivity activity;
	
	BankItemClickListener(ImportBankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onBankSelected(ImportBankConfig bank) {

		String currentUserInfo = SettingDb.getCurrentUserInfo(activity);
		AppPreferences.setCommonValue(activity, "CurrentUserInfo",currentUserInfo);
		Intent intent = new Intent(activity,BankaMainActivity.class);
		intent.putExtra("bank_id",bank.getBankId());
		
		// These are the same extras the empty-bill path in ImportBankListActivity sends, without
		// the optional pwd_lcok flag.
		intent.putExtra("from", 1);
		intent.putExtra("flag", 4);
		intent.putExtra("signFrom", activity.signFrom);
		intent.putExtra("user_id", activity.userId);
		intent.putExtra("token", activity.token);
		activity.startActivityForResult(intent,10);
	}
	
	
}
