/*
 * Runnable that shows the soft keyboard on the login helper's email field, the counterpart to
 * LocalLoginScrollListener hiding it on scroll.
 */
package com.torrizo.app.activities.mailimport;

import com.torrizo.app.util.CommonMethod;

class ShowTipRunnable implements Runnable {
    final MailImportLocalLoginActivity activity;
    ShowTipRunnable(MailImportLocalLoginActivity activity) {
        this.activity = activity;
    }

    public void run() {
        CommonMethod.showKeyboard(this.activity, activity.loginHelper.emailInput);
    }
}
