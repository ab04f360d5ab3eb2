/*
 * Done-button handler for ChooseRepayChannelFragment. It records the click and calls
 * onRepayChanged on the host activity when that activity implements RepayChangeListener. It then
 * logs actionLogPrefix plus "_9" under the fragment's repay log tag.
 */
package com.torrizo.app.repay.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.util.AnalyticsUtil;

class ChooseRepayChannelDoneClickListener implements View.OnClickListener {

    final ChooseRepayChannelFragment fragment;

    ChooseRepayChannelDoneClickListener(ChooseRepayChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        FragmentActivity listener = fragment.getActivity();
        // A null activity fails isInstance, so a detached fragment still logs the event but
        // notifies no one.
        if (ChooseRepayChannelFragment.RepayChangeListener.class.isInstance(listener)) {
            ((ChooseRepayChannelFragment.RepayChangeListener) listener).onRepayChanged();
        }
        AnalyticsUtil.trackEvent(ZhangdanApplication.getInstance(), fragment.getRepayLogTag(), fragment.actionLogPrefix + "_9");
    }
}
