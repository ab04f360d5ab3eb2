/*
 * Scroll listener that hides the soft keyboard once the activity's scroll view has moved more than
 * 5 pixels from the top.
 */
package com.torrizo.app.activities.mailimport;

import android.view.ViewTreeObserver;

import com.torrizo.app.util.CommonMethod;

/**
 * 增加滑动隐藏软键盘。
 */
class LocalLoginScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final MailImportLocalLoginActivity activity;
    LocalLoginScrollListener(MailImportLocalLoginActivity activity) {
        this.activity = activity;
    }
    public void onScrollChanged() {
            if (this.activity.scrollView.getScrollY() > 5) {
                // The keyboard is hidden relative to the email field, so both loginHelper and
                // emailInput must exist before the call.
                if (this.activity.loginHelper!=null&&this.activity.loginHelper.emailInput!=null) {
                    CommonMethod.hideKeyboard(this.activity, activity.loginHelper.emailInput);
                }
            }
    }
}
