/*
 * Confirm button of the hide or delete card dialog. It sends an analytics event chosen by
 * position, starts the activity's HideOrDeleteCardTask for the current card, and then closes the
 * dialog. position is handed to the task unchanged.
 */
package com.torrizo.app.activities.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.detail.dialog.MessageDialog;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class CardOperationClickListener implements View.OnClickListener {
	final CardDetailActivity activity;
	final int position;
	final MessageDialog dialog;
	CardOperationClickListener(CardDetailActivity activity, int position, MessageDialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		UserInfo userInfo = activity.getCurrentUser();
		// Position 0 sends the B058 and BP070 pair; any other position sends the B059 and BP071
		// pair.
		if (position == 0) {
			// 统计
			AnalyticsUtil.trackPageActionBoth(activity.getApplicationContext(), EventCodes.codeB058, "BP070", null);
		} else {
			// 统计
			AnalyticsUtil.trackPageActionBoth(activity.getApplicationContext(), EventCodes.codeB059, "BP071", null);
		}
		// The task arguments are the token, the user id and the card's ubId as a string, in that
		// order.
		activity.new HideOrDeleteCardTask(position).execute(userInfo.getToken(), userInfo.getUserId(), activity.userBank.getUbId() + "");
		dialog.dismiss();
	}
}
