/*
 * Handler for the never-show choice on the fragment's weixinHintDialog. It closes the dialog,
 * stores "true" under the common preference key never_show, and then calls launchWeixinPay just as
 * ChooseRepayChannelShowClickListener does.
 */
package com.torrizo.app.repay.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.AppPreferences;

class ChooseRepayChannelNeverShowClickListener implements View.OnClickListener {

    final ChooseRepayChannelFragment fragment;

    ChooseRepayChannelNeverShowClickListener(ChooseRepayChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.weixinHintDialog.dismiss();
        // The flag is written before launchWeixinPay runs, so it stays stored even if that launch
        // fails.
        AppPreferences.setCommonValue(ZhangdanApplication.getInstance(), "never_show", "true");
        fragment.launchWeixinPay();
    }
}
