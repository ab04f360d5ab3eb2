/*
 * Cancel handler for the login screen's bottom dialog: it dismisses the dialog if it is showing
 * and clears the activity's reference even when the dialog was already hidden.
 */
package com.torrizo.app.activities.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

/*package*/ class LoginDialogDismissListener implements BottomMultiButtonDialog.OnCancelClickListener {

    final LoginActivity activity;

    /*package*/ LoginDialogDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if(activity.loginDialog != null && activity.loginDialog.isShowing()) {
            activity.loginDialog.dismiss();
        }
        activity.loginDialog = null;
    }
}
