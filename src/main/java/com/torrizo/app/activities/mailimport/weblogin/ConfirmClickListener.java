/*
 * Click handler for a single-button dialog. It records the click with the tracing agent and
 * dismisses the dialog. It then sends the activity to its main screen and closes the current page.
 */
package com.torrizo.app.activities.mailimport.weblogin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

class ConfirmClickListener implements View.OnClickListener
{
    final MailImportWebLoginActivity activity;
    final SingleButtonDialog dialog;

    ConfirmClickListener(MailImportWebLoginActivity activity, SingleButtonDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
        activity.goToMain();
        activity.closePage();
    }
}
