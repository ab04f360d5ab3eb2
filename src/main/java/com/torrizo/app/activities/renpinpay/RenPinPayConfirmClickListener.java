/*
 * Click handler on RenPinPayCreditActivity that hands the chosen bank id, a remark and the
 * activity's user id and token to ServiceNavigator.dispatchAction, then hides the activity's
 * banner.
 */
package com.torrizo.app.activities.renpinpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.ServiceNavigator;

class RenPinPayConfirmClickListener implements android.view.View.OnClickListener {
    final RenPinPayCreditActivity activity;
    final String bankId;
    final String remark;

    RenPinPayConfirmClickListener(RenPinPayCreditActivity renpinpaycreditactivity, String bankId, String remark) {
        activity = renpinpaycreditactivity;
        this.bankId = bankId;
        this.remark = remark;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // bankId must hold a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException and the banner stays visible.
        ServiceNavigator.dispatchAction(activity, Integer.parseInt(bankId), remark, activity.userInfo.getUserId(), activity.userInfo.getToken());
        activity.bannerView.setVisibility(View.GONE);
    }
}
