package com.torrizo.app.activities.renpinpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * "确定" of the customer service dialog: closes it.
 */
class ServiceDialogOkListener implements View.OnClickListener {

    final RenPinPayCreditActivity activity;

    ServiceDialogOkListener(RenPinPayCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (activity.messageDialog != null && activity.messageDialog.isShowing()) {
            activity.messageDialog.dismiss();
        }
    }
}
