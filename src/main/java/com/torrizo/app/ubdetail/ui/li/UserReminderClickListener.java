/*
 * Forwards a tap on a reminder row to the holder's adClickListener, passing the item's bankInfo,
 * after reporting the tap to NBSEventTrace.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ubdetail.item.ReminderItem;

class UserReminderClickListener implements View.OnClickListener {

    final UserReminderInfoDetailViewHolder holder;
    final ReminderItem item;

    UserReminderClickListener(UserReminderInfoDetailViewHolder holder, ReminderItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The listener is read at click time, so one set after binding still works. If none is
        // set, the tap does nothing.
        if (holder.adClickListener != null) {
            holder.adClickListener.onAdClick(item.bankInfo);
        }
    }
}
