/*
 * An ActionListener that opens the bind-mobile screen for a result. The outcome returns to the
 * activity's result handling.
 */
package com.torrizo.app.activities.advertise;

import android.content.Intent;

import com.torrizo.app.activities.account.BindMobileActivity;
import com.torrizo.app.listener.ActionListener;

class BindMobileCallback implements ActionListener {
    final WebAdvertiseActivity activity;

    BindMobileCallback(WebAdvertiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent();
        intent.setClass(activity, BindMobileActivity.class);
        // The result comes back under request code 23000, so the activity's result handling must
        // check for that same value.
        activity.startActivityForResult(intent, 23000);
    }
}
