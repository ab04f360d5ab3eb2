package com.torrizo.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.repay.RepaymentNotifyActivity;
import com.torrizo.app.util.Notifications;

/**
 * The bill repayment alarm: shows the reminder as a notification that opens the repayment
 * notice. An alarm set for another user than the one signed in now is dropped.
 */
public class RepaymentNotifyReceiver extends BroadcastReceiver {

    public static String userIdKey = "user_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra("alarm_content");
        String title = intent.getStringExtra("alarm_title");
        long ubId = intent.getLongExtra("ub_id", 0);
        int bankId = intent.getIntExtra("bank_id", 0);
        String userId = intent.getStringExtra(userIdKey);
        String currentUserId = ZhangdanApplication.getInstance().getCurrentUserId();
        if (TextUtils.isEmpty(content) || currentUserId == null
                || (userId != null && !currentUserId.equals(userId))) {
            return;
        }
        Intent notice = new Intent(context, RepaymentNotifyActivity.class);
        notice.putExtra("content", content);
        notice.putExtra("ub_id", ubId);
        notice.putExtra("bank_id", bankId);
        notice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notifications.notify2(context, title, content, System.currentTimeMillis(), content.hashCode(),
                R.drawable.icon, R.drawable.icon, notice);
    }
}
