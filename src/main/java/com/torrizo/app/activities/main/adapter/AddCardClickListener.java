/*
 * Add-card button handler for BillCardAdapter; it opens AddCardRecycleActivity.
 */
package com.torrizo.app.activities.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.main.addcard.AddCardRecycleActivity;

class AddCardClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The adapter's context is cast to Activity, so the adapter must be built with an Activity
		// or this click throws ClassCastException.
		Activity activity = (Activity) adapter.context;
		Intent intent = new Intent();
		intent.setClass(activity, AddCardRecycleActivity.class);
		activity.startActivity(intent);
	}

	final BillCardAdapter adapter;

	AddCardClickListener(BillCardAdapter adapter) {
		this.adapter = adapter;
	}
}
