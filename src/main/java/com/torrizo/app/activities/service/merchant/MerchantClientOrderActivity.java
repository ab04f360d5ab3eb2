package com.torrizo.app.activities.service.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lanvilio.chinapay.activity.Initialize;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.service.merchant.object.SubmitOrder;
import com.torrizo.app.util.CommonMethod;

/**
 * The way of paying a merchant order: the spinner picks the pay type (its panel shows), the pay
 * button hands the order to the payment plug-in, and the plug-in's answer goes to the result
 * screen.
 */
public class MerchantClientOrderActivity extends WrappedActivity implements View.OnClickListener {

	View firstPanel;
	View secondPanel;
	View payTypeView;
	String[] payTypes;
	int selectedPosition;

	private SubmitOrder order;
	private boolean paying;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_client_order);
		order = (SubmitOrder) getIntent().getSerializableExtra("submitOrder");
		if (order == null) {
			order = new SubmitOrder();
		}
		payTypes = getResources().getStringArray(R.array.merchant_pay_types);
		firstPanel = findViewById(R.id.LinearLayout_First_Panel);
		secondPanel = findViewById(R.id.LinearLayout_Second_Panel);
		payTypeView = findViewById(R.id.Button_Pay);
		payTypeView.setOnClickListener(this);
		Spinner spinner = (Spinner) findViewById(R.id.Spinner_Pay_Type);
		spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				getResources().getStringArray(R.array.merchant_pay_type_names)));
		spinner.setOnItemSelectedListener(new MerchantOrderSpinnerListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (paying) {
			paying = false;
			String answer = com.lanvilio.chinapay.b.b_2.a();
			com.lanvilio.chinapay.b.a_2.a();
			Intent intent = new Intent(this, MerchantClientPayResultActivity.class);
			intent.putExtra("payData", answer);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.Button_Pay) {
			String payType = (String) v.getTag();
			com.lanvilio.chinapay.b.b_2.a(CommonMethod.getChinaPayParam(getApplicationContext()));
			Intent intent = new Intent(this, Initialize.class);
			intent.putExtra("xml", buildOrderXml(TextUtils.isEmpty(payType) ? payTypes[0] : payType));
			paying = true;
			startActivity(intent);
		}
	}

	private String buildOrderXml(String payType) {
		StringBuilder builder = new StringBuilder();
		builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		builder.append("<upomp application=\"").append(order.getApplication()).append("\" version=\"")
				.append(order.getVersion()).append("\">");
		append(builder, "merchantName", order.getMerchantName());
		append(builder, "merchantId", order.getMerchantId());
		append(builder, "merchantOrderId", order.getMerchantOrderId());
		append(builder, "merchantOrderTime", order.getMerchantOrderTime());
		append(builder, "merchantOrderAmt", order.getMerchantOrderAmt());
		append(builder, "merchantOrderDesc", order.getMerchantOrderDesc());
		append(builder, "transTimeout", order.getTransTimeout());
		append(builder, "backEndUrl", order.getBackEndUrl());
		append(builder, "merchantPublicCert", order.getMerchantPublicCert());
		append(builder, "sign", order.getSign());
		append(builder, "payType", payType);
		builder.append("</upomp>");
		return builder.toString();
	}

	private static void append(StringBuilder builder, String tag, String value) {
		builder.append('<').append(tag).append('>').append(value == null ? "" : value).append("</").append(tag)
				.append('>');
	}
}
