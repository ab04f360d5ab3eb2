/*
 * Close-button handler for AllPaidBillFragment. It records the click and calls onRepayConfirmed on
 * the host activity when that activity implements PaidBillCallback. It then logs event BP091 under
 * the fragment's entry id.
 */
package com.torrizo.app.repay.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.util.AnalyticsUtil;

class AllPaidBillCloseClickListener implements View.OnClickListener {

    final AllPaidBillFragment fragment;

    AllPaidBillCloseClickListener(AllPaidBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        FragmentActivity callback = fragment.getActivity();
        // isInstance is false for a null activity, so a detached fragment skips the callback but
        // still logs the event.
        if (AllPaidBillFragment.PaidBillCallback.class.isInstance(callback)) {
            ((AllPaidBillFragment.PaidBillCallback) callback).onRepayConfirmed();
        }
        AnalyticsUtil.trackEvent(ZhangdanApplication.getInstance(), fragment.getEntryId(), "BP091");
    }

}
