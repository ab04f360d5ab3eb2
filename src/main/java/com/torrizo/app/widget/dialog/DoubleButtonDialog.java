package com.torrizo.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;

/**
 * 两个按钮弹框框: an optional title, a message and two buttons, not cancelled by an outside
 * touch. The left button is the negative one, the right button the positive one.
 */
public class DoubleButtonDialog extends Dialog {

	private TextView titleView;
	private TextView messageView;
	private TextView leftButton, rightButton;

	public static final int LEFT_BUTTON_ID = R.id.TextView_Left_Button;
	public static final int RIGHT_BUTTON_ID = R.id.TextView_Right_Button;

	public DoubleButtonDialog(Context context) {
		super(context, R.style.Custom_Dialog);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.dialog_double_button_layout);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.9f; // 透明度
		window.setAttributes(lp);
		findViews();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void findViews() {
		titleView = (TextView) findViewById(R.id.TextView_Title);
		messageView = (TextView) findViewById(R.id.TextView_Message);
		leftButton = (TextView) findViewById(R.id.TextView_Left_Button);
		rightButton = (TextView) findViewById(R.id.TextView_Right_Button);
	}

	/**
	 * Shows the title; the negative bottom margin pulls the message 7 dp up under it.
	 */
	private void showTitle() {
		titleView.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		margin.setMargins(0, 0, 0, CommonMethod.dpToPx(getContext(), -7));
		titleView.setLayoutParams(margin);
	}

	@Override
	public void setTitle(int resid) {
		titleView.setText(resid);
		showTitle();
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
		showTitle();
	}

	public void setTitle(String title) {
		setTitle((CharSequence) title);
	}

	public void setTitleText(String title) {
		setTitle((CharSequence) title);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setMessage(int resId) {
		messageView.setText(resId);
	}

	public void setMessageText(String message) {
		setMessage(message);
	}

	/**
	 * @param gravity 如左对齐：Gravity.LEFT
	 */
	public void setMessageWithGravity(String message, int gravity) {
		messageView.setText(message);
		messageView.setGravity(gravity);
	}

	public void setMessageWithGravity(int resId, int gravity) {
		messageView.setText(resId);
		messageView.setGravity(gravity);
	}

	public void setLeftButton(View.OnClickListener listener, String text) {
		leftButton.setText(text);
		leftButton.setOnClickListener(listener);
	}

	public void setLeftButton(View.OnClickListener listener, int resId) {
		leftButton.setText(resId);
		leftButton.setOnClickListener(listener);
	}

	public void setRightButton(View.OnClickListener listener, String text) {
		rightButton.setText(text);
		rightButton.setOnClickListener(listener);
	}

	public void setRightButton(View.OnClickListener listener, int resId) {
		rightButton.setText(resId);
		rightButton.setOnClickListener(listener);
	}

	/**
	 * The right button, for callers that hide it to leave a one-button dialog.
	 */
	public TextView getRightButton() {
		return rightButton;
	}

	public void setPositiveButton(View.OnClickListener listener, String text) {
		setRightButton(listener, text);
	}

	public void setPositiveButton(View.OnClickListener listener, int resId) {
		setRightButton(listener, resId);
	}

	public void setNegativeButton(View.OnClickListener listener, String text) {
		setLeftButton(listener, text);
	}

	public void setNegativeButton(View.OnClickListener listener, int resId) {
		setLeftButton(listener, resId);
	}

}
