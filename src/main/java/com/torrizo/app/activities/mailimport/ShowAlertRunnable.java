/*
 * Posted to show a single-button alert on the mail account list. It replaces any alert already
 * shown in the shared changeBoxDialog slot, and its button only closes it. Nothing happens once
 * the activity is finishing.
 */
package com.torrizo.app.activities.mailimport;

import android.text.TextUtils;

import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

class ShowAlertRunnable implements Runnable {
    final MailImportListActivity activity;
    final String title;
    final String message;

    ShowAlertRunnable(MailImportListActivity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        // Showing a dialog for a finishing activity can fail with a window token error, so the
        // runnable returns early.
        if (activity.isFinishing()) {
            return;
        }

        AnalyticsUtil.trackPageAction(activity, EventCodes.codeB064, "BP083", null);
        com.g.a.f.a(activity, "BP083");

        if (activity.changeBoxDialog != null && activity.changeBoxDialog.isShowing()) {
            activity.changeBoxDialog.dismiss();
        }

        activity.changeBoxDialog = new SingleButtonDialog(activity);
        // title fills the dialog's message and message fills its title; the title is set only when
        // message is non-empty.
        activity.changeBoxDialog.setMessage(title);
        if (!TextUtils.isEmpty(message)) {
            activity.changeBoxDialog.setTitleText(message);
        }
        activity.changeBoxDialog.setButton(new AlertOkClickListener(this), "我知道了");
        activity.changeBoxDialog.show();
    }
}
