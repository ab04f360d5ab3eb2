/*
 * Hands a tap to the unpaid-period fragment's finishIfNoDebt after tracing it with NBSEventTrace,
 * which leaves the fragment to decide whether to close.
 */
package com.torrizo.app.jingdong.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UnPaidPeriodClickListener implements View.OnClickListener {


    final JDBaiTiaoUnPaidPeriodFragment fragment;


    UnPaidPeriodClickListener(final JDBaiTiaoUnPaidPeriodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.finishIfNoDebt();
    }
}
