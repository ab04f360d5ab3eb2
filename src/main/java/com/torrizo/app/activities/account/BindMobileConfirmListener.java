/*
 * Handles the confirm click on the bind-mobile success dialog: it closes the dialog, then finishes
 * the activity with RESULT_OK and returns the bound number to the caller under the "mobile" extra.
 */
package com.torrizo.app.activities.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BindMobileConfirmListener implements View.OnClickListener {

	final BindMobileActivity activity;

	BindMobileConfirmListener(BindMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		activity.successDialog.dismiss();
		Intent localIntent = new Intent();
		localIntent.putExtra("mobile", activity.mobileNumber);
		activity.setResult(Activity.RESULT_OK, localIntent);
		activity.finish();
	}
}
