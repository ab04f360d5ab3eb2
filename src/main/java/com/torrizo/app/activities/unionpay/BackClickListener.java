package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Back: closes the verify screen.
 */
class BackClickListener implements View.OnClickListener {

    final UnionVerifyActivity activity;

    BackClickListener(UnionVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }
}
