/*
 * Holds a compact list row for an overdue card. The constructor binds its seven views, and
 * bindSimpleItem copies one HuaBeiOverdueCard into them. It styles the amount either as a padded
 * button or as plain text, then sets the NEW flag and a click listener carrying the card's ub id.
 */
package com.torrizo.app.huabei.presenter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.ubdetail.ui.li.MarginViewHolder;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.widget.RotateTextView;

public class HuabeiSimpleViewHolder extends MarginViewHolder {

    @Bind(R.id.ub_list_simple_left_up_corner_flag)
    public RotateTextView ubListSimpleBillCornerFlag;
    @Bind(R.id.ub_list_simple_bank_icon)
    public ImageView ubListBankIcon;
    @Bind(R.id.ub_list_simple_bank_name)
    public TextView ubListSimpleBankName;
    @Bind(R.id.ub_list_simple_day)
    public TextView ubListSimpleDay;
    @Bind(R.id.ub_list_simple_amount)
    public TextView ubListSimpleAmount;
    @Bind(R.id.ub_bank_state_label)
    public TextView ubBankStateLabel;
    @Bind(R.id.ub_list_simple_user_name)
    public TextView ubListSimpleUserName;

    public HuabeiSimpleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null item leaves every view and the old click listener as the previous bind left them.
     * bgPaddingH and bgPaddingV are pixel paddings, used only when the amount gets a background.
     */
    public void bindSimpleItem(com.torrizo.app.huabei.presenter.HuaBeiOverdueCard item, int bgPaddingH, int bgPaddingV) {
        if (item != null) {
            BankLogoLoader.displayBankIcon(item.logoUrl, this.ubListBankIcon);
            this.ubListSimpleUserName.setText(item.titleText);
            this.ubListSimpleAmount.setText(item.amountText);
            // applyLeftMargin comes from MarginViewHolder and runs on the amount view before its
            // background and padding are chosen.
            applyLeftMargin(this.ubListSimpleAmount);
            // A resource id of 0 means no background: the amount is then vertically centred text
            // with zero padding, which undoes padding left by an earlier button-style bind. With a
            // non-zero id and paddings of 12 and 6, the text is centred with 12 on the left and
            // right and 6 on the top and bottom.
            if (item.actionBackgroundRes != 0) {
                this.ubListSimpleAmount.setBackgroundResource(item.actionBackgroundRes);
                this.ubListSimpleAmount.setGravity(Gravity.CENTER);
                this.ubListSimpleAmount.setPadding(bgPaddingH, bgPaddingV, bgPaddingH, bgPaddingV);
            } else {
                this.ubListSimpleAmount.setGravity(Gravity.CENTER_VERTICAL);
                // fully transparent white
                this.ubListSimpleAmount.setBackgroundColor(16777215);
                this.ubListSimpleAmount.setPadding(0, 0, 0, 0);
            }
            this.ubListSimpleDay.setText(item.daysText);
            this.ubBankStateLabel.setText(item.statusText);
            this.ubBankStateLabel.setBackgroundResource(item.backgroundRes);
            // View.GONE removes the flag, so its space collapses.
            if (item.newWarn) {
                this.ubListSimpleBillCornerFlag.setText("NEW");
                this.ubListSimpleBillCornerFlag.setFlagColor(ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_green_1));
                this.ubListSimpleBillCornerFlag.setVisibility(View.VISIBLE);
            } else {
                this.ubListSimpleBillCornerFlag.setVisibility(View.GONE);
            }
            // Without bankInfo, the listener gets ubID 0.
            UserBankInfo userBankInfo = item.bankInfo;
            long ubID = 0;
            if (userBankInfo != null) {
                ubID = userBankInfo.getUbId();
            }
            this.itemView.setOnClickListener(new HuaBeiDetailClickListener(ubID, item.newWarn));
        }
    }
}
