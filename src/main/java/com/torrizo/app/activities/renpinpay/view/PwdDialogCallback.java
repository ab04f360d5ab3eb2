/*
 * Receives the password typed in the dialog opened by RenPinPayTwoView. It closes and drops that
 * dialog and stores a non-empty password on the view. It then forwards the input to the step
 * listener, empty or not.
 */
package com.torrizo.app.activities.renpinpay.view;

import android.text.TextUtils;

import com.torrizo.app.widget.dialog.MoreCharEditDialog;

class PwdDialogCallback implements MoreCharEditDialog.OnInputListener {

    final RenPinPayTwoView view;

    PwdDialogCallback(RenPinPayTwoView v) {
        view = v;
    }

    @Override
    public void onInput(String pw) {
        if (view.pwdDialog != null) {
            view.pwdDialog.dismiss();
            view.pwdDialog = null;
        }
        if (!TextUtils.isEmpty(pw)) {
            view.setPwd(pw);
        }
        if (view.stepClickListener != null) {
            view.stepClickListener.onPayWithPassword(pw);
        }
    }
}
