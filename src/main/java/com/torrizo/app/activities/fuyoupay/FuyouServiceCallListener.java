/*
 * Handles the call button in the service dialog. The click is reported to NBSEventTrace, the
 * dialog is dismissed if it exists and is showing, and then CommonMethod.dialPhone is asked to
 * call the fixed service number using the application context.
 */
package com.torrizo.app.activities.fuyoupay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.CommonMethod;

class FuyouServiceCallListener implements View.OnClickListener {
    final FuyouPayActivity activity;

    FuyouServiceCallListener(FuyouPayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        if ((activity.serviceDialog != null) && (activity.serviceDialog.isShowing())) {
            activity.serviceDialog.dismiss();
        }
        CommonMethod.dialPhone(activity.getApplicationContext(), "4001234567");
    }
}
