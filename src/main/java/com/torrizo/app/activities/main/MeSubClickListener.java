/*
 * Click handler that records the click and opens MeSubActivity from the me fragment, with the
 * string extra "type" set to "2".
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MeSubClickListener implements View.OnClickListener {

	final MeFragment fragment;

	MeSubClickListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent();
		intent.putExtra("type", "2");
		intent.setClass(fragment.getActivity(), MeSubActivity.class);
		fragment.startActivity(intent);
	}
}
