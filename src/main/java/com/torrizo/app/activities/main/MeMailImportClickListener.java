/*
 * Click handler on the me page that records event code BP044 and opens the mail import list.
 * MailImportEntryHolder opens the same screen but records code BP072.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.view.View;

import com.g.a.f;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.mailimport.MailImportListActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class MeMailImportClickListener implements View.OnClickListener {

	final MeFragment fragment;

	MeMailImportClickListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsUtil.trackPageAction(fragment.getActivity(), EventCodes.codeB031, "BP044", null);
		f.a(fragment.getActivity(), "BP044");
		// 跳到邮箱导入页面
		Intent intent = new Intent(fragment.getActivity(), MailImportListActivity.class);
		fragment.startActivity(intent);
	}
}
