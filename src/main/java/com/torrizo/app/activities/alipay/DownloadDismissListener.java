/*
 * Dismiss listener for AlipayDownloadDialog. It first finishes the owner activity if that is a
 * RepayEntryActivity, then passes the event to the caller's listener when one was set.
 */
package com.torrizo.app.activities.alipay;

import android.content.DialogInterface;

class DownloadDismissListener implements DialogInterface.OnDismissListener {
    final AlipayDownloadDialog dialog;

    DownloadDismissListener(AlipayDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog1) {
        dialog.finishRepayEntry();
        if (dialog.dismissListener != null) {
            dialog.dismissListener.onDismiss(dialog1);
        }
    }
}
