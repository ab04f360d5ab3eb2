package com.torrizo.app.fortune;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

import com.torrizo.app.R;

/**
 * 键盘控制器
 */
public class KeyboardController {
	private Keyboard			keyboard;
	private KeyboardView		keyboardView;
	EditText					inputField;

	KeyboardActionListener	 actionListener;
	KeyboardResultListener	 resultListener;
	private KeyboardView.OnKeyboardActionListener	keyActionHandler	= new KeyboardActionHandler(this);

	/**
	 * 设置键盘的动作监听
	 * 
	 * @param listener
	 */
	public void setActionListener(KeyboardActionListener listener) {
		this.actionListener = listener;
	}

	/**
	 * 设置点击确认时的监听
	 * 
	 * @param listener
	 */
	public void setResultListener(KeyboardResultListener listener) {
		this.resultListener = listener;
	}

	/**
	 * 创建一个键盘控制器
	 * 
	 * @param keyboardView
	 *            键盘布局
	 * @param inputField
	 *            输入框
	 * @param keyboardXmlId
	 *            键盘的 xml 资源
	 */
	public KeyboardController(Context context, KeyboardView keyboardView, EditText inputField,
			int keyboardXmlId) {
		this.inputField = inputField;
		keyboard = new Keyboard(context, keyboardXmlId);
		keyboardView.setKeyboard(keyboard);
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(false);
		keyboardView.setVisibility(View.VISIBLE);
		keyboardView.setOnKeyboardActionListener(keyActionHandler);
		this.keyboardView = keyboardView;

		inputField.setOnTouchListener(new PasswordTouchListener(this));
	}

	public KeyboardController(Context context, KeyboardView keyboardView, EditText inputField) {
		this.inputField = inputField;
		keyboard = new Keyboard(context, R.xml.keyboardnumber);
		keyboardView.setKeyboard(keyboard);
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(false);
		keyboardView.setVisibility(View.VISIBLE);
		keyboardView.setOnKeyboardActionListener(keyActionHandler);
		this.keyboardView = keyboardView;

		inputField.setOnTouchListener(new NumberTouchListener(this));
	}

	public void show() {
		keyboardView.setVisibility(View.VISIBLE);
	}

	/**
	 * 键盘动作监听
	 */
	public interface KeyboardActionListener {

		/**
		 * 当点击删除按钮时
		 */
		void onDelete();

		/**
		 * 点击完成按钮
		 */
		void onConfirm();
	}

	/**
	 * 键盘结果监听器
	 */
	public interface KeyboardResultListener {

		void onResult(String pwd);
	}
}
