/*
 * Shows a pop-up bill reminder whose text comes from the "content" extra. OK opens the bill detail
 * for the passed ub_id and bank_type, and both OK and close finish the screen. When
 * MainFragmentActivity.foregroundFlag is 1, the bill is opened through that activity's instance.
 * Otherwise the app is started again with an en51ccmpro URI that carries the same two values as
 * query parameters.
 */
package com.torrizo.app.activities.repay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.util.ActivityNavigator;

/**
 * 账单提醒弹出窗
 * 
 */
public class RepaymentNotifyActivity extends BaseActivity implements
		View.OnClickListener {

	// 传入参数
	private int bankType;
	/**
	 * Falls back to 0 for ub_id and -1 for bank_type when the extras are missing.
	 */
	private long ubId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repayment_notify);

		TextView tv = (TextView) findViewById(R.id.TextView_Dialog_Content);
		String content = this.getIntent().getStringExtra("content");
		this.ubId = getIntent().getLongExtra("ub_id", 0);
		this.bankType = getIntent().getIntExtra("bank_type", -1);
		tv.setText(content + "");
		findViewById(R.id.ImageView_Close).setOnClickListener(this);
		findViewById(R.id.TextView_Ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.TextView_Ok) {
			if (MainFragmentActivity.foregroundFlag == 1) {
				ActivityNavigator.openBillByType(MainFragmentActivity.getInstance(), ubId, bankType);
				finish();
			} else {
				Intent intent = new Intent();
				intent.setData(Uri.parse("en51ccmpro://startapp?sourceId=notify_bill_detail&ubId="
						+ ubId + "&bank_type=" + bankType));
				// NEW_TASK is set so the URI launch can start the app in its own task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		} else if (v.getId() == R.id.ImageView_Close) {
			finish();
		}
	}

}
