/*
 * Callback from the four-character input dialog that checks the entered value against the end of
 * the stored ID number before submitting. Empty input, input shorter than four characters, and a
 * mismatch each show a toast and return. A match clears securityCheckNeeded, hides the keyboard,
 * closes securityDialog and calls submitRepay.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.text.TextUtils;

import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.dialog.FourCharInputDialog;

class IdCardInputListener implements FourCharInputDialog.InputCallback {
	final FuyouStepTwoView view;
	
	IdCardInputListener(FuyouStepTwoView view){
		this.view = view;
	}
	
	@Override
	public void onInputComplete(String value) {
		if (TextUtils.isEmpty(value)) {
			view.showToast("请输入身份证后四位");
			return;
		} else if (value.length() < 4) {
			view.showToast("请输入身份证后四位");
			return;
		} else {
			// Lowercased before matching, so the comparison holds only if idCardNumber stores its
			// letters in lowercase.
			String inputIdCard = value.toLowerCase();
			if (!view.idCardNumber.endsWith(inputIdCard)) {
				CommonMethod.showToast(view.context, "输入的内容和证件号码不匹配");
				return;
			}
		}
		// Cleared before submitRepay, so that call runs with the check already passed.
		view.securityCheckNeeded = false;
		if (view.securityDialog != null) {
			CommonMethod.hideKeyboard(view.context, view.securityDialog.getInputView());
			if (view.securityDialog.isShowing())
				view.securityDialog.dismiss();
		}
		view.submitRepay();
	}
}
