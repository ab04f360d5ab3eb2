package com.torrizo.app.fortune;

import android.text.InputType;
import android.text.method.TransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 通用密码框触摸监听
 */
class PasswordTouchListener implements View.OnTouchListener {
	/**
	 * 外部类引用
	 */
	final KeyboardController	owner;

	PasswordTouchListener(KeyboardController owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		NBSEventTrace.onTouchEvent(view, event);

		boolean r = false;

		EditText editText = (EditText) view;

		TransformationMethod method = editText.getTransformationMethod();
		int currentInputType = editText.getInputType();

		editText.setInputType(InputType.TYPE_NULL);
		editText.onTouchEvent(event);
		editText.setInputType(currentInputType);

		if (method != null) {
			editText.setTransformationMethod(method);
		}

		editText.setSelection(editText.getText().length());

		r = true;

		return r;
	}

}
