/*
 * Close button of the fragment's bottom multi-button dialog; it dismisses the dialog only if it is
 * still showing, then clears the fragment's reference whether or not it was showing.
 */
package com.torrizo.app.activities.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class DialogCloseClickListener implements
		BottomMultiButtonDialog.OnCancelClickListener {

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (fragment.bottomDialog != null && fragment.bottomDialog.isShowing()) {
			fragment.bottomDialog.dismiss();
		}
		fragment.bottomDialog = null;
	}

	final BillMainFragment fragment;

	DialogCloseClickListener(BillMainFragment fragment) {
		this.fragment = fragment;
	}
}
