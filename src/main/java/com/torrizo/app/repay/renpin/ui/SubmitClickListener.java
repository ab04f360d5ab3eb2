/*
 * On submit, starts the fragment's balance request and refreshes the shown balance and the repay
 * button. It then records the click under EventCodes.codeB092 with label BP154_2, the same label
 * that the pay and charge clicks report.
 */
package com.torrizo.app.repay.renpin.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class SubmitClickListener implements View.OnClickListener {

    final RenPinRePayFragment fragment;

    SubmitClickListener(RenPinRePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.startBalanceRequest();

        // 更新余额数据
        fragment.refreshRenpinBalance();
        // The button refresh follows the balance refresh, so it uses whatever balance is set at
        // that moment; the request started above may finish later.
        fragment.refreshRepayButton();

        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB092, "BP154_2",
                null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), "BP154_2");
    }
}
