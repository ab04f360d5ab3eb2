/*
 * Finishes step one of the three-step pay flow. It stores the chosen credit card and amounts on
 * the activity and shows the bill in step two, then moves the indicator and pager one page forward
 * and logs an analytics event.
 */
package com.torrizo.app.activities.fuyoupay;

import com.torrizo.app.activities.fuyoupay.view.FuyouStepOneView;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class FuyouStepOneListener implements FuyouStepOneView.NextStepListener {

    final FuyouPayActivity activity;

    FuyouStepOneListener(FuyouPayActivity activity) {

	this.activity = activity;
    }

    @Override
    public void onConfirm(String cardNo, double amount, double ticketAmount,
	    double billId) {

	activity.creditCardNo = cardNo;
	activity.ticketAmount = ticketAmount;
	activity.cardBankCode = activity.userBank.getNameOnBill();
	activity.repayAmount = amount;
	// Step two is shown the repayment less the ticket amount, so 500.0 with a 20.0 ticket gives
	// 480.0.
	activity.interestAmount = amount - ticketAmount;
	activity.stepTwoView.showBillInfo(activity.cardBankCode,
		activity.interestAmount, activity.userBank.getBankName(),
		activity.creditCardNo, activity.userInfo.getUserId(), activity.userInfo.getToken());
	// The step indicator is set to the current index plus one, which is the one-based step number
	// of the next page, before the pager is moved there.
	int index = activity.viewPager.getCurrentItem();
	activity.stepView.setStep(3, index + 1, false);
	activity.viewPager.setCurrentItem(index + 1, true);
	AnalyticsUtil.trackPageActionBoth(activity, EventCodes.codeB093,
		"BP155_1", null);

    }
}
