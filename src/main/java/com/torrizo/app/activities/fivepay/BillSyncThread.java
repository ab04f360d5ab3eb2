/*
 * Runs FuyouApi.addCreditCard on its own thread with the current user's id and token, the bill
 * name and bank id of the activity's card, the card number held by the balance query, and the
 * string passed in as balance.
 */
package com.torrizo.app.activities.fivepay;

import com.torrizo.app.api.FuyouApi;

class BillSyncThread extends Thread {

	final FivePayCreditActivity activity;

	final FivePayCreditActivity.BalanceQueryTask queryTask;

	final String balance;

	BillSyncThread(FivePayCreditActivity activity, FivePayCreditActivity.BalanceQueryTask queryTask, String balance) {
		this.activity = activity;
		this.queryTask = queryTask;
		this.balance = balance;
	}

	@Override
	public void run() {
		FuyouApi.addCreditCard(activity.userInfo.getUserId(), activity.userInfo.getToken(),
				activity.userBankCard.getNameOnBill(), queryTask.cardNo, balance, 0, activity.userBankCard
						.getBankId() + "");
	}
}
