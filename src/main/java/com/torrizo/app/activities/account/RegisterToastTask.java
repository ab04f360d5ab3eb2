/*
 * A Runnable that shows a fixed message as a toast through the activity's application context, so
 * the toast can be posted and shown later on a handler's thread.
 */
package com.torrizo.app.activities.account;

import com.torrizo.app.util.CommonMethod;

class RegisterToastTask implements Runnable {
    final RegisterActivity activity;
    final String message;

    RegisterToastTask(RegisterActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        CommonMethod.showToast(activity.getApplicationContext(), message);
    }
}
