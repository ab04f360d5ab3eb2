/*
 * Click handler that only dismisses the given DoubleButtonDialog, after reporting the click to
 * NBSEventTrace.
 */
package com.torrizo.app.util;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

final class CloseDialogListener implements View.OnClickListener {
	final DoubleButtonDialog dialog;

	CloseDialogListener(DoubleButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
