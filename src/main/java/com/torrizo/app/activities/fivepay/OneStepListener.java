/*
 * Handles the repay tap on page one: it records the card number and amount on the activity, copies
 * the amount into savedAmount, and starts the balance query in mode "1", which advances to page
 * two.
 */
package com.torrizo.app.activities.fivepay;

import com.torrizo.app.activities.fivepay.view.FivePayOneView;

class OneStepListener implements FivePayOneView.OneStepClickListener {

	final FivePayCreditActivity activity;

	OneStepListener(FivePayCreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRepay(String cardId, double amount) {

		if (activity.twoView == null || activity.stepView == null || activity.viewPager == null) {
			return;
		}

		activity.cardId = cardId;
		activity.amount = amount;
		activity.savedAmount = activity.amount;

		activity.new BalanceQueryTask().execute(new String[] { "1", cardId, amount + "" });

	}
}
