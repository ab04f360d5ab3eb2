package com.torrizo.app.fortune;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextUtils;

/**
 * 键盘动作监听器
 */
class KeyboardActionHandler implements KeyboardView.OnKeyboardActionListener {
	/**
	 * 外部类引用
	 */
	final KeyboardController owner;

	KeyboardActionHandler(KeyboardController owner) {
		this.owner = owner;
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		Editable editable = owner.inputField.getText();
		int start = owner.inputField.getSelectionStart();
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			if (owner.actionListener != null) {
				owner.actionListener.onDelete();
			}
			String oldString = owner.inputField.getText().toString();
			if (!TextUtils.isEmpty(oldString)) {
				String newString = oldString.substring(0, oldString.length() - 1);// 去掉一个字符
				owner.inputField.setText(newString);// 设置新的内容
				owner.inputField.setSelection(owner.inputField.getText().length()); // 设置新的光标所在位置
			}
		} else if (primaryCode == 4876) {
			if (owner.actionListener != null) {
				owner.actionListener.onConfirm();
			}
		} else if (primaryCode == -4) {
			if (owner.resultListener != null) {
				owner.resultListener.onResult(editable.toString());
			}
		} else {
			editable.insert(start, Character.toString((char) primaryCode));
		}
	}

	@Override
	public void onPress(int primaryCode) {

	}

	@Override
	public void onRelease(int primaryCode) {

	}

	@Override
	public void onText(CharSequence text) {

	}

	@Override
	public void swipeDown() {

	}

	@Override
	public void swipeLeft() {

	}

	@Override
	public void swipeRight() {

	}

	@Override
	public void swipeUp() {

	}
}
