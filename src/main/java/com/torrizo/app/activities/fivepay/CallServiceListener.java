/*
 * Right-button handler of the service dialog: it closes the dialog when it is showing, then dials
 * the service number through the application context.
 */
package com.torrizo.app.activities.fivepay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CallServiceListener implements View.OnClickListener {

	final FivePayCreditActivity activity;

	CallServiceListener(FivePayCreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (activity.serviceDialog != null
				&& activity.serviceDialog.isShowing()) {
			activity.serviceDialog.dismiss();
		}

		com.torrizo.app.util.CommonMethod.dialPhone(
				activity.getApplicationContext(), "4000000000");

	}
}
