package com.torrizo.app.util;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomDialog;

/**
 * Same as the common-dialog version, but for BottomDialog; it only dismisses.
 */
final class CloseBottomDialogListener implements View.OnClickListener {
	final BottomDialog dialog;

	CloseBottomDialogListener(BottomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
