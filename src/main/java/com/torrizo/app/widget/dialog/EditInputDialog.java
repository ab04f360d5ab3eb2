/*
 * Holds a name field, a password field with its rule text, and one action button, and hands the
 * live text of both fields to the caller.
 */
package com.torrizo.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrizo.app.R;

public class EditInputDialog extends Dialog {
	
	private Context context;
	private EditText nameInput;
	private EditText pwdInput;
	private TextView pwdRule;
	private TextView button;

	public EditInputDialog(Context context) {
		super(context, R.style.Custom_Dialog);
		this.context = context;
		// Outside taps do not close it, and no listener here dismisses it; the caller's button
		// listener has to.
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.dialog_edit_layout);
		bindViews();
	}
	
	private void bindViews() {
		this.nameInput = (EditText) findViewById(R.id.EditText_Input_Name);
		this.pwdInput = (EditText) findViewById(R.id.EditText_Input_Pwd);
		this.pwdRule = (TextView) findViewById(R.id.TextView_Pwd_Rule);
		this.button = (TextView) findViewById(R.id.TextView_Button);
	}
	
	public void setButton(String title, View.OnClickListener clickListener) {
		this.button.setText(title);
		this.button.setOnClickListener(clickListener);
	}
	
	public Editable getNameText() {
		return this.nameInput.getText();
	}
	
	public Editable getPwdText() {
		return this.pwdInput.getText();
	}
	
	/**
	 * The password field appears and disappears together with its rule text. Hiding uses GONE, so
	 * both give up their layout space.
	 */
	public void showPwdRule() {
		this.pwdRule.setVisibility(View.VISIBLE);
		this.pwdInput.setVisibility(View.VISIBLE);
	}
	
	public void hidePwdRule() {
		this.pwdRule.setVisibility(View.GONE);
		this.pwdInput.setVisibility(View.GONE);
	}
}
