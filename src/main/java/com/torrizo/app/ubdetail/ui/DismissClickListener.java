/*
 * Cancel button of the bill hide-or-delete dialog built by CardActionListener; it only closes the
 * dialog, so no CardRemoveTask is started.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.detail.dialog.MessageDialog;

class DismissClickListener implements OnClickListener {
	final CardActionListener outer;
	final MessageDialog dialog;
	DismissClickListener(CardActionListener outer, MessageDialog dialog){
		this.outer = outer;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
	    NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
