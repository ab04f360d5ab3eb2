/*
 * Click handler on the me page that opens the web advertisement activity with a fixed link and the
 * title "办信用卡". It passes the current user's id and token, then records event code BP123.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.view.View;

import com.g.a.f;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class MeAdClickListener implements View.OnClickListener {

	final MeFragment fragment;

	MeAdClickListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The user is dereferenced at once, so a null current user makes this handler throw before
		// any screen opens.
		UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
		Intent intent = new Intent(fragment.getActivity(), WebAdvertiseActivity.class);
		intent.putExtra("user_id", user.getUserId());
		intent.putExtra("token", user.getToken());
		intent.putExtra("open_action", 200);
		intent.putExtra("link_url", "http://www.cardservice.example/www_bks/v4/index.html?tag=gj_bk");
		intent.putExtra("title_name", "办信用卡");
		fragment.getActivity().startActivity(intent);
		// Tracking runs after startActivity and uses the application instance as its context.
		AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB031, "BP123", null);
		f.a(ZhangdanApplication.getInstance(), "BP123");
	}
}
