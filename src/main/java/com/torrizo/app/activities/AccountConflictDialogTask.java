/*
 * Builds and shows, on the UI thread, a non-cancelable one-button dialog for a binding conflict
 * found by AccountCheckTask. Its OK button is wired to AccountConflictOkListener.
 */
package com.torrizo.app.activities;

import com.torrizo.app.R;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

class AccountConflictDialogTask implements Runnable
{
    final AccountCheckTask hostTask;
    final int errorCode;

    AccountConflictDialogTask(AccountCheckTask accountChecktask, int i)
    {
        this.hostTask = accountChecktask;
        this.errorCode = i;
    }

    @Override
    public void run()
    {
        String message = "";
        // Codes 1, 2 and 3 pick the unbound, mobile-changed and username-changed messages. Any
        // other code leaves the message empty, but the dialog still shows.
        if (this.errorCode == 1)
        {
            message = "当前账号已经解绑了,请重新登录!";
        }
        else if (this.errorCode == 2)
        {
            message = "当前登录的手机号已经修改了,请重新登录!";
        }
        else if (this.errorCode == 3)
        {
            message = "当前登录的用户名已经修改了,请重新登录!";
        }
        SingleButtonDialog singleButtonDialog = new SingleButtonDialog(this.hostTask.activity);
        singleButtonDialog.setTitleText("账号异常");
        singleButtonDialog.setMessage(message);
        singleButtonDialog.setCancelable(false);
        singleButtonDialog.setButton(new AccountConflictOkListener(this, singleButtonDialog), R.string.ok);
        singleButtonDialog.show();
    }
}
