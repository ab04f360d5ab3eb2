/*
 * Keeps the find-password activity's flag, stored number and OK button in step with the number
 * field: exactly 11 characters sets the flag, stores the number and enables the button, and any
 * other non-empty length undoes all three.
 */
package com.torrizo.app.activities.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class FindPasswordTextWatcher implements TextWatcher {

	final FindPasswrodActivity activity;

	FindPasswordTextWatcher(FindPasswrodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (editable != null) {
			String mobile = editable.toString();

			// Empty text changes nothing, so the last state stays.
			if (!TextUtils.isEmpty(mobile)) {
				if (mobile.length() == 11) {
					activity.flag = true;
					activity.mobile = mobile;
					activity.okButton.setEnabled(true);
				} else {
					activity.flag = false;
					activity.mobile = "";
					activity.okButton.setEnabled(false);
				}
			}
		}
	}
}
