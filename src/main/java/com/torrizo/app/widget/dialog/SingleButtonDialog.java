/*
 * One-button message dialog drawn at 0.9 alpha that an outside touch does not close. The
 * constructor sets the layout and then caches the title, message, button text and button container
 * views. The setters write into those cached views, so they work straight after construction.
 * showConfirmDialog builds, fills and shows a dialog whose button dismisses it.
 */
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
 * 单按钮对话框
 */
public class SingleButtonDialog extends Dialog{


	private TextView buttonView,titleView,messageView;
	private LinearLayout buttonContainer;

    public SingleButtonDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_single_button_layout);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.9f;
        window.setAttributes(attributes);
        bindViews();
    }

	/**
	 *
	 * @param gravity 如左对齐：Gravity.LEFT
	 */
	public void setMessageGravity(int gravity){
		// Skips the change if the message view was not found in the layout; invalidate asks for a
		// redraw with the new gravity.
		if(messageView != null){

			messageView.setGravity(gravity);
			messageView.invalidate();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void bindViews(){
	    titleView = (TextView)findViewById(R.id.TextView_Title);
	    messageView =  (TextView)findViewById(R.id.TextView_Message);
		buttonView =  (TextView)findViewById(R.id.TextView_Button);
		buttonContainer = (LinearLayout)findViewById(R.id.LinearLayout_Button);
	}

	/**
	 * Shows the title and gives it a negative bottom margin from CommonMethod.dpToPx(-7);
	 * bindViews then looks up the same views again. setTitleText does the same with a string.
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
	 * 设置文案
	 * @param resId
	 */
	public void setMessage(int resId) {

		messageView.setText(resId);
	}

	public void setMessage(String message){
		messageView.setText(message);
	}

	/**
	 * 设置按钮，默认只显示按钮
	 * @param text
	 */
	public void setButton(View.OnClickListener listener,String text){
		// The text goes on buttonView but the listener on buttonContainer, so the whole container
		// is the click target; closing the dialog is left to the listener.
		buttonView.setText(text);
		buttonContainer.setOnClickListener(listener);
	}

	/**
	 * 设置按钮，默认只显示按钮
	 * @param resourceId
	 */
	public void setButton(View.OnClickListener listener,int resourceId){
		buttonView.setText(resourceId);
		buttonContainer.setOnClickListener(listener);
	}

	
	/**
	 * 显示确定对话框
	 * @param context
	 * @param message
	 * @param buttonText
	 */
	public static void showConfirmDialog(Context context,String message,String buttonText){
		final SingleButtonDialog dialog = new SingleButtonDialog(context);
		dialog.setMessage(message);
		// String concatenation turns a null buttonText into the text null.
		dialog.setButton(new DismissOnClickListener(dialog), ""+buttonText);
		dialog.show();
	}
}
