/*
 * Shows one bill entry as a row, with a title on the left and an amount on the right, and opens an
 * amount dialog when the row is tapped. The holder owns a single AmountClickListener created in
 * its constructor. Each bindData call points that listener at the entry's bill and reattaches it
 * to the row, so a click acts on the bill most recently bound to this reused row.
 */
package com.torrizo.app.ur.detail.viewholder;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;


import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.ur.detail.view.BillEntry;
import com.torrizo.app.ur.detail.ui.SetReminderLineAmountDialog;
import com.torrizo.app.util.LogUtil;

public class UserReminderItemChildViewHolder extends com.a.a.c.a_2 {

    @Bind(R.id.v8_base_group_item_left)
    public TextView v8BaseGroupItemLeft;
    @Bind(R.id.v8_base_group_item_right)
    public TextView v8BaseGroupItemRight;

    private AmountClickListener clickListener;

    public UserReminderItemChildViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        clickListener = new AmountClickListener();
    }

    public void bindData(BillEntry entry) {
        v8BaseGroupItemLeft.setText(entry.titleText);
        v8BaseGroupItemRight.setText(entry.amountText2);
        clickListener.setReminder(entry.bill);
        itemView.setOnClickListener(clickListener);
    }

    static class AmountClickListener implements View.OnClickListener {
        private ReminderBill reminder;

        public void setReminder(ReminderBill reminder) {
            this.reminder = reminder;
        }

        /**
         * The dialog is shown through the activity's fragment manager, so v's context must be a
         * FragmentActivity or the cast fails. reminder is read for the log message, so the row
         * must be bound before it can be clicked.
         */
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            SetReminderLineAmountDialog dialog = new SetReminderLineAmountDialog();
            dialog.setLiability(reminder);
            dialog.show(((FragmentActivity)v.getContext()).getFragmentManager(), "SetReminderLineAmountDialog");
            LogUtil.logDebug("UserReminderItemGroupViewHolder",
                    "UserReminderItemGroupViewHolder" + reminder.reminderTitle);
        }
    }
}
