/*
 * Row holder that shows one bill summary. ButterKnife fills the public view fields in the
 * constructor, and bindData copies prepared text and resource ids from a BillSummaryItem into
 * them. Along the way it checks the item's bankInfo id against the shared RepaySelectionCache set.
 * A match swaps the day amount and its status group for the repaying text. One
 * BankDemoClickListener is created per holder and pointed at the current bill on every bind.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.repay.model.RepaySelectionCache;
import com.torrizo.app.ubdetail.item.BillSummaryItem;
import com.torrizo.app.ubdetail.ui.BankDemoClickListener;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.widget.RotateTextView;

import java.util.Set;

public class UserBankInfoListDetailViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.ub_detail_bank_icon)
    public ImageView ubDetailBankIcon;
    @Bind(R.id.ub_detail_bank_name)
    public TextView ubDetailBankName;
    @Bind(R.id.ub_detail_left_up_corner_flag)
    public RotateTextView ubDetailBillCornerFlag;
    @Bind(R.id.repaying_text)
    public TextView repayingText;
    @Bind(R.id.ub_detail_day_des)
    public TextView ubDayDes;
    @Bind(R.id.ub_bank_state_label)
    public TextView ubBankStateLabel;

    @Bind(R.id.ub_detail_day)
    public TextView ubDetailDay;
    @Bind(R.id.ub_detail_day_status)
    public ViewGroup ubDetailDayStatus;
    @Bind(R.id.ub_detail_bill_circle)
    public TextView ubDetailBillCircle;
    @Bind(R.id.ub_detail_bill_due_pay_date)
    public TextView ubDetailBillDuePayDate;
    @Bind(R.id.ub_detail_bill_no_out_amount)
    public TextView ubDetailBillNoOutAmount;
    @Bind(R.id.ub_detail_bill_interest_day)
    public TextView ubDetailBillInterestDay;
    @Bind(R.id.ub_detail_bill_card_limit)
    public TextView ubDetailBillCardLimit;
    @Bind(R.id.ub_detail_bill_cur_label)
    public TextView ubDetailBillCurLabel;
    @Bind(R.id.ub_detail_bill_cur_amount)
    public TextView ubDetailBillCurAmount;
    @Bind(R.id.ub_detail_pay_and_state)
    public TextView ubDetailPayAndState;

    /**
     * Reused across binds, and only its bill field changes, so that field must be reassigned in
     * every bindData call.
     */
    private BankDemoClickListener clickListener;

    public UserBankInfoListDetailViewHolder(View rootView) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        clickListener = new BankDemoClickListener();
    }

    public void bindData(BillSummaryItem item) {
        // Without bankInfo the logo call is skipped and the image view is left as it was.
        if (item.bankInfo != null)
            BankLogoLoader.displayBankLogoById(item.bankInfo.getBankId(), ubDetailBankIcon);
        ubDetailBankName.setText(item.bankText);
        // 该账单的 id 是否在还款集合中
        boolean inRepaySelection = false;
        if (item.bankInfo != null) {
            long id = item.bankInfo.getId();
            Set<Long> ids = RepaySelectionCache.getInstance().getIds();
            // An id of 0 never counts as selected, and a null set means nothing is selected. For
            // example, id 42 with the cache holding {42, 7} hides ubDetailDay and
            // ubDetailDayStatus and shows repayingText; id 9 does the reverse.
            if (0 != id && ids != null && ids.contains(id)) {
                inRepaySelection = true;
            }
        }

        // 还款中
        ubDetailDay.setVisibility(inRepaySelection ? View.GONE : View.VISIBLE);
        // The text is set even while the view is hidden in this bind.
        ubDetailDay.setText(item.amountDetailText);
        ubDetailDayStatus.setVisibility(inRepaySelection ? View.GONE : View.VISIBLE);
        repayingText.setVisibility(inRepaySelection ? View.VISIBLE : View.GONE);
        ubBankStateLabel.setText(item.billDayText);
        ubBankStateLabel.setBackgroundResource(item.dueDayText);

        ubDetailBillCircle.setText(item.periodText);
        ubDetailBillDuePayDate.setText(item.lastPaymentText);
        ubDetailBillNoOutAmount.setText(item.unbilledText);
        ubDetailBillInterestDay.setText(item.graceText);

        ubDetailBillCardLimit.setText(item.limitText);
        ubDetailBillCurLabel.setText(item.minPayText);
        ubDetailBillCurAmount.setText(item.balanceText);
        ubDetailPayAndState.setText(item.actionLabel);
        ubDetailPayAndState.setBackgroundResource(item.actionBgRes);
        // actionTextColor goes to setTextColor, so it must be a color value, unlike the two
        // background resource ids passed above.
        ubDetailPayAndState.setTextColor(item.actionTextColor);

        // Overwrites the shared listener's bill before the listener is attached again; a null
        // bankInfo is passed through as is.
        clickListener.bill = item.bankInfo;
        itemView.setOnClickListener(clickListener);
    }
}
