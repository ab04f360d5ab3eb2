/*
 * Opens ChargeActivity from the repay fragment when the charge view is clicked, after resetting
 * FortuneApi's from-code. It then reports the click under EventCodes.codeB092 with label BP154_2.
 */
package com.torrizo.app.repay.renpin.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.charge.ui.ChargeActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class ChargeClickListener implements View.OnClickListener {

    final RenPinRePayFragment fragment;

    ChargeClickListener(RenPinRePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The reset comes before startActivity, so the from-code is already cleared when
        // ChargeActivity is launched.
        FortuneApi.resetFromCode();
        Intent intent = new Intent(fragment.getActivity(), ChargeActivity.class);
        fragment.startActivity(intent);
        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB092, "BP154_2",
                null);
        // The same BP154_2 label is also passed here with the application context;
        // PayClickListener and SubmitClickListener report the same label.
        com.g.a.f.a(ZhangdanApplication.getInstance(), "BP154_2");
    }
}
