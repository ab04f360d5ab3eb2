/*
 * Click handler that records the click with the tracing agent and then only closes the activity's
 * page, with no dialog to dismiss and no navigation.
 */
package com.torrizo.app.activities.mailimport.weblogin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class WebLoginClickListener implements View.OnClickListener
{
    final MailImportWebLoginActivity activity;

    WebLoginClickListener(MailImportWebLoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        activity.closePage();
    }
}
