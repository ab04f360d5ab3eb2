/*
 * Displays one reminder entry in a RecyclerView row. The constructor attaches the row's views
 * through ButterKnife and creates a single row click listener, and bind copies the ReminderItem's
 * prepared texts and background resources into those views. Each bind also points the row click at
 * the item's bank info and gives the pay-and-state view a fresh listener built from this holder
 * and that item, so a recycled holder does not keep the previous item's click targets.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.ubdetail.item.ReminderItem;
import com.torrizo.app.ubdetail.ui.BankDemoClickListener;
import com.torrizo.app.util.AdRouteUtil;
import com.torrizo.app.util.ReminderHelper;

/**
 * 	功能　　： 记录--》选填用户账单展示使用的ViewHolder
 */

public class UserReminderInfoDetailViewHolder extends RecyclerView.ViewHolder{

    @Bind(R.id.ur_detail_reminder_icon)     ImageView    urDetailReminderIcon;
    @Bind(R.id.ur_detail_reminder_name)     TextView    urDetailReminderName;
    @Bind(R.id.ur_detail_reminder_state_label)TextView  ubDetailReminderStateLabel;
    @Bind(R.id.ur_detail_reminder_day)      TextView    urDetailReminderDay;
    @Bind(R.id.ur_detail_reminder_due_pay_date) TextView urDetailReminderBillDuePayDate;
    @Bind(R.id.ur_detail_reminder_circle)   TextView    urDetailReminderCircle;
    @Bind(R.id.ur_detail_reminder_time)     TextView    urDetailReminderTime;
    @Bind(R.id.ur_detail_reminder_remark)   TextView    urDetailReminderRemark;
    @Bind(R.id.ur_detail_reminder_amount)   TextView    urDetailReminderAmount;
    @Bind(R.id.ur_detail_reminder_pay_and_state)    TextView    urDetailReminderPayAndState;

    /**
     * Created once per holder and reused across binds. Only its bill field changes, so it reflects
     * the most recently bound item.
     */
    public BankDemoClickListener bankDemoClickListener;

    AdRouteUtil.AdClickListener adClickListener;

    public UserReminderInfoDetailViewHolder(View root, AdRouteUtil.AdClickListener adClickListener){
        super(root);
        // Must run before bind, since every view field is null until ButterKnife fills it from
        // root.
        ButterKnife.bind(this,root);
        bankDemoClickListener = new BankDemoClickListener();
        this.adClickListener = adClickListener;
    }

    public void bind(ReminderItem item){

        // titleText must be non-null, because toString is called on it. Its text selects the icon
        // resource through ReminderHelper.
        urDetailReminderIcon.setImageResource(ReminderHelper.getAlarmIconResId(item.titleText.toString()));
        urDetailReminderName.setText(item.subtitleText);
        ubDetailReminderStateLabel.setText(item.statusLabel); // 已逾期/还款到期
        ubDetailReminderStateLabel.setBackgroundResource(item.statusBackgroundRes);
        // The day view is filled from the item's amountText, while the amount view further down
        // takes amountValueText.
        urDetailReminderDay.setText(item.amountText); //到期剩x天
        urDetailReminderBillDuePayDate.setText(item.lastRepayText);
        urDetailReminderCircle.setText(item.reminderCycleText);
        urDetailReminderTime.setText(item.reminderTimeText);
        urDetailReminderRemark.setText(item.remarkText);
        urDetailReminderAmount.setText(item.amountValueText);
        urDetailReminderPayAndState.setText(item.actionText); //前往还款/标记已还款
        urDetailReminderPayAndState.setBackgroundResource(item.tagBackgroundRes);

        // Overwriting bill on the shared listener before attaching it keeps a recycled row from
        // opening the bank info of an item it showed earlier.
        bankDemoClickListener.bill = item.bankInfo;
        itemView.setOnClickListener(bankDemoClickListener);

        // Runs on every bind, so scrolling through many rows calls it many times.
        ZhangdanApplication.getInstance().loadCurrentUser(false);

        //设置点击事件
        urDetailReminderPayAndState.setOnClickListener(new UserReminderClickListener(this,item));

    }

}
