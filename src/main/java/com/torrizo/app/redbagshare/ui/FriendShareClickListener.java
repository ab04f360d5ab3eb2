/*
 * Handles a tap on the WeChat friend target: it traces the click, calls onFriendShare on the
 * dialog's listener when one is set, and records the analytics action. The dialog stays open.
 */
package com.torrizo.app.redbagshare.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class FriendShareClickListener implements View.OnClickListener {

    final WeiXinShareDialog dialog;

    FriendShareClickListener(WeiXinShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A dialog without a listener still records the tap but shares nothing.
        if (dialog.listener != null) {
            dialog.listener.onFriendShare();
        }
        AnalyticsUtil.trackPageAction(
                ZhangdanApplication.getInstance(), EventCodes.codeB099, "BP162_1", null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), "BP162_1");
    }
}
