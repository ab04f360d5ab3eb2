/*
 * Dismiss listener for AlipayNoticeDialog. It finishes a RepayEntryActivity owner first, then
 * forwards the event to the caller's listener when one was set.
 */
package com.torrizo.app.activities.alipay;

import android.content.DialogInterface;

class NoticeDismissListener implements DialogInterface.OnDismissListener {
    final AlipayNoticeDialog dialog;

    NoticeDismissListener(AlipayNoticeDialog dialog) {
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
