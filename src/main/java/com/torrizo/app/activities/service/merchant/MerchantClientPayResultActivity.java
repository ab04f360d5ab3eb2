package com.torrizo.app.activities.service.merchant;

import android.os.Bundle;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.fivepay.FivePayAccount;
import com.torrizo.app.util.RespCodeXmlParser;

/**
 * The payment plug-in's answer for a merchant order ("payData"); back hands it to the repay page.
 */
public class MerchantClientPayResultActivity extends WrappedActivity {

	String payData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_client_pay_result);
		payData = getIntent().getStringExtra("payData");
		// the answer's respDesc (read as token) tells what the plug-in did
		FivePayAccount answer = RespCodeXmlParser.parseResponse(payData);
		((TextView) findViewById(R.id.TextView_Pay_Result)).setText(answer == null ? getString(R.string.merchant_pay_no_result)
				: answer.getToken());
		findViewById(R.id.Button_Back).setOnClickListener(new MerchantPayResultBackListener(this));
	}

	@Override
	public void onBackPressed() {
		findViewById(R.id.Button_Back).performClick();
	}
}
