/*
 * Handles a repay request for a UserBankInfo while the fragment's activity exists and is not
 * finishing. It opens RepayEntryActivity for a result with request code 101 and no transition
 * animation. When the fragment's loaded flag is set, as PerformPayClickRunnable does before its
 * simulated click, the intent also carries from_repay_right_now and the flag is cleared. Only the
 * next launch after that click gets the extra.
 */
package com.torrizo.app.ubdetail.ui;

import android.app.Activity;
import android.content.Intent;

import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.repay.ui.RepayEntryActivity;
import com.torrizo.app.util.AdRouteUtil;

class UserBankRepayCallback implements AdRouteUtil.AdClickListener {
    final UserBankDetailFragment fragment;

    UserBankRepayCallback(UserBankDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClick(UserBankInfo ubi) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(fragment.getActivity(), RepayEntryActivity.class);

            intent.putExtra("user_bank_info", ubi);
            intent.putExtra("pre_page_code", EventCodes.codeB088_1);
            if (fragment.loaded) {
                intent.putExtra("from_repay_right_now", true);
                fragment.loaded = false;
            }

            fragment.startActivityForResult(intent, 101);
            activity.overridePendingTransition(0, 0);
        }
    }
}
