/*
 * Holds the views of a reminder's header row and copies one BillDetailItem's display values into
 * them. The constructor binds the eight annotated fields through ButterKnife once, so bindData can
 * run on every reuse of the row without looking views up again.
 */
package com.torrizo.app.ur.detail.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;


import com.torrizo.app.R;
import com.torrizo.app.ur.detail.view.BillDetailItem;

public class UserReminderHeaderGroupViewHolder extends com.a.a.c.b_2 {

    @Bind(R.id.alarm_detail_icon)
    ImageView alarmDetailIcon;
    @Bind(R.id.alarm_detail_name)
    TextView alarmDetailName;
    @Bind(R.id.alarm_detail_state_label)
    TextView alarmDetailStateLabel;
    @Bind(R.id.alarm_detail_day)
    TextView alarmDetailDay;
    @Bind(R.id.alarm_detail_amount)
    TextView alarmDetailAmount;
    @Bind(R.id.alarm_detail_last_pay_day)
    TextView alarmDetailLastPayDay;
    @Bind(R.id.alarm_detail_circle)
    TextView alarmDetailCircle;
    @Bind(R.id.alarm_detail_mark)
    TextView alarmDetailMark;

    public UserReminderHeaderGroupViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    /**
     * item is read without checks, so it must be non-null. bankIndex is passed as a drawable
     * resource id, and each text replaces whatever the reused row showed before.
     */
    public void bindData(BillDetailItem item) {
        alarmDetailIcon.setImageResource(item.bankIndex);
        alarmDetailName.setText(item.titleText);
        alarmDetailStateLabel.setText(item.statusText);

        alarmDetailDay.setText(item.dayText);
        alarmDetailAmount.setText(item.amountText);
        alarmDetailLastPayDay.setText(item.dateText);
        alarmDetailCircle.setText(item.periodText);
        alarmDetailMark.setText(item.noteText);

    }
}
