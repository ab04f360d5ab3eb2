/*
 * Cancel button of the card delete confirmation: it only closes the dialog, so the card's status
 * stays unchanged and no save task starts.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class DeleteCardCancelListener implements OnClickListener {
	final CardActionListener outer;
	final DoubleButtonDialog dialog;
	DeleteCardCancelListener(CardActionListener outer, DoubleButtonDialog dialog){
		this.outer = outer;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
	    NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
