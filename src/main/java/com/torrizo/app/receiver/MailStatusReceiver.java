package com.torrizo.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.torrizo.app.data.model.email.MailParseStatusResult;

/**
 * Hands the mail import's progress (the status the import service broadcasts) to a listener, from
 * creation until destroy(). requestCode tells the listener's screen which import it follows.
 */
public class MailStatusReceiver extends BroadcastReceiver {
    public static final String ACTION_STATUS = "com.torrizo.app.activities.mailimport,MailParseStatusActivity.update";

    public interface StatusListener {
        void onStatusChanged(int requestCode, MailParseStatusResult result);
    }

    private final Context context;
    private final int requestCode;
    private StatusListener listener;

    public MailStatusReceiver(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION_STATUS));
    }

    public void setStatusListener(StatusListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MailParseStatusResult result = (MailParseStatusResult) intent.getSerializableExtra("MailParseStatusResult");
        if (listener != null && result != null) {
            listener.onStatusChanged(requestCode, result);
        }
    }
}
