/*
 * Reports the tap to NBSEventTrace and dismisses the two-button dialog, leaving the import state
 * alone.
 */
package com.alnevio.antiharasscontacts;

import android.view.View;

import com.alnevio.antiharasscontacts.widget.DoubleButtonDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 取消，关闭对话框
 *
 */
class CancelClickListener implements View.OnClickListener {

	final AniHarasssActivity activity;
	final DoubleButtonDialog dialog;

	CancelClickListener(AniHarasssActivity activity, DoubleButtonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
