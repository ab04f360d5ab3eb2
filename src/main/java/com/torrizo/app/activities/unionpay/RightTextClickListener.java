package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The title bar's right text ("退出") leaves the deals page.
 */
class RightTextClickListener implements View.OnClickListener {

    final UnionDpWebActivity activity;

    RightTextClickListener(UnionDpWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }
}
