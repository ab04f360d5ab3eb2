/*
 * Confirms the ticket choice. After the click is reported, the dialogs are dismissed, the selected
 * ticket ids are built into one string, and the activity finishes with that string.
 */
package com.torrizo.app.activities.fuyoupay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TicketConfirmListener implements View.OnClickListener {
    final ChooseMoneyTicketActivity activity;

    TicketConfirmListener(ChooseMoneyTicketActivity activity) {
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
