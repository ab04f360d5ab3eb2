/*
 * Closes the confirm dialog and then asks UnionPaySmallAuthActivity for the second question.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SecondQuestionClickListener implements View.OnClickListener {

    final UnionPaySmallAuthActivity activity;

    SecondQuestionClickListener(UnionPaySmallAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // confirmDialog must exist here, because there is no null check.
        activity.confirmDialog.dismiss();
        activity.requestSecondQuestion();
    }

}
