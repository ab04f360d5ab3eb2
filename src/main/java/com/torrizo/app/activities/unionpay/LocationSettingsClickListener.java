/*
 * Dialog button on UnionPayRecordActivity that opens the device location settings through
 * CommonMethod and then closes the dialog it was built with.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class LocationSettingsClickListener implements View.OnClickListener {

    final DoubleButtonDialog dialog;

    final UnionPayRecordActivity activity;

    LocationSettingsClickListener(UnionPayRecordActivity activity,
        DoubleButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The value 1000 is passed through unchanged, and the settings are opened before the
        // dialog is dismissed.
        CommonMethod.openLocationSettings(activity, 1000);
        dialog.dismiss();
    }

}
