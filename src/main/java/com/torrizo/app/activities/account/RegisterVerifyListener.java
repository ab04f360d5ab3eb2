/*
 * Handles the verify-code button of the registration screen. When the number is complete and
 * SmsVerifyFlags reports no wait left for it, the listener records the action and starts the
 * activity's SendCodeThread; otherwise it shows a toast.
 */
package com.torrizo.app.activities.account;

import android.util.Log;
import android.view.View;

import com.torrizo.app.R;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.SmsVerifyFlags;
import com.torrizo.app.widget.VerifyTextButton;

/**
 * 验证码监听
 */
class RegisterVerifyListener implements VerifyTextButton.OnVerifyClickListener {

    final RegisterActivity activity;

    RegisterVerifyListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifyClick(View view) {
        if (activity.mobileFilled) {
            String[] verifyFlag = SmsVerifyFlags.getVerifyFlag(activity.activeMobile);
            // The value comes from the stored send record for this number.
            int remain = SmsVerifyFlags.parseVerifyFlag(verifyFlag);
            Log.d("RegisterActivity", "parseVerifyFlag " + remain);
            // A positive value blocks sending and is formatted into the frequency message.
            if (remain > 0) {
                activity.showToastText(activity.getResources().getString(R.string.frequency_verify, remain));
            } else {
                // The action is recorded only when a code is actually sent.
                AnalyticsUtil.trackPageActionBoth(activity, EventCodes.codeB002, "BP002", null);
                com.g.a.f.a(activity, "BP002");
                activity.new SendCodeThread().start();
            }
        } else {
            activity.showToastRes(R.string.mobile_num);
        }
    }
}
