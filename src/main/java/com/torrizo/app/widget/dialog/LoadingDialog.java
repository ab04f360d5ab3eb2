/*
 * Loading dialog that neither the back key nor an outside touch can cancel, showing one message
 * line. The constructor sets the layout before bindViews looks up the message view, and both
 * setMessage overloads write into that cached view, so they work from construction on.
 */
package com.torrizo.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.torrizo.app.R;

public class LoadingDialog extends Dialog {

	private Context context;
	private TextView messageView;

	/**
	 * 加载框
	 * @param paramContext
	 */
	public LoadingDialog(Context paramContext) {
		super(paramContext, R.style.Custom_Dialog);
		this.context = paramContext;
		setContentView(R.layout.dailog_simple_loading);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		bindViews();
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	private void bindViews(){
		messageView =  (TextView)findViewById(R.id.TextView_Loading);
	}
	/**
	 * 设置加载信息
	 * @param message
	 */
	public void setMessage(String message){
		messageView.setText(message);
	}

	public void setMessage(int resId){
		messageView.setText(resId);
	}
}
