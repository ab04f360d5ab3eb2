/*
 * Reports the click to NBSEventTrace, then dismisses the DoubleButtonDialog it was built with; it
 * does nothing else.
 */
package com.torrizo.app.util;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

final class CloseDialogListenerB implements View.OnClickListener {
	final DoubleButtonDialog dialog;

	CloseDialogListenerB(DoubleButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
