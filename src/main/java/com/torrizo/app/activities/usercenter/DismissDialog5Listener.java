/*
 * Cancel button of bottom dialog 5: it reports the click, then dismisses that dialog, so neither
 * the login nor dialog 50 runs.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class DismissDialog5Listener implements BottomMultiButtonDialog.OnCancelClickListener {

    final UserCenterActivity activity;

    DismissDialog5Listener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        
        activity.dismissDialog(5);
    }

}
