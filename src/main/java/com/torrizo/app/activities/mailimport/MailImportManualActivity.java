/*
 * Shows the user's personal forwarding mail address and lets them share it through a system
 * chooser or copy it to the clipboard. The address is built once when the screen is created and
 * used by both actions; the left title image closes the screen.
 */
package com.torrizo.app.activities.mailimport;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;

/**
 * Silences Lint's API-level warnings for the whole class.
 */
@SuppressLint("NewApi")
public class MailImportManualActivity extends WrappedActivity implements View.OnClickListener {

	private TextView emailView;
	/**
	 * Built once in initEmailView and read later by both the share and the copy buttons.
	 */
	private String mailAddress;
	private TitleLayout titleLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mail_forword_import);
		Log.d("MAIL_IMPORT_ACTIVITY", "MailImportManualActivity onCreate()");

		initEmailView();
		initTitle();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB034);// 友盟统计进入界面方法
	}

	private void initEmailView() {
		// The user id from the base activity is formatted into the string resource to form the
		// address.
		mailAddress = getString(R.string.mail_51_account, userInfo.getUserId());
		emailView = (TextView) findViewById(R.id.TextView_Email);
		findViewById(R.id.Button_Share).setOnClickListener(this);
		findViewById(R.id.Button_Copy).setOnClickListener(this);
		emailView.setText(mailAddress);
	}

	private void initTitle() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		// This title is a literal string, while the other screens set theirs from resources.
		titleLayout.setTitle("转发邮件");
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		if (view.getId() == R.id.ImageView_Left) {
			this.finish();
		} else if (view.getId() == R.id.Button_Share) {
			// Sends plain text with the address wrapped in quotes inside a fixed message; the
			// chooser is titled with this activity's title.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					"是不是每次信用卡都不记得还啦？ 我可以用账单小助手帮你管理信用卡。快将你的信用卡账单邮件转发至我的管理账号\""+ mailAddress
							+ "\"，不用谢~哈哈！");
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(shareIntent, getTitle()));
		} else if (view.getId() == R.id.Button_Copy) {
			// Uses the text-only clipboard API, then reads the text back so the success toast
			// appears only when the clipboard holds non-empty text.
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(mailAddress);
			if (!TextUtils.isEmpty(cm.getText().toString()))
				CommonMethod.showToast(getApplicationContext(), "复制成功");
		}
	}
}
