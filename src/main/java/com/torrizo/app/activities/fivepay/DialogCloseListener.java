/*
 * Left-button handler of the service dialog; it only closes the dialog, and only when one exists
 * and is showing.
 */
package com.torrizo.app.activities.fivepay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogCloseListener implements View.OnClickListener {

	final FivePayCreditActivity activity;

	DialogCloseListener(FivePayCreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (activity.serviceDialog != null
				&& activity.serviceDialog.isShowing()) {
			activity.serviceDialog.dismiss();
		}
	}
}
