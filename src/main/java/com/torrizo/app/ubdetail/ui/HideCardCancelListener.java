/*
 * Cancel button of the card hide confirmation; dismissing the dialog is all it does, so the card's
 * status is left alone and no save runs.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class HideCardCancelListener implements OnClickListener {
	final CardActionListener outer;
	final DoubleButtonDialog dialog;
	HideCardCancelListener(CardActionListener outer, DoubleButtonDialog dialog){
		this.outer = outer;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
