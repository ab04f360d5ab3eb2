/*
 * Runs once the check-mark animation ends, after parsing reaches full progress. It hands the
 * parsed bill list to the result screen and replaces the status screen with it.
 */
package com.torrizo.app.activities.mailimport;

import android.content.Intent;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.widget.CircleMarkProgressView;

class AnimationEndListener implements CircleMarkProgressView.AnimationEndCallback {
    final MailParseProgressListener parent;

    AnimationEndListener(MailParseProgressListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd() {
        ZhangdanApplication ZhangdanApplication = (ZhangdanApplication) parent.activity.getApplication();
        // The bill list goes through the application's object cache under this key, so only the
        // mail name and source type travel as intent extras.
        ZhangdanApplication.putCacheObject("bill_mail_result", parent.activity.billList);

        Intent intent = new Intent();
        intent.setClass(parent.activity, MailParseResultActivity.class);
        intent.putExtra("extra_mail_name", parent.activity.mailAddress);
        intent.putExtra("extra_from_type", parent.activity.fromType);
        parent.activity.startActivity(intent);
        parent.activity.overridePendingTransition(R.anim.in_from_right, R.anim.no_anim);
        // Finishing right after the start means going back from the result screen skips the status
        // screen.
        parent.activity.finish();
    }
}
