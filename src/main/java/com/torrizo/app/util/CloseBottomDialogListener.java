package com.torrizo.app.util;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

/**
 * Same as the double-button version, but the cancel of a BottomMultiButtonDialog; it only dismisses.
 */
final class CloseBottomDialogListener implements BottomMultiButtonDialog.OnCancelClickListener {
	final BottomMultiButtonDialog dialog;

	CloseBottomDialogListener(BottomMultiButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
