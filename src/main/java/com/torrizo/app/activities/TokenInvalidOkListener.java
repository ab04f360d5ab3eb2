/*
 * Handles OK on the invalid-token dialog. It records the click, closes the dialog and runs
 * LogoutTask for the MainFragmentActivity reached through TokenInvalidDialogTask and
 * AccountCheckTask, passing a one-element array holding null.
 */
package com.torrizo.app.activities;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.setting.LogoutTask;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

class TokenInvalidOkListener implements View.OnClickListener
{
    final TokenInvalidDialogTask hostTask;
    final SingleButtonDialog dialog;

    TokenInvalidOkListener(TokenInvalidDialogTask invalidTokenDialogTask, SingleButtonDialog dialog)
    {
        this.hostTask = invalidTokenDialogTask;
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
