/*
 * Holds a RecyclerView row for a bill card. The constructor binds its thirteen views by id, and
 * bindItem copies one HuaBeiBillCard into them, toggles the action button and the NEW corner flag,
 * and installs a click listener carrying the card's ub id. Because holders are reused across
 * items, every branch sets state both ways, so nothing from the previous item remains.
 */
package com.torrizo.app.huabei.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.widget.RotateTextView;

public class HuabeiDetailViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.ub_detail_bank_icon)
    public ImageView ubDetailBankIcon;
    @Bind(R.id.ub_detail_bank_name)
    public TextView ubDetailBankName;
    @Bind(R.id.ub_detail_left_up_corner_flag)
    public RotateTextView ubDetailBillCornerFlag;
    @Bind(R.id.ub_detail_day_des)
    public TextView ubDayDes;
    @Bind(R.id.ub_bank_state_label)
    public TextView ubBankStateLabel;
    @Bind(R.id.ub_detail_day)
    public TextView ubDetailDay;
    @Bind(R.id.ub_detail_bill_circle)
    public TextView ubDetailBillCircle;
    @Bind(R.id.ub_detail_bill_due_pay_date)
    public TextView ubDetailBillDuePayDate;
    @Bind(R.id.ub_detail_bill_no_out_amount)
    public TextView ubDetailBillNoOutAmount;
    @Bind(R.id.ub_detail_bill_interest_day)
    public TextView ubDetailBillInterestDay;
    @Bind(R.id.ub_detail_bill_cur_label)
    public TextView ubDetailBillCurLabel;
    @Bind(R.id.ub_detail_bill_cur_amount)
    public TextView ubDetailBillCurAmount;
    @Bind(R.id.ub_detail_pay_and_state)
    public TextView ubDetailPayAndState;

    public HuabeiDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * item must not be null; every field except bankInfo is used without a check.
     */
    public void bindItem(com.torrizo.app.huabei.presenter.HuaBeiBillCard item) {
        BankLogoLoader.displayBankIcon(item.logoUrl, this.ubDetailBankIcon);
        this.ubDetailBankName.setText(item.titleText);
        this.ubDetailDay.setText(item.daysText);
        this.ubBankStateLabel.setText(item.statusText);
        // backgroundRes is a resource id applied as the label background; setBackgroundResource
        // treats 0 as no background.
        this.ubBankStateLabel.setBackgroundResource(item.backgroundRes);
        this.ubDetailBillCircle.setText(item.cycleText);
        this.ubDetailBillDuePayDate.setText(item.lastRepayText);
        this.ubDetailBillNoOutAmount.setText(item.noBillText);
        this.ubDetailBillInterestDay.setText(item.freeDaysText);
        this.ubDetailBillCurLabel.setText(item.labelText);
        this.ubDetailBillCurAmount.setText(item.amountText);
        if (item.actionVisible) {
            this.ubDetailPayAndState.setVisibility(View.VISIBLE);
            this.ubDetailPayAndState.setText(item.actionText);
            this.ubDetailPayAndState.setBackgroundResource(item.actionBackgroundRes);
            // actionColor goes to setTextColor as a colour value, not as a resource id.
            this.ubDetailPayAndState.setTextColor(item.actionColor);
        } else {
            // View.INVISIBLE: the view keeps its space, so the row height does not change
            // between items.
            this.ubDetailPayAndState.setVisibility(View.INVISIBLE);
        }
        if (item.newWarn) {
            // The corner flag text and colour are set only for new items. View.GONE below
            // removes the flag's space.
            this.ubDetailBillCornerFlag.setText("NEW");
            // The green is looked up from application resources on each bind.
            this.ubDetailBillCornerFlag.setFlagColor(ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_green_1));
            this.ubDetailBillCornerFlag.setVisibility(View.VISIBLE);
        } else {
            this.ubDetailBillCornerFlag.setVisibility(View.GONE);
        }
        UserBankInfo userBankInfo = item.bankInfo;
        // Without bankInfo, the listener gets ubID 0, which HuaBeiDetailClickListener receives
        // like any other id.
        long ubID = 0;
        if (userBankInfo != null) {
            ubID = userBankInfo.getUbId();
        }
        // A new listener is set on every bind and replaces the one from the item this holder
        // showed before, so a tap always carries the current card's id and NEW state.
        this.itemView.setOnClickListener(new HuaBeiDetailClickListener(ubID, item.newWarn));
    }
}
