/*
 * Handles the confirm button of the bill hide-or-delete dialog. It records an analytics event
 * chosen by the removal type, starts a CardRemoveTask for the bill currently selected in the
 * owning CardActionListener, and closes the dialog.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.detail.dialog.MessageDialog;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.ubdetail.task.CardRemoveTask;
import com.torrizo.app.util.AnalyticsUtil;

class ConfirmActionClickListener implements OnClickListener {
	final CardActionListener outer;
	final int removeType;
	final MessageDialog dialog;
	ConfirmActionClickListener(CardActionListener outer, int removeType,
			MessageDialog dialog) {
		this.outer = outer;
		this.removeType = removeType;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
	    NBSEventTrace.onClickEvent(v);
		// removeType 0 deletes the card, any other value hides it
		if (removeType == 0) {
			AnalyticsUtil.trackPageActionBoth(ZhangdanApplication.getInstance(), EventCodes.codeB058, "BP070", null);
		} else {
			AnalyticsUtil.trackPageActionBoth(ZhangdanApplication.getInstance(), EventCodes.codeB059, "BP071", null);
		}
		// The bill is read from outer at click time, not when the dialog was built, and the task
		// receives the current time in milliseconds along with the removal type.
		new CardRemoveTask(removeType, System.currentTimeMillis(),
				outer.selectedBill).executeInParallel();
		dialog.dismiss();
	}
}
