/*
 * Click listener that reports each click to NBSEventTrace and then dismisses the
 * SingleButtonDialog it was built with, so the button only closes that dialog and changes no news
 * state.
 */
package com.torrizo.app.activities.hotnews;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

class DismissSingleButtonDialogListener implements View.OnClickListener {
	final HotNewActivity activity;
	final SingleButtonDialog dialog;

	DismissSingleButtonDialogListener(HotNewActivity activity, SingleButtonDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
