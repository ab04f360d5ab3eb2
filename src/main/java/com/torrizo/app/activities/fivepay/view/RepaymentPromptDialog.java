/*
 * Centered prompt dialog with close, back and download buttons and a settable description. Only
 * the download button reaches the caller's OnActionListener, and all three buttons close the
 * dialog.
 */
package com.torrizo.app.activities.fivepay.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;

public class RepaymentPromptDialog extends Dialog implements View.OnClickListener {
	/**
	 * Must be set before the user taps download, because the click calls it without a null check.
	 */
	private OnActionListener actionListener;
	private Context context;

	private TextView descView;

	public RepaymentPromptDialog(Context context) {
		super(context, R.style.Custom_Dialog);
		this.context = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_prompt_open_repayment);
		// Makes the dialog 40dp narrower than the screen. For example, at density 3.0 on a
		// 1080px-wide screen, 40dp is 120px, giving a width of 960px.
		setDialogWidth(40);
		bindViews();
	}

	private void setDialogWidth(int escapeDp) {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);

		WindowManager.LayoutParams params = window.getAttributes();
		params.alpha = 1.0f;

		DisplayMetrics d = context.getResources().getDisplayMetrics();
		int escapeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, escapeDp, d);
		params.width = d.widthPixels - escapeWidth;
		window.setAttributes(params);
	}

	private void bindViews() {
		findViewById(R.id.ImageView_Close).setOnClickListener(this);
		findViewById(R.id.TextView_Back).setOnClickListener(this);
		findViewById(R.id.TextView_Download).setOnClickListener(this);
		// Views are bound in onCreate, which runs when the dialog is first shown, so setDesc works
		// only after that.
		descView = (TextView) findViewById(R.id.TextView_repayment_Desc);
	}

	public void setDesc(String repaymentText) {
		descView.setText(repaymentText);
	}

	@Override public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.ImageView_Close || v.getId() == R.id.TextView_Back) {
			dismissSafely();
		} else if (v.getId() == R.id.TextView_Download) {
			// The action runs before the dialog closes.
			actionListener.onAction(v);
			dismissSafely();
		}
	}

	/**
	 * Any exception thrown by dismiss is swallowed, so a close request never throws to the caller.
	 */
	private void dismissSafely() {
		try {
			dismiss();
		} catch (Exception e) {
		}
	}

	public void setActionListener(OnActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public interface OnActionListener {
		void onAction(View v);
	}
}
