/*
 * Dialog button handler for login error 19. It passes the stored text to the activity's
 * handleUsedAccount, then dismisses changeBoxDialog.
 */
package com.torrizo.app.activities.mailimport;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class StatusErrorClickListener implements View.OnClickListener {
    final MailStatusCallback callback;
    final String message;
    StatusErrorClickListener(MailStatusCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // A null or empty string skips handleUsedAccount, but the dialog is still dismissed.
        if (!TextUtils.isEmpty(message)) {
            callback.activity.handleUsedAccount(this.message);
        }
        this.callback.activity.changeBoxDialog.dismiss();
    }
}
