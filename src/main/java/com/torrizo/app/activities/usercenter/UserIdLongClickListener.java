/*
 * Copies the activity's userId to the clipboard on a long press and shows a toast saying so.
 */
package com.torrizo.app.activities.usercenter;

import android.text.TextUtils;
import android.view.View;

import com.torrizo.app.util.CommonMethod;

class UserIdLongClickListener implements View.OnLongClickListener {

    final UserCenterActivity activity;

    UserIdLongClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // When the id is null or empty, or the activity is finishing, nothing is copied and false
        // lets the long press go to other handling.
        if (!TextUtils.isEmpty(activity.userId) && !activity.isFinishing()) {
            CommonMethod.showToast(activity.getApplicationContext(), "用户ID已经添加到系统剪切板!");
            CommonMethod.copyToClipboard(activity.getApplicationContext(), activity.userId);
            // Returning true consumes the long press so no normal click follows.
            return true;
        }
        return false;
    }
}
