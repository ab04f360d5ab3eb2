/*
 * Handles the set-now button of the system-time dialog by closing the activity's shared
 * promptDialog and opening the system date settings screen.
 */
package com.torrizo.app.activities;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenDateSettingsListener implements View.OnClickListener
{
    final TimeErrorDialogTask hostTask;

    OpenDateSettingsListener(TimeErrorDialogTask hostTask)
    {
        this.hostTask = hostTask;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // promptDialog is always non-null here because TimeErrorDialogTask creates it before
        // binding this listener.
        this.hostTask.hostTask.activity.promptDialog.dismiss();
        // This is the platform's date settings action; the activity is not finished, so the user
        // comes back to it.
        Intent intent = new Intent("android.settings.DATE_SETTINGS");
        this.hostTask.hostTask.activity.startActivity(intent);
    }
}
