/*
 * Follows the same flow as ShowAlertRunnable, but the single button runs a listener supplied by
 * the caller. It skips a finishing activity, logs the page action, replaces any showing dialog in
 * changeBoxDialog, and shows the new one.
 */
package com.torrizo.app.activities.mailimport;

import android.text.TextUtils;
import android.view.View;

import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

class ShowAlertWithListenerRunnable implements Runnable {
    final MailImportListActivity activity;
    final String title;
    final String message;
    final View.OnClickListener listener;

    ShowAlertWithListenerRunnable(MailImportListActivity activity, String title, String message,
                                  View.OnClickListener listener) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }

        AnalyticsUtil.trackPageAction(activity, EventCodes.codeB064, "BP083", null);
        com.g.a.f.a(activity, "BP083");
        if (activity.changeBoxDialog != null && activity.changeBoxDialog.isShowing()) {
            activity.changeBoxDialog.dismiss();
        }

        activity.changeBoxDialog = new SingleButtonDialog(activity);
        // title goes to the dialog message and message to its title; the title is set only when
        // message is non-empty.
        activity.changeBoxDialog.setMessage(title);
        if (!TextUtils.isEmpty(message)) {
            activity.changeBoxDialog.setTitleText(message);
        }
        // No close handler is added here, unlike ShowAlertRunnable, so closing the dialog is left
        // to the caller's listener.
        activity.changeBoxDialog.setButton(listener, "确定");
        activity.changeBoxDialog.show();
    }
}
