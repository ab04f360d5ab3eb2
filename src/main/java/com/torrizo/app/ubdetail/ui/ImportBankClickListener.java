/*
 * Opens the account import page for the bill set through setBill, passing the current user's id
 * and token and tagging the entry as the home one-tap import. The click is ignored when no current
 * user loads, and the bill is passed as it is, even if setBill was never called.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.AdRouteUtil;

public class ImportBankClickListener implements OnClickListener {

	private UserBankInfo bill;

	public void setBill(UserBankInfo bill) {
		this.bill = bill;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(
				false);
		if (user != null) {
			AdRouteUtil.openAccountPage(v.getContext(),
					bill, user.getUserId(), user.getToken(),BankaMainActivity.SignFrom.SIGN_FROM_HOME_ONE_IMPORT);
		}
	}

}
