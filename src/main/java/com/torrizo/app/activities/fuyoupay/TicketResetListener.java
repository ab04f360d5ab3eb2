/*
 * Handles the reset button. The click is reported and the ticket screen's dialogs are dismissed,
 * and no other step is taken here.
 */
package com.torrizo.app.activities.fuyoupay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TicketResetListener implements View.OnClickListener {
    final ChooseMoneyTicketActivity activity;

    TicketResetListener(ChooseMoneyTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        activity.dismissDialogs();
    }
}
