/*
 * Click handler that records the click with NBSEventTrace and asks RenPinPayCreditActivity to
 * request an SMS code again.
 */
package com.torrizo.app.activities.renpinpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RenPinPayRefreshClickListener implements android.view.View.OnClickListener {
    final RenPinPayCreditActivity activity;

    RenPinPayRefreshClickListener(RenPinPayCreditActivity renpinpaycreditactivity) {
        activity = renpinpaycreditactivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.requestSmsCode();
    }
}
