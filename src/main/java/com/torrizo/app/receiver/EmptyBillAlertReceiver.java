package com.torrizo.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torrizo.app.R;
import com.torrizo.app.activities.mailimport.MailImportListActivity;
import com.torrizo.app.data.model.EmptyBillAlertConfig;
import com.torrizo.app.util.Notifications;

/**
 * The empty-bill alert (EmptyBillAlertService): a bill that should have arrived by mail did not;
 * the notification opens the mail import list so the user can import it again.
 */
public class EmptyBillAlertReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EmptyBillAlertConfig config = intent.getParcelableExtra("extras_empty_bill_import");
        if (config == null) {
            return;
        }
        String bankName = config.getBankName() == null ? "" : config.getBankName();
        String text = context.getString(R.string.empty_bill_alert_text, bankName);
        Intent open = new Intent(context, MailImportListActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notifications.notify2(context, context.getString(R.string.empty_bill_alert_title), text,
                System.currentTimeMillis(), (bankName + config.getBillId()).hashCode(), R.drawable.icon,
                R.drawable.icon, open);
    }
}
