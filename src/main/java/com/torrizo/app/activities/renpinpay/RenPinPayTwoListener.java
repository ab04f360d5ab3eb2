/*
 * Handles the second payment step on RenPinPayCreditActivity. Paying with a password starts a
 * SubmitPaymentThread, and recharging opens the charge screen through the account-opening router.
 * Both actions log the same analytics codes.
 */
package com.torrizo.app.activities.renpinpay;

import android.content.Intent;

import com.torrizo.app.activities.renpinpay.view.RenPinPayTwoView;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.charge.ui.ChargeActivity;
import com.torrizo.app.fortune.openaccount.ui.OpenAccountUi;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.PageRouter;

class RenPinPayTwoListener implements RenPinPayTwoView.OnTwoStepClickListener {
    final RenPinPayCreditActivity activity;

    RenPinPayTwoListener(RenPinPayCreditActivity renpinpaycreditactivity) {
        activity = renpinpaycreditactivity;
    }

    @Override
    public void onPayWithPassword(String pwd) {
        activity.showLoading("\u6B63\u5728\u4ED8\u6B3E\u4E2D...");
        // The submitted total string is built from the activity's amount and oneView's used
        // red-payment value. That value is also passed on its own, next to the entered password
        // and the stored payPassword.
        String msg = activity.twoView.getRenPinMsgEditText().getText().toString();
        (new SubmitPaymentThread(activity.userBank, (new StringBuilder()).append("").append(activity.amount + activity.oneView.getRedpaymentByUsed()).toString(), pwd, activity.payPassword, msg, activity.oneView.getRedpaymentByUsed())).startTask();
        AnalyticsUtil.trackPageActionBoth(activity, EventCodes.codeB092, "BP154_2", null);
    }

    @Override
    public void onRecharge() {
        Intent intent = new Intent(activity, ChargeActivity.class);
        FortuneApi.setFromCode(1);
        // The result code -1 is Activity.RESULT_OK.
        PageRouter.openAccount(activity, new OpenAccountUi.ActivityResultRequest(intent, -1));
        AnalyticsUtil.trackPageActionBoth(activity, EventCodes.codeB092, "BP154_2", null);
    }
}
