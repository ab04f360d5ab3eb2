/*
 * Handles page two's actions: an entered password starts PayTask with the stored amount, and the
 * next step opens a web page with request code 1, whose return makes the activity rerun its
 * balance query.
 */
package com.torrizo.app.activities.fivepay;

import android.content.Intent;
import android.text.TextUtils;

import com.torrizo.app.activities.banka.PrivateHTML5Activity;
import com.torrizo.app.activities.fivepay.view.FivePayTwoView;

class TwoStepListener implements FivePayTwoView.TwoStepClickListener {

	final FivePayCreditActivity activity;

	TwoStepListener(FivePayCreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPasswordEntered(String password) {
		activity.new PayTask().execute(new String[] { String.valueOf(activity.amount), password });
	}

	@Override
	public void onNextStep() {
		Intent intent = new Intent(activity, PrivateHTML5Activity.class);
		String url = "http://res.example/zhizunbao/html/index.html#!page-welcome";
		// The configured address replaces the default only when it is non-empty.
		if (activity.appConfig != null && !TextUtils.isEmpty(activity.appConfig.getSettingE())) {
			url = activity.appConfig.getSettingE();
		}
		// Makes sure a query separator exists. If the URL already has a query, parameters are
		// joined with a leading '&'. For example, "a?x=1" becomes
		// "a?x=1&from=repayment&amount=12.50".
		if (!url.contains("?")) {
			url += "?";
		} else if (!url.endsWith("?") && !url.endsWith("&")) {
			url += "&";
		}
		// The amount comes from page two rather than the activity field and is formatted to two
		// decimals.
		url += "from=repayment" + "&amount=" + activity.amountFormat.format(activity.twoView.getAmount());
		intent.putExtra("extra_url", url);
		intent.putExtra("title_name", "51至尊宝");
        // Request code 1 is what onActivityResult checks before refreshing the balance in mode
        // "2".
        activity.startActivityForResult(intent, 1);
	}
}
