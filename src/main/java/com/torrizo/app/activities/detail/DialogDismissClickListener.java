/*
 * Button handler for a MessageDialog on the card detail screen: it passes the click to
 * NBSEventTrace and then dismisses the dialog, with no other effect.
 */
package com.torrizo.app.activities.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.detail.dialog.MessageDialog;

class DialogDismissClickListener implements View.OnClickListener {
	final CardDetailActivity activity;
	final MessageDialog dialog;
	DialogDismissClickListener(CardDetailActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
