package com.torrizo.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.activities.repay.RepaymentNotifyActivity;
import com.torrizo.app.util.Notifications;

/**
 * The loan repayment alarm (AlarmUtil.scheduleLoanNotify): a notification that opens the
 * repayment notice of the loan's bill.
 */
public class UserLoanNotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra("msg");
        String title = intent.getStringExtra("title");
        long ubId = intent.getLongExtra("ubid", 0);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Intent notice = new Intent(context, RepaymentNotifyActivity.class);
        notice.putExtra("content", content);
        notice.putExtra("ub_id", ubId);
        notice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notifications.notify2(context, title, content, intent.getLongExtra("alerm_time", System.currentTimeMillis()),
                content.hashCode(), R.drawable.icon, R.drawable.icon, notice);
    }
}
