/*
 * Click handler that records the click and dismisses the single-button dialog it was constructed
 * with.
 */
package com.torrizo.app.activities.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

class MeDialogDismissListener implements View.OnClickListener {

	final MeFragment fragment;

	final SingleButtonDialog dialog;

	MeDialogDismissListener(MeFragment fragment, SingleButtonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
