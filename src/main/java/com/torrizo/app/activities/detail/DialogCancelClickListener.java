/*
 * Cancel button for a ListWithButtonsDialog on the card detail screen: it passes the click to
 * NBSEventTrace, then only dismisses the dialog without starting any task.
 */
package com.torrizo.app.activities.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.ListWithButtonsDialog;

class DialogCancelClickListener implements View.OnClickListener {
	final CardDetailActivity activity;
	final ListWithButtonsDialog dialog;
	DialogCancelClickListener(CardDetailActivity activity, ListWithButtonsDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	} 
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
	}
}
