/*
 * Closes the messager dialog on UnionVerifyActivity if it exists, and always finishes the activity
 * with a null result.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MessagerDismissFinishListener implements View.OnClickListener {

    final UnionVerifyActivity activity;

    MessagerDismissFinishListener(UnionVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.messagerDialog != null) {
            activity.messagerDialog.dismiss();
        }
        // This runs even when messagerDialog is null, unlike the message-dialog listeners.
        activity.finishWithResult(null);
    }

}
