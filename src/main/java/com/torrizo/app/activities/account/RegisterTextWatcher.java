/*
 * Keeps RegisterActivity's mobileFilled flag, activeMobile and register button in step with the
 * number field. Exactly 11 characters sets the flag, stores the number and enables the button; any
 * other non-empty length clears them and disables the button.
 */
package com.torrizo.app.activities.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 手机号码编辑监听
 */
class RegisterTextWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterTextWatcher(RegisterActivity activity) {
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

            // Empty text changes nothing, so the state from the last non-empty text stays.
            if (!TextUtils.isEmpty(mobile)) {
                if (mobile.length() == 11) {
                    activity.mobileFilled = true;
                    // activeMobile is also the number that RegisterVerifyListener sends a code to
                    // and that RegisterHandler quotes in its prompt.
                    activity.activeMobile = mobile;
                    activity.registButton.setEnabled(true);
                } else {
                    activity.mobileFilled = false;
                    activity.activeMobile = "";
                    activity.registButton.setEnabled(false);
                }
            }
        }
    }
}
