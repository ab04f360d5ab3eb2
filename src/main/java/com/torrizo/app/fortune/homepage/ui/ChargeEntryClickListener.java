/*
 * Handles the charge entry. It marks the source as code 2 and builds an intent for ChargeActivity.
 * It passes that intent to PageRouter.openAccount instead of starting it directly, then reports a
 * fund click under page id 7.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.charge.ui.ChargeActivity;
import com.torrizo.app.fortune.openaccount.ui.OpenAccountUi;
import com.torrizo.app.util.PageRouter;

/**
 * 点击充值
 */
class ChargeEntryClickListener implements View.OnClickListener {
    ChargeEntryClickListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
NBSEventTrace.onClickEvent(view);
        // FortuneTagClickListener sends the same value 2 as its from_code jump parameter.
        FortuneApi.setFromCode(2);
        Intent intent = new Intent(this.fragment.getActivity(), ChargeActivity.class);
        FortuneApi.setFromCode(2);
        PageRouter.openAccount(fragment.getActivity(), new OpenAccountUi.ActivityResultRequest(intent, -1));
        this.fragment.trackFundClick(this.fragment.getTrackPageId7());
    }

    final FortuneHomePageFragment fragment;
}
