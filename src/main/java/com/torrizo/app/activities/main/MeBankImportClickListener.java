/*
 * Click handler on the me page that records event code BP045 and opens the bank import list. The
 * launch carries the signFrom extra set to SIGN_FROM_ME, and the activity is started through the
 * fragment.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.view.View;

import com.g.a.f;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.ebank.ImportBankListActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class MeBankImportClickListener implements View.OnClickListener {

	final MeFragment fragment;

	MeBankImportClickListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsUtil.trackPageAction(fragment.getActivity(), EventCodes.codeB031, "BP045", null);
		f.a(fragment.getActivity(), "BP045");

		Intent intent = new Intent(fragment.getActivity(), ImportBankListActivity.class);
		intent.putExtra("signFrom", BankaMainActivity.SignFrom.SIGN_FROM_ME);
		fragment.startActivity(intent);
	}
}
