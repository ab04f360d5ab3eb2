package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.CardStatusPoster;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

/**
 * Toggles the card lock.
 */
class MyCardLockClickListener implements View.OnClickListener {
    final MyCardPackageFragment fragment;

    MyCardLockClickListener(MyCardPackageFragment mycardpackagefragment) {
        this.fragment = mycardpackagefragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A selected image means unlocked: the click turns the lock on again. Otherwise the
        // fragment opens the lock screen to unlock, which may not finish at once.
        if (fragment.lockerImage.isSelected()) {
            CardStatusPoster.setEnabled(true);
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
                    EventCodes.codeB087, "BP126_2", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP126_2");
        } else {
           fragment.requestLock();
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
                    EventCodes.codeB087, "BP126_1", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP126_1");
        }
    }
}
