/*
 * Serves as the callback the list adapter hands to ad routing, so that a repay action opens
 * RepayEntryActivity from the adapter's host fragment.
 */
package com.torrizo.app.ubdetail.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.repay.ui.RepayEntryActivity;
import com.torrizo.app.util.AdRouteUtil;

class RepayStartCallback implements AdRouteUtil.AdClickListener {
    final UserBankInfoListAdapter adapter;

    RepayStartCallback(UserBankInfoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClick(UserBankInfo userBankInfo) {
        Fragment fragment = this.adapter.getHostFragment();
        // The host fragment is looked up when the click arrives. A missing, detached or removing
        // fragment, or one with no activity, makes the click do nothing.
        if (fragment != null && !fragment.isDetached() && !fragment.isRemoving()) {
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, RepayEntryActivity.class);
            intent.putExtra("user_bank_info", userBankInfo);
            intent.putExtra("pre_page_code", EventCodes.codeB007);
            int requestCode = 101;
            if (activity != null) {
                // Starting from the fragment sends the result with request code 101 back to that
                // fragment. The zero animations then make the screen switch with no transition.
                fragment.startActivityForResult(intent, requestCode);
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
