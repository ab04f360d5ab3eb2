/*
 * Routes a choice from the login screen's bottom dialog to a recovery screen. The dialog is closed
 * first. Positions 0 and 1 open FindPasswrodActivity for request 200 with a type and title, and
 * position 2 opens EMailAccountLoginActivity for request 206 instead.
 */
package com.torrizo.app.activities.account;

import android.content.Intent;
import android.view.View;

import com.torrizo.app.R;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

/*package*/ class LoginDialogItemListener implements BottomMultiButtonDialog.OnMultiButtonClickListener {

    final LoginActivity activity;

    /*package*/ LoginDialogItemListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMultiButtonClick(View parent, int position) {
        if(activity.loginDialog != null && activity.loginDialog.isShowing()) {
            activity.loginDialog.dismiss();
        }
        activity.loginDialog = null;

        String title = "";
        // Type 1 is chosen for the mobile item and 2 for the email item; any other position keeps
        // type 0 and an empty title and still opens the find-password screen.
        int type = 0;

        if(position == 0) {//手机号码找回
            AnalyticsUtil.trackPageActionBoth(activity, EventCodes.codeB004, "BP011", null);
            title = activity.getString(R.string.find_by_mobile);
            type = 1;
        } else if(position == 1) { //邮箱找回
            AnalyticsUtil.trackPageAction(activity, EventCodes.codeB004, "BP012", null);
            com.g.a.f.a(activity, "BP012");
            title = activity.getString(R.string.find_by_email);
            type = 2;
        } else if (position == 2) {// 51邮箱找回
            // The return skips the find-password launch below for this choice.
            Intent phoneAccountIntent = new Intent(activity, EMailAccountLoginActivity.class);
            activity.startActivityForResult(phoneAccountIntent, 206);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, FindPasswrodActivity.class);
        intent.putExtra("from_type", type);
        intent.putExtra("from_title", title);
        activity.startActivityForResult(intent, 200);
    }
}
