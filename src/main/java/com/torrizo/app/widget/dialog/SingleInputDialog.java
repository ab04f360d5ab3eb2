/*
 * Dialog with one text field and one button, drawn at 0.9 alpha and not closed by an outside
 * touch. The constructor sets the layout, caches the title, input, button text and button
 * container views, and pre-fills the field with the current year and month. Callers set a title
 * and a button listener and read the field back with getInputText.
 */
package com.torrizo.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 单按钮、单输入对话框
 */
public class SingleInputDialog extends Dialog{


	private EditText inputView;
	private TextView buttonView,titleView;
	private LinearLayout buttonContainer;

	public SingleInputDialog(Context context) {
		super(context, R.style.Custom_Dialog);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.dialog_single_button_single_input_layout);
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.alpha = 0.9f;
		window.setAttributes(attributes);
		bindViews();
		// The pattern yyyyMM gives six digits, a four-digit year then a two-digit month, so month
		// three ends in 03; the default locale and time zone apply.
		Calendar cal =Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
		inputView.setText(format.format(cal.getTime()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void bindViews(){
		titleView = (TextView)findViewById(R.id.TextView_Title);
		inputView =  (EditText)findViewById(R.id.EditText_Message);
		buttonView =  (TextView)findViewById(R.id.TextView_Button);
		buttonContainer = (LinearLayout)findViewById(R.id.LinearLayout_Button);
	}

	/**
	 * Shows the title with a negative bottom margin from CommonMethod.dpToPx(-7), then repeats the
	 * view lookup; setTitleText does the same with a string.
	 */
	@Override
	public  void setTitle(int resId){
		titleView.setText(resId);
		titleView.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, CommonMethod.dpToPx(getContext(), -7));
		titleView.setLayoutParams(layoutParams);
		bindViews();
	}

	/**
	 * 设置标题
	 * @param text
	 */
	public void setTitleText(String text){
		titleView.setText(text);
		titleView.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, CommonMethod.dpToPx(getContext(), -7));
		titleView.setLayoutParams(layoutParams);
		bindViews();
	}

	/**
	 * 获得操作文本
	 * @return
	 */
	public String getInputText(){
		return inputView.getText().toString();
	}

	/**
	 * 设置按钮，默认只显示按钮
	 * @param resourceId
	 */
	public void setButton(android.view.View.OnClickListener listener,int resourceId){
		// The listener goes on the container, not the text view, so the whole row responds; any
		// dismissal is up to the listener.
		buttonView.setText(resourceId);
		buttonContainer.setOnClickListener(listener);
	}


}
