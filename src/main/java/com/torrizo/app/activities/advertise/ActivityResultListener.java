/*
 * Passes each activity result received through the banka listener interface straight to
 * WebAdvertiseActivity.onWebAdverActivityResult, with the same arguments.
 */
package com.torrizo.app.activities.advertise;

import android.content.Intent;

import com.torrizo.app.activities.banka.BankaActivity;

class ActivityResultListener implements BankaActivity.OnWebAdverActivityRefultListener {
    final WebAdvertiseActivity activity;

    ActivityResultListener(WebAdvertiseActivity target) {
        activity = target;
    }

    @Override
    public void onActivityRefult(int requestCode, int resultCode, Intent data) {
        activity.onWebAdverActivityResult(requestCode, resultCode, data);
    }
}
