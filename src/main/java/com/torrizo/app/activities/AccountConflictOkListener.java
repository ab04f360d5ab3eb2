/*
 * Handles OK on the account-conflict dialog. It records the click with the event tracer, closes
 * the dialog, then starts LogoutTask on the MainFragmentActivity reached through
 * AccountConflictDialogTask and AccountCheckTask.
 */
package com.torrizo.app.activities;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.setting.LogoutTask;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

class AccountConflictOkListener implements View.OnClickListener
{
    final AccountConflictDialogTask hostTask;
    final SingleButtonDialog dialog;

    AccountConflictOkListener(AccountConflictDialogTask hostTask, SingleButtonDialog dialog)
    {
        this.hostTask = hostTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        this.dialog.dismiss();
        new LogoutTask(this.hostTask.hostTask.activity).execute(new Void[] { null });
    }
}
