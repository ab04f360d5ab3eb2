/*
 * Runnable that switches the login pager back to its first page and then hides the soft keyboard
 * from whichever view has focus.
 */
package com.torrizo.app.activities.account;

import com.torrizo.app.util.CommonMethod;

/*package*/ class LoginShowPhoneTabTask implements Runnable {
    final LoginActivity activity;

    /*package*/ LoginShowPhoneTabTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(0);
        CommonMethod.hideKeyboard(activity, activity.getCurrentFocus());
    }
}
