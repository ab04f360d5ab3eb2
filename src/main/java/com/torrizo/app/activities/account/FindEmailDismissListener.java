/*
 * Click handler that closes the find-email password dialog, clears the activity's reference to it
 * and finishes the list screen with RESULT_OK.
 */
package com.torrizo.app.activities.account;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FindEmailDismissListener implements View.OnClickListener {

	final FindEmailListActivity activity;

	FindEmailDismissListener(FindEmailListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		// It acts only while the dialog is showing, so a click after the reference is cleared does
		// nothing.
		if ((activity.passwordDialog != null) && (activity.passwordDialog.isShowing())) {
			activity.passwordDialog.dismiss();
			activity.passwordDialog = null;
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
