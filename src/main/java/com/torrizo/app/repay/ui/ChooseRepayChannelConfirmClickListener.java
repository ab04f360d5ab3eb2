/*
 * Confirm-button handler for ChooseRepayChannelFragment. It logs the action name formed from
 * actionLogPrefix plus "_8", plays sound effect 2, activates the fragment's user bank and then
 * closes the activity.
 */
package com.torrizo.app.repay.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.repay.UserBankUpdater;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.SoundEffectPlayer;

class ChooseRepayChannelConfirmClickListener implements View.OnClickListener {

    final ChooseRepayChannelFragment fragment;

    ChooseRepayChannelConfirmClickListener(ChooseRepayChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The same name goes both to AnalyticsUtil under the repay log tag and to com.g.a.f.a on
        // the next line; for example, prefix P gives P_8.
        AnalyticsUtil.trackPageAction(fragment.getActivity(), fragment.getRepayLogTag(), fragment.actionLogPrefix + "_8", null);
        com.g.a.f.a(fragment.getActivity(), fragment.actionLogPrefix + "_8");
        SoundEffectPlayer.getInstance(ZhangdanApplication.getInstance()).playSound(2, false);
        // Activation is issued before the activity is closed.
        UserBankUpdater.activateUserBank(ZhangdanApplication.getInstance(), fragment.userBankInfo);
        fragment.finishActivity();
    }
}
