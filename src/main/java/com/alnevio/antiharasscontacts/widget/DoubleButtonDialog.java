/*
 * A modal dialog with a title, a message and two text buttons. The fixed layout is set in the
 * constructor, so every setter works before show(). The title stays hidden until setTitle or
 * setTitleText runs. Callers supply each button's text and click listener, and can tell the
 * buttons apart by the two exposed ids.
 */
package com.alnevio.antiharasscontacts.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevio.antiharasscontacts.R;

/**
 * 两个按钮弹框框
 * 
 */
public class DoubleButtonDialog extends Dialog {

	private TextView titleView;
	private TextView messageView;
	private TextView messageHintView;
	private TextView leftButton, rightButton;

	/**
	 * Exposed so that one shared OnClickListener can compare View.getId() against these ids.
	 */
	public static final int LEFT_BUTTON_ID = R.id.TextView_Left_Button;
	public static final int RIGHT_BUTTON_ID = R.id.TextView_Right_Button;

	public DoubleButtonDialog(Context context) {
		super(context, R.style.Custom_Dialog);
		// Touches outside the dialog do not dismiss it.
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.antiharass_dialog_double_button_layout);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.9f; // 透明度
		window.setAttributes(lp);
		// Views are looked up right after the layout is set, so the setters below never see null
		// fields.
		findViews();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void findViews() {
		titleView = (TextView) findViewById(R.id.TextView_Title);
		messageView = (TextView) findViewById(R.id.TextView_Message);
		messageHintView = (TextView) findViewById(R.id.TextView_Message_Hint);
		leftButton = (TextView) findViewById(R.id.TextView_Left_Button);
		rightButton = (TextView) findViewById(R.id.TextView_Right_Button);
	}

	@Override
	public void setTitle(int resid) {
		titleView.setText(resid);
		titleView.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A negative bottom margin of 7 dp pulls the message up under the title.
		margin.setMargins(0, 0, 0, dpToPx(getContext(),-7));
		titleView.setLayoutParams(margin);
		findViews();
	}
	
	public static int dpToPx(Context context, int dp) {
	    // Converts using the display density and truncates toward zero. For example, -7 dp at
	    // density 1.5 is -10.5, which is cast to -10.
	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public void setTitleText(String resid) {
		titleView.setText(resid);
		titleView.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		margin.setMargins(0, 0, 0, dpToPx(getContext(),-7));
		titleView.setLayoutParams(margin);
		findViews();
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setLeftButton(View.OnClickListener listener, String text) {
		leftButton.setText(text);
		leftButton.setOnClickListener(listener);
	}

	public void setRightButton(View.OnClickListener listener, String text) {
		rightButton.setText(text);
		rightButton.setOnClickListener(listener);
	}

}
