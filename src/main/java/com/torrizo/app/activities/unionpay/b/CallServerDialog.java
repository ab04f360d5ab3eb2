/*
 * Shows a centered dialog whose main button either dials a stored service number or just closes
 * the dialog. The constructor keeps the context and number. onCreate sets the layout, makes the
 * dialog cancelable by outside touch, sizes the window, and then registers this dialog as click
 * listener on both views. The go-back view always dismisses. The call view dismisses when the
 * number is null or empty; otherwise it passes the number to CommonMethod.dialPhone and leaves the
 * dialog open.
 */
package com.torrizo.app.activities.unionpay.b;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;

/**
 * 拨打银行客服Dialog
 */
public class CallServerDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private TextView serviceButton;

	private String serviceNumber;

	public CallServerDialog(Context context, String serviceNumber) {
		super(context, R.style.Custom_Dialog);
		this.context = context;
		this.serviceNumber = serviceNumber;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_no_my_bill);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		// The window width is the screen width minus 40dp. For example, on a 1080px-wide screen
		// with density 3, 40dp is 120px, so the width is 960px.
		setDialogWidth(40);

		initViews();
	}

	private void setDialogWidth(int padding) {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.alpha = 1.0f;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// applyDimension turns the dp value into pixels using the screen density, so the side
		// margin looks the same size on every screen.
		int pd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				padding, metrics);
		layoutParams.width = metrics.widthPixels - pd;
		window.setAttributes(layoutParams);
	}

	private void initViews() {
		serviceButton = (TextView) findViewById(R.id.TextView_Call_Server);
		// The label uses the same emptiness test as onClick, so a confirm label always means the
		// button only closes the dialog.
		if (TextUtils.isEmpty(serviceNumber)) {
			serviceButton.setText("确认");
		} else {
			serviceButton.setText("拨打银行客服");
		}
		serviceButton.setOnClickListener(this);
		findViewById(R.id.TextView_Goback).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.TextView_Goback:
			dismiss();
			break;
		case R.id.TextView_Call_Server:
			if (TextUtils.isEmpty(serviceNumber)) {
				dismiss();
			} else {
				// The dialog stays open after dialing; it closes only through go-back, back, or an
				// outside touch.
				CommonMethod.dialPhone(context, serviceNumber);
			}
			break;
		}
	}

}
