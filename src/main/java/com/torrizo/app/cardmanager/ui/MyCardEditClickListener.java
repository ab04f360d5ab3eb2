/*
 * Puts MyCardPackageFragment into edit mode, refreshes its edit controls and card list, and logs
 * event BP131.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class MyCardEditClickListener implements View.OnClickListener {
    final MyCardPackageFragment fragment;

    MyCardEditClickListener(MyCardPackageFragment mycardpackagefragment) {
        this.fragment = mycardpackagefragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The flag is set before updateEditMode and refreshCardList so both see edit mode on; this
        // click never turns it off.
        fragment.isEditMode = true;
        fragment.updateEditMode();
        fragment.refreshCardList();
        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB087,
                "BP131", null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), "BP131");
    }
}
