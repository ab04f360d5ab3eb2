/*
 * Runnable that switches the login pager to its second page when run.
 */
package com.torrizo.app.activities.account;

/*package*/ class LoginShowEmailTabTask implements Runnable {
    final LoginActivity activity;

    /*package*/ LoginShowEmailTabTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(1);
    }
}
