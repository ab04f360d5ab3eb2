/*
 * Starts loading money tickets when submit is clicked. The loading flag is set on the first click,
 * and from then on clicks do nothing until something clears it.
 */
package com.torrizo.app.activities.fuyoupay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TicketSubmitListener implements View.OnClickListener {
    final ChooseMoneyTicketActivity activity;

    TicketSubmitListener(ChooseMoneyTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        if (!activity.loading)
        {
            activity.loading = true;
            if (activity.account != null) {
                activity.loadTask = activity.new LoadTicketTask();
                // The arguments are passed in the order user id, token, user name, bank id.
                activity.loadTask.c(new String[] { activity.account.getUserId(), activity.account.getToken(), activity.userName, activity.bankId });
            }
        }
    }
}
