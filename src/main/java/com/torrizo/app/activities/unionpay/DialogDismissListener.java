/*
 * Button action that only dismisses the DoubleButtonDialog it was built with, and leaves
 * UnionPayRecordActivity as it is.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class DialogDismissListener implements View.OnClickListener {

    final DoubleButtonDialog dialog;

    final UnionPayRecordActivity activity;

    DialogDismissListener(UnionPayRecordActivity activity, DoubleButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The dialog passed in is the one closed, not any dialog field of the activity.
        dialog.dismiss();
    }

}
