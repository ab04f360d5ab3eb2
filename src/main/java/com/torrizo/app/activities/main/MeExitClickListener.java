/*
 * Click handler that opens the default page through PageRouter and applies a slide-from-right
 * transition, then records event code BP149.
 */
package com.torrizo.app.activities.main;

import android.view.View;

import com.g.a.f;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.PageRouter;

class MeExitClickListener implements View.OnClickListener {

	final MeFragment fragment;

	MeExitClickListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		PageRouter.openDefault(fragment.getActivity());
		// overridePendingTransition affects the transition just requested, so it has to stay right
		// after the routing call.
		fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB031, "BP149", null);
		f.a(ZhangdanApplication.getInstance(), "BP149");
	}
}
