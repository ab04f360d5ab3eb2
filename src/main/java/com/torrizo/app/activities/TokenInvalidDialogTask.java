/*
 * Shows, on the UI thread, a non-cancelable one-button dialog saying the login token is invalid.
 * Because back cannot dismiss it, OK through TokenInvalidOkListener is the only way out.
 */
package com.torrizo.app.activities;

import com.torrizo.app.R;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

class TokenInvalidDialogTask implements Runnable
{
    final AccountCheckTask hostTask;

    TokenInvalidDialogTask(AccountCheckTask hostTask)
    {
        this.hostTask = hostTask;
    }

    @Override
    public void run()
    {
        SingleButtonDialog singleButtonDialog = new SingleButtonDialog(this.hostTask.activity);
        singleButtonDialog.setTitleText("账号异常");
        singleButtonDialog.setMessage(R.string.login_token_invalid);
        singleButtonDialog.setCancelable(false);
        singleButtonDialog.setButton(new TokenInvalidOkListener(this, singleButtonDialog), R.string.ok);
        singleButtonDialog.show();
    }
}
