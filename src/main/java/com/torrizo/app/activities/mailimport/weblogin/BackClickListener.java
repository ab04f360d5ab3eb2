/*
 * Back button handler for the web login page: it steps back through the web view's history and
 * closes the page only when there is nothing left to go back to.
 */
package com.torrizo.app.activities.mailimport.weblogin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements View.OnClickListener
{
	final MailImportWebLoginActivity activity;
	
	BackClickListener(MailImportWebLoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
        NBSEventTrace.onClickEvent(v);
		if (activity.getWebView().canGoBack())
			activity.getWebView().goBack();
		else
			activity.closePage();
	}
}
