/*
 * Handles the OK tap of WxPayServerDialog. It records a page action for code B096 with the BP159
 * label, makes a second call with the same label, and then hands the click to the caller's
 * listener. It does not dismiss the dialog itself.
 */
package com.torrizo.app.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class WxPayOkClickListener implements View.OnClickListener {
    final WxPayServerDialog dialog;

    WxPayOkClickListener(WxPayServerDialog wxPayServerDialog) {
        this.dialog = wxPayServerDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB096, "BP159", null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), "BP159");
        // The caller's listener is read at click time, so it can be set at any point before the
        // tap.
        if (dialog.okClickListener != null) {
            dialog.okClickListener.onClick(v);
        }
    }
}
