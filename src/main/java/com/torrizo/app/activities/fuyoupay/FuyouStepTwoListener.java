/*
 * Starts the repayment once step two is confirmed. The debit card details and fee are saved on the
 * activity, a PayTask is run with the user, card and amount data, and the activity's result code
 * is set to 10.
 */
package com.torrizo.app.activities.fuyoupay;

import com.torrizo.app.activities.fuyoupay.view.FuyouStepTwoView;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class FuyouStepTwoListener implements FuyouStepTwoView.OnRepayListener {

    final FuyouPayActivity activity;

    FuyouStepTwoListener(FuyouPayActivity activity) {

	this.activity = activity;
    }

    @Override
    public void onRepay(int debitBankId, String debitCardNo, String debitBank,
	    String cardHolderId, String cardHolderName, double fee) {

	activity.debitBankId = debitBankId;
	activity.debitCardNo = debitCardNo;
	activity.cardBankCode = debitBank;
	activity.cardHolderId = cardHolderId;
	activity.cardHolderName = cardHolderName;
	activity.feeAmount = fee;
	// The arguments are positional, so their order matters to PayTask. Three slots are sent as
	// empty strings, and the amounts are formatted with the activity's amountFormat.
	activity.new PayTask()
		.execute(new String[] {
			activity.userInfo.getUserId(),
			activity.userInfo.getToken(),
			activity.debitCardNo,
			activity.cardBankCode,
			activity.cardHolderId,
			activity.cardHolderName,
			"",
			activity.creditCardNo,
			activity.amountFormat.format(activity.repayAmount),
			"",
			activity.amountFormat.format(activity.ticketAmount),
			"",
			activity.ticketIds,
			new StringBuilder().append(activity.accountId)
				.toString() });
	// The result code is set right after the task is started, not in response to its outcome.
	activity.resetAutoJump();
	activity.setResult(10);
	AnalyticsUtil.trackPageActionBoth(activity, EventCodes.codeB093,
		"BP155_2", null);
    }
}
