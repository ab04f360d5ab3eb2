/*
 * Closes the confirm dialog and starts the verification request on UnionVerifyActivity again, so
 * the user can retry from the dialog.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmRestartListener implements View.OnClickListener {

    final UnionVerifyActivity activity;

    ConfirmRestartListener(UnionVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.confirmDialog.dismiss();
        activity.startAuthRequest();
    }

}
