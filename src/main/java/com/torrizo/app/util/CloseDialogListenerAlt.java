/*
 * Click handler for a DoubleButtonDialog: it records the click with NBSEventTrace and then
 * dismisses that dialog.
 */
package com.torrizo.app.util;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

final class CloseDialogListenerAlt implements View.OnClickListener {
	final DoubleButtonDialog dialog;

	CloseDialogListenerAlt(DoubleButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
