/*
 * Handles the retry button in the same way as the confirm button: the dialogs are dismissed, the
 * selected ticket ids are built, and the activity finishes with them.
 */
package com.torrizo.app.activities.fuyoupay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TicketRetryListener implements View.OnClickListener {
    final ChooseMoneyTicketActivity activity;

    TicketRetryListener(ChooseMoneyTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        activity.dismissDialogs();
        String ids = activity.buildSelectedIds();
        activity.finishWithIds(ids);
    }
}
