/*
 * Confirms marking every unread item as read: each item in the activity's unread list gets the
 * current time as its timestamp and is enabled, the list adapter is refreshed, the dialog closes,
 * and a SaveHotNewsThread then writes the items to the database.
 */
package com.torrizo.app.activities.hotnews;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.data.model.HotNew;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class MarkAllReadClickListener implements View.OnClickListener {
	final HotNewActivity activity;
	final DoubleButtonDialog dialog;

	MarkAllReadClickListener(HotNewActivity activity, DoubleButtonDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View arg0) {
		NBSEventTrace.onClickEvent(arg0);
		if(activity.unreadHotNews!=null){
			for(HotNew hotNew : activity.unreadHotNews){
				// A timestamp at or after the item's last modify time is what makes the list
				// adapter hide its unread flag.
				hotNew.setTimestamp(DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.dateTimeSecFormat));
				hotNew.setEnabled(true);
			}
		}
		if(activity.adapter!=null){
			activity.adapter.notifyDataSetChanged();
		}
		dialog.dismiss();
		new SaveHotNewsThread(this).start();
	}
	
}
