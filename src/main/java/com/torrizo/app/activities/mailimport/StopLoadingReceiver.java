package com.torrizo.app.activities.mailimport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Local broadcast "com.u51.zhangdan.pasermail.stoploding": the mail parse has stopped, so the
 * list screen closes its progress dialogs.
 */
class StopLoadingReceiver extends BroadcastReceiver {

    final MailImportListActivity activity;

    StopLoadingReceiver(MailImportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.postCloseDialogs();
        activity.dismissWaitDialog();
    }
}
