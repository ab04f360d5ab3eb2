/*
 * Dismisses the history-auth choice dialog and then reloads questions: loadQuestionsRetry when
 * built with flag true, loadQuestions otherwise.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogActionListener implements View.OnClickListener {

    final UnionPayHistoryAuthActivity activity;
    final boolean flag;

    DialogActionListener(UnionPayHistoryAuthActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // choiceDialog is dismissed without a null check, so it must already be set when this
        // listener fires.
        activity.choiceDialog.dismiss();
        if (flag) {
            activity.loadQuestionsRetry();
        } else {
            activity.loadQuestions();
        }
    }
};
