/*
 * Asks UnionPaySmallAuthActivity for the first question on click, with no dialog to close first,
 * unlike SecondQuestionClickListener.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RequestFirstQuestionClickListener implements View.OnClickListener {

    final UnionPaySmallAuthActivity activity;

    RequestFirstQuestionClickListener(UnionPaySmallAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.requestFirstQuestion();
    }
}
