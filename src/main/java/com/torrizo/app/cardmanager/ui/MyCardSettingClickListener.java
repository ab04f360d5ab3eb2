/*
 * Opens the fragment's settings on click, then logs event BP127 with AnalyticsUtil under
 * EventCodes.codeB087.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class MyCardSettingClickListener implements View.OnClickListener {
    final MyCardPackageFragment fragment;

    MyCardSettingClickListener(MyCardPackageFragment mycardpackagefragment) {
        this.fragment = mycardpackagefragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Settings open before the event is logged, so a throwing openSettings skips the tracking
        // calls.
        fragment.openSettings();
        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB087,
                "BP127", null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), "BP127");
    }
}
