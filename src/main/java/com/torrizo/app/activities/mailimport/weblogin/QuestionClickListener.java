/*
 * Click handler for the web login page's question icon: it opens MailImportQuestionActivity from
 * that activity with no extras and leaves the login page open beneath it.
 */
package com.torrizo.app.activities.mailimport.weblogin;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.mailimport.MailImportQuestionActivity;

class QuestionClickListener implements View.OnClickListener
{
	final MailImportWebLoginActivity activity;
	
	QuestionClickListener(MailImportWebLoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
        NBSEventTrace.onClickEvent(v);
		Intent questionIntent = new Intent();
		questionIntent.setClass(activity, MailImportQuestionActivity.class);
		activity.startActivity(questionIntent);
	}
}
