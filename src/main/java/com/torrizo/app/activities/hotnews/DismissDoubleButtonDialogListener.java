/*
 * Click listener that reports each click to NBSEventTrace and then dismisses the
 * DoubleButtonDialog it was built with, so the button only closes that dialog and changes no news
 * state.
 */
package com.torrizo.app.activities.hotnews;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class DismissDoubleButtonDialogListener implements View.OnClickListener {
	final HotNewActivity activity;
	final DoubleButtonDialog dialog;

	DismissDoubleButtonDialogListener(HotNewActivity activity, DoubleButtonDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
