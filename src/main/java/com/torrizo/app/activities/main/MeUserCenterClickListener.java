/*
 * Click handler that records the click and opens the user center activity, with no extras, through
 * the me fragment's own startActivity.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.usercenter.UserCenterActivity;

class MeUserCenterClickListener implements View.OnClickListener {

	final MeFragment fragment;

	MeUserCenterClickListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), UserCenterActivity.class);
		fragment.startActivity(intent);
	}
}
