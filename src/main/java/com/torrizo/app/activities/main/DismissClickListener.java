/*
 * Click handler that dismisses the fragment's alertDialog, which must already be non-null when the
 * click arrives.
 */
package com.torrizo.app.activities.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.alertDialog.dismiss();
	}

	final BillMainFragment fragment;

	DismissClickListener(BillMainFragment fragment) {
		this.fragment = fragment;
	}
}
