/*
 * Card item in the add card list that records event code BP072 when clicked and then opens the
 * mail import list activity.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.view.View;

import com.g.a.f;
import com.torrizo.app.activities.mailimport.MailImportListActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.CardItemView;

class MailImportEntryHolder extends CardItemView {

	final AddCardListActivity activity;

	MailImportEntryHolder(AddCardListActivity activity, View root) {
		super(root);
		this.activity = activity;
	}

	@Override
	public void onItemClick() {
		// Tracking uses the application context, while the activity itself starts the next screen.
		AnalyticsUtil.trackPageAction(activity.getApplicationContext(), EventCodes.codeB060, "BP072", null);
		f.a(activity.getApplicationContext(), "BP072");

		// 跳到邮箱导入页面
		Intent intent = new Intent(activity, MailImportListActivity.class);
		activity.startActivity(intent);
	}
}
