/*
 * Click handler for the update-card action: it sends analytics events and, when the fragment has
 * card info, shows the import message and starts the rotating indicator. It then clears the
 * fragment's pending callbacks and starts a silent sync.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

/**
 * 更新卡点击事件
 */
class ImportCardClickListener implements View.OnClickListener {
    final CardBaseFragment fragment;

    ImportCardClickListener(CardBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String oldEventCode = EventCodes.codeB088_1;
        // The event code is codeB088_2 for a DebitCardDetailFragment and codeB088_1 for any other
        // fragment.
        String eventCode = oldEventCode;
        if (DebitCardDetailFragment.class.isInstance(fragment)) {
            eventCode = EventCodes.codeB088_2;
        }

        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
                eventCode, "BP137", null);
        com.g.a.f.a(ZhangdanApplication.getInstance(),
                "BP137");
        // Without card info only the events are sent, and the view is left unchanged.
        if (fragment.cardInfo != null) {
            fragment.bankCardImportMsg.setVisibility(View.VISIBLE);
            fragment.startRotateAnimation();
            fragment.removeCallbacks();
            fragment.startSilentSync();
        }
    }
}
