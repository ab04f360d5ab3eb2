/*
 * Confirm button handler for AlipayNoticeDialog. It records the click with two analytics calls,
 * then opens AlipayActivity and closes the dialog.
 */
package com.torrizo.app.activities.alipay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class NoticeConfirmListener implements View.OnClickListener {
    final AlipayNoticeDialog dialog;

    NoticeConfirmListener(AlipayNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB094, "BP158_1", null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), "BP158_1");

        // openAlipay must run before dismiss, because it does nothing once the dialog is no longer
        // showing.
        dialog.openAlipay();
        dialog.dismiss();
    }
}
