/*
 * Handles the don't-remind button of the system-time dialog. It closes the shared promptDialog and
 * stores 1 through AppPreferences.setSystemTimeCheck to record the user's choice.
 */
package com.torrizo.app.activities;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.data.prefs.AppPreferences;

class TimeErrorIgnoreListener implements View.OnClickListener
{
    final TimeErrorDialogTask hostTask;

    TimeErrorIgnoreListener(TimeErrorDialogTask hostTask)
    {
        this.hostTask = hostTask;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        this.hostTask.hostTask.activity.promptDialog.dismiss();
        AppPreferences.setSystemTimeCheck(this.hostTask.hostTask.activity.getApplicationContext(), 1);
    }
}
