/*
 * Cancel handler for the me page's bottom dialog. It records the click, dismisses the fragment's
 * dialog if it is showing, and clears the reference either way.
 */
package com.torrizo.app.activities.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class MeDialogCloseListener implements BottomMultiButtonDialog.OnCancelClickListener {

	final MeFragment fragment;

	MeDialogCloseListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (fragment.dialog != null && fragment.dialog.isShowing()) {
			fragment.dialog.dismiss();
		}
		fragment.dialog = null;
	}
}
