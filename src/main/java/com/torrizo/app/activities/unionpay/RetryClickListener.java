/*
 * Reloads the history-auth questions on click, after reporting the click to the NBS event tracer.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryClickListener implements View.OnClickListener {

    final UnionPayHistoryAuthActivity activity;

    RetryClickListener(UnionPayHistoryAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.loadQuestions();
    }

}
