/*
 * Confirm button handler for ShareRedMoneyDialog: with a listener set it dismisses the dialog and
 * calls onConfirm, and without one the dialog stays open.
 */
package com.torrizo.app.activities.renpinpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class ShareRedMoneyConfirmListener implements View.OnClickListener {
    final ShareRedMoneyDialog dialog;

    ShareRedMoneyConfirmListener(ShareRedMoneyDialog shareredmoneydialog) {
        dialog = shareredmoneydialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (dialog.listener != null) {
            dialog.dismiss();
            dialog.listener.onConfirm();
        }
        // The click is tracked whether or not a listener is set.
        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB098, "BP161", null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), "BP161");
    }
}
