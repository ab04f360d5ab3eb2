/*
 * Validates the trade password on confirm. The format is checked first, then the match with the
 * confirmation field. Only when both pass does it cache the password under "trade_password", hide
 * the keyboard and navigate on.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.fortune.openaccount.model.OpenAccountCache;

class SetPasswordConfirmListener implements View.OnClickListener {
    final SetPasswordFragment fragment;

    SetPasswordConfirmListener(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String trimPwd = fragment.passWordEditText.getEditableText().toString().trim();
        if (SetPasswordFragment.isPasswordInvalid(trimPwd)) {
            fragment.showFormatError();
        } else {
            // The confirmation is read only after the format check passes; both values are
            // trimmed, so " abc1 " and "abc1" count as equal.
            String confirmPwd = fragment.confirmPasswordEditText.getEditableText().toString().trim();
            if (!trimPwd.equals(confirmPwd)) {
                fragment.showMismatchError();
            } else {
                OpenAccountCache.getInstance().put("trade_password", trimPwd);
                fragment.hideKeyboard();
                fragment.navigateNext(fragment.getPasswordResult());
            }
        }
    }
}
