/*
 * Opens the tapped bill row by passing its UserBankInfo to AdRouteUtil, together with the
 * adapter's bank code and source and the origin SIGN_FROM_HOME_ONE_IMPORT.
 */
package com.torrizo.app.activities.main.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.util.AdRouteUtil;

class BillItemClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The row's tag must be its Integer position; a position past the end of the list and a
		// null entry are both ignored.
		int position = (Integer) v.getTag();
		if (position < adapter.bills.size()) {
			UserBankInfo userBankInfo = adapter.bills.get(position);
			if (userBankInfo != null) {
				AdRouteUtil.routeAd(adapter.context, userBankInfo, adapter.bankCode, adapter.source,
						BankaMainActivity.SignFrom.SIGN_FROM_HOME_ONE_IMPORT);
			}
		}
	}

	final BillCardAdapter adapter;

	BillItemClickListener(BillCardAdapter adapter) {
		this.adapter = adapter;
	}
}
