/*
 * Click handler that closes the dialog it was built with; the form reference is stored but not
 * read here.
 */
package com.torrizo.app.activities.mailimport.form;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Dismisses the form's one-button dialogs (the scan note and the score note).
 */
class DismissClickListener implements View.OnClickListener {
	final MailAccountForm form;
	final Dialog dialog;

	DismissClickListener(MailAccountForm form, Dialog dialog) {
		this.form = form;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Any exception from dismiss is printed and swallowed, so it never escapes the click
		// handler.
		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
