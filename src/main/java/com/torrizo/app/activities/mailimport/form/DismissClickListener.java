package com.torrizo.app.activities.mailimport.form;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.SingleMessageDialog;

class DismissClickListener implements View.OnClickListener {
	final MailAccountForm form;
	final SingleMessageDialog dialog;

	DismissClickListener(MailAccountForm form, SingleMessageDialog dialog) {
		this.form = form;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
