package com.torrizo.app.activities.service.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.service.merchant.object.SubmitOrder;
import com.torrizo.app.widget.TitleLayout;

/**
 * Shows a merchant order ("submitOrder") from the repay page; paying goes on to the order screen,
 * where the way of paying is chosen.
 */
public class MerchantClientPayActivity extends WrappedActivity implements View.OnClickListener {

	private SubmitOrder order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_client_pay);
		order = (SubmitOrder) getIntent().getSerializableExtra("submitOrder");
		if (order == null) {
			order = new SubmitOrder();
		}
		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.setTitle(R.string.merchant_pay_title);
		titleLayout.getLeftImage().setOnClickListener(this);
		((TextView) findViewById(R.id.TextView_Merchant_Name)).setText(order.getMerchantName());
		((TextView) findViewById(R.id.TextView_Order_Amount)).setText(order.getMerchantOrderAmt());
		((TextView) findViewById(R.id.TextView_Order_Desc)).setText(order.getMerchantOrderDesc());
		findViewById(R.id.Button_Pay).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.Button_Pay) {
			Intent intent = new Intent(this, MerchantClientOrderActivity.class);
			intent.putExtra("submitOrder", order);
			startActivity(intent);
			finish();
		} else if (v.getId() == R.id.ImageView_Left) {
			finish();
		}
	}
}
