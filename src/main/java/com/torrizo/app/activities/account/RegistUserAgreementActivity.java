/*
 * Shows the registration user agreement page in the shared web activity, supplying its start
 * address, title bar id 1 and title string.
 */
package com.torrizo.app.activities.account;

import com.torrizo.app.R;
import com.torrizo.app.activities.BaseWebActivity;

/**
 * 用户协议
 */
public class RegistUserAgreementActivity extends BaseWebActivity {

	@Override
	protected String getStartUrl() {
		return "http://www.billapp.example/share/agree/index1.html";
	}

	@Override
	protected int getTitleBarId() {
		return 1;
	}

	@Override
	protected int getTitleResId() {
		return R.string.regist_account_agreement_title;
	}

}
