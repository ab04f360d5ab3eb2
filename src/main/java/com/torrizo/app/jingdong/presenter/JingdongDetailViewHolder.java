/*
 * Holds one list row for a Jingdong bill detail. The constructor has ButterKnife fill the @Bind
 * fields from the row view. bindBillInfo then copies the prepared texts, background resources and
 * text colour of a JingDongBillDetail into those views, and toggles a green NEW corner flag. It
 * also installs a JingdongDetailClickListener on the whole row, built from the line's bank id and
 * its enabled flag, so a tap opens that line's detail screen.
 */
package com.torrizo.app.jingdong.presenter;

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

public class JingdongDetailViewHolder extends MarginViewHolder {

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

    @Bind(R.id.ub_detail_bill_no_out_amount)
    public TextView ubDetailBillNoOutAmount;

    @Bind(R.id.ub_detail_bill_interest_day)
    public TextView ubDetailBillInterestDay;

    @Bind(R.id.baitiao_deal_info)
    public TextView baiTiaoDealInfo;

    @Bind(R.id.ub_detail_bill_cur_label)
    public TextView ubDetailBillCurLabel;

    @Bind(R.id.ub_detail_bill_cur_amount)
    public TextView ubDetailBillCurAmount;

    @Bind(R.id.ub_detail_pay_and_state)
    public TextView ubDetailPayAndState;

    public JingdongDetailViewHolder(View itemView) {
        super(itemView);
        // Binding has to follow super(itemView) because ButterKnife searches itemView; every @Bind
        // field is null until this line has run.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Sets every bound view on each call, so a recycled row keeps no text, colours or backgrounds
     * from its previous item; the icon is left as it was when the line's bank is not known.
     * billDetail must be non-null.
     */
    public void bindBillInfo(JingDongBillDetail billDetail) {
        BankLogoLoader.displayBankLogoById(billDetail.bankInfo.getBankId(), ubDetailBankIcon);
        ubDetailBankName.setText(billDetail.bankName);
        ubDetailDay.setText(billDetail.summary);
        // The state label shows the card number as text and uses billDetail.state as its
        // background drawable id.
        ubBankStateLabel.setText(billDetail.cardNumber);
        ubBankStateLabel.setBackgroundResource(billDetail.state);
        ubDetailBillCircle.setText(billDetail.remainText);
        ubDetailBillInterestDay.setText(billDetail.lastRepayText);
        ubDetailBillNoOutAmount.setText(billDetail.periodText);
        baiTiaoDealInfo.setText(billDetail.transactionText);
        ubDetailBillCurAmount.setText(billDetail.balanceText);
        ubDetailPayAndState.setText(billDetail.markRepaidText);
        // The pay-and-state view takes its text, background resource and text colour from the
        // detail, so each row can show its own repay state.
        ubDetailPayAndState.setBackgroundResource(billDetail.backgroundRes);
        ubDetailPayAndState.setTextColor(billDetail.textColor);

        // enabled drives both the NEW corner flag and the flag handed to the click listener below,
        // so a row shown as new is the one whose tap sends the extra request.
        if (billDetail.enabled) {
            ubDetailBillCornerFlag.setText("NEW");
            ubDetailBillCornerFlag.setFlagColor(ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_green_1));
            ubDetailBillCornerFlag.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE lets the layout reclaim the flag's space.
            ubDetailBillCornerFlag.setVisibility(View.GONE);
        }
        UserBankInfo userBankInfo = billDetail.bankInfo;
        // A row without bank info gets id 0, which JingdongDetailClickListener treats as having no
        // target.
        long id = userBankInfo != null ? userBankInfo.getUbId() : 0;
        // A new listener is set on every bind, so a recycled row never keeps the previous item's
        // id or flag.
        itemView.setOnClickListener(new JingdongDetailClickListener(id, billDetail.enabled));
    }
}
