/*
 * Handles a tap on the WeChat Moments target of the share dialog. It traces the click, closes the
 * dialog, notifies the dialog's listener when one is set, and then records the analytics action.
 */
package com.torrizo.app.redbagshare.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class CircleShareClickListener implements View.OnClickListener {

    final WeiXinShareDialog dialog;

    CircleShareClickListener(WeiXinShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The dialog closes before the listener runs; the friend target leaves it open.
        dialog.dismiss();
        // The listener is optional, so a dialog without one still closes and records the tap.
        if (dialog.listener != null) {
            dialog.listener.onCircleShare();
        }
        AnalyticsUtil.trackPageAction(
                ZhangdanApplication.getInstance(), EventCodes.codeB099, "BP162_2", null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), "BP162_2");
    }
}
