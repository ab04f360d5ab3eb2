/*
 * Opens the unpaid-period screen for the debt of one adapter row. holder.debtId is read at click
 * time, so whatever value the row holds then is the one used.
 */
package com.torrizo.app.jingdong.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BillInfoClickListener implements View.OnClickListener {


    final JDBillInfoAdapter adapter;
    final JDBillInfoAdapter.RemainingItem holder;

    BillInfoClickListener(final JDBillInfoAdapter adapter, final JDBillInfoAdapter.RemainingItem holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Activity activity;
        Context context = v.getContext();
        // The screen is started only from an Activity context; from any other context the tap is
        // traced and nothing else happens.
        if (Activity.class.isInstance(context)) {
            activity = Activity.class.cast(context);
            JDBaiTiaoUnPaidPeriodActivity.start(activity, holder.debtId);
        }

    }

}
