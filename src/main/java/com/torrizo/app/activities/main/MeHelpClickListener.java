/*
 * Click handler that records the click and opens MeHelpActivity from the me fragment, with the
 * extra "type" set to the string "3".
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MeHelpClickListener implements View.OnClickListener {

	final MeFragment fragment;

	MeHelpClickListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent();
		intent.putExtra("type", "3");
		intent.setClass(fragment.getActivity(), MeHelpActivity.class);
		fragment.startActivity(intent);
	}
}
