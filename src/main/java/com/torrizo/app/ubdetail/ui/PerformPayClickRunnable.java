/*
 * Runnable that acts only while the fragment's activity exists and is not finishing: it sets the
 * fragment's loaded flag and then simulates a click on its getUbDetailPayAndState view.
 */
package com.torrizo.app.ubdetail.ui;

import android.app.Activity;

class PerformPayClickRunnable implements Runnable {
    final UserBankDetailFragment fragment;

    PerformPayClickRunnable(UserBankDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (null != activity && !activity.isFinishing()) {
            fragment.loaded = true;
            fragment.getUbDetailPayAndState.performClick();
        }
    }
}
