package com.torrizo.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.activities.repay.RepaymentNotifyActivity;
import com.torrizo.app.util.Notifications;

/**
 * A custom reminder's alarm: its message as a notification that opens the reminder notice.
 */
public class UserReminderNotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra("msg");
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Intent notice = new Intent(context, RepaymentNotifyActivity.class);
        notice.putExtra("content", content);
        notice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notifications.notify2(context, intent.getStringExtra("title"), content,
                intent.getLongExtra("alerm_time", System.currentTimeMillis()), content.hashCode(),
                R.drawable.icon, R.drawable.icon, notice);
    }
}
