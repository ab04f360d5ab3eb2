/*
 * Keeps the bind-mobile activity's submit state in step with the number field. An entry of exactly
 * 11 characters stores the number, sets isSubmitting and enables the submit button; any other
 * non-empty length clears all three.
 */
package com.torrizo.app.activities.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class BindMobileTextWatcher implements TextWatcher {

	final BindMobileActivity activity;

	BindMobileTextWatcher(BindMobileActivity activity) {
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
		// Null or empty text changes nothing, so the flag, number and button keep the state set by
		// the last non-empty text.
		if (editable != null) {
			String str = editable.toString();
			if (!TextUtils.isEmpty(str)) {
				if (str.length() == 11) {
					activity.isSubmitting = true;
					activity.mobileNumber = str;
					activity.submitButton.setEnabled(true);
				} else {
					activity.isSubmitting = false;
					activity.mobileNumber = "";
					activity.submitButton.setEnabled(false);
				}
			}
		}
	}
}
