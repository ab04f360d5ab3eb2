/*
 * Holds one compact list row for a Jingdong repayment. ButterKnife fills its @Bind fields in the
 * constructor. bindSimpleInfo copies a JingDongRepayDetail's prepared texts and state resources
 * into the views and shows or hides the period line and the NEW corner flag. It then attaches a
 * JingdongDetailClickListener that opens the line's detail screen.
 */
package com.torrizo.app.jingdong.presenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

public class JingdongSimpleViewHolder extends MarginViewHolder {

    @Bind(R.id.ub_list_simple_bank_name)
    public TextView ubListSimpleBankName;

    @Bind(R.id.ub_list_simple_left_up_corner_flag)
    public RotateTextView ubListSimpleBillCornerFlag;

    @Bind(R.id.ub_list_simple_user_name)
    public TextView ubListSimpleUserName;

    @Bind(R.id.center_layout)
    public ViewGroup centerLayout;

    @Bind(R.id.baitiao_period_info_text)
    public TextView baitiaoPeriodInfoText;

    @Bind(R.id.ub_list_simple_amount)
    public TextView ubListSimpleAmount;

    @Bind(R.id.ub_bank_state_label)
    public TextView ubBankStateLabel;

    @Bind(R.id.ub_list_simple_day)
    public TextView ubListSimpleDay;

    @Bind(R.id.ub_list_simple_bank_icon)
    public ImageView ubListBankIcon;

    public JingdongSimpleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindSimpleInfo(JingDongRepayDetail repayDetail) {
        // A null detail leaves the row exactly as it was, including the texts and click listener
        // of any item it showed before.
        if(repayDetail != null) {
            BankLogoLoader.displayBankLogoById(repayDetail.bankInfo.getBankId(), ubListBankIcon);
            ubListSimpleUserName.setText(repayDetail.summary);
            // applyLeftMargin, inherited from MarginViewHolder, is applied to the centre block on
            // every bind.
            applyLeftMargin(centerLayout);

            // TextUtils.isEmpty treats null and "" alike, so either one hides the period line, and
            // GONE frees its space.
            if (!TextUtils.isEmpty(repayDetail.periodText)) {
                baitiaoPeriodInfoText.setText(repayDetail.periodText);
                baitiaoPeriodInfoText.setVisibility(View.VISIBLE);
            } else {
                baitiaoPeriodInfoText.setVisibility(View.GONE);
            }
            ubListSimpleAmount.setText(repayDetail.amountText);
            ubListSimpleAmount.setBackgroundColor(0xffffff);
            // Padding is reset to zero on every bind, which overrides any padding the layout gives
            // the amount view.
            ubListSimpleAmount.setPadding(0,0,0,0);
            ubListSimpleDay.setText(repayDetail.statusText);
            ubBankStateLabel.setText(repayDetail.cardNumber);
            ubBankStateLabel.setBackgroundResource(repayDetail.state);

            // settled drives both the NEW flag and the flag passed to the click listener, so a row
            // shown as new is the one that sends the extra request when tapped.
            if (repayDetail.settled) {
                ubListSimpleBillCornerFlag.setText("NEW");
                ubListSimpleBillCornerFlag.setFlagColor(ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_green_1));
                ubListSimpleBillCornerFlag.setVisibility(View.VISIBLE);
            } else {
                ubListSimpleBillCornerFlag.setVisibility(View.GONE);
            }
            UserBankInfo userBankInfo = repayDetail.bankInfo;
            // Without bank info the id is 0, and a tap on the row then does nothing.
            long id = userBankInfo != null ? userBankInfo.getUbId() : 0;
            itemView.setOnClickListener(new JingdongDetailClickListener(id, repayDetail.settled));
        }
    }
}
