/*
 * Row holder that shows one installment plan in a RecyclerView. The constructor has ButterKnife
 * fill the annotated view fields. bindData then copies display-ready text and background resource
 * ids from an InstallmentPlanItem into those views and installs a click listener for that item.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ubdetail.item.InstallmentPlanItem;
import com.torrizo.app.util.BankLogoLoader;

public class LoanDetailViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.loan_detail_icon)
    ImageView loanDetailIcon;
    @Bind(R.id.loan_detail_name)
    TextView loanDetailName;
    @Bind(R.id.loan_detail_state_label)
    TextView loanDetailStateLabel;
    @Bind(R.id.loan_detail_day)
    TextView loanDetailDay;
    @Bind(R.id.loan_detail_due_pay_date)
    TextView loanDetailDuePayDate;
    @Bind(R.id.loan_no_pay_total_amount)
    TextView loanNoPayTotalAmount;
    @Bind(R.id.loan_detail_cur_period)
    TextView loanDetailCurPeriod;
    @Bind(R.id.loan_detail_load_leave_period)
    TextView loanDetailLoadLeavePeriod;
    @Bind(R.id.loan_detail_amount)
    TextView loanDetailAmount;
    @Bind(R.id.loan_detail_pay_and_state)
    TextView loanDetailPayAndState;


    public LoanDetailViewHolder(View rootView) {
        super(rootView);
        // Must run before bindData, because until it does every @Bind field is null.
        ButterKnife.bind(this, rootView);
    }


    public void bindData(InstallmentPlanItem item) {
        BankLogoLoader.displayBankIcon(item.planNote, loanDetailIcon);
        loanDetailName.setText(item.headerText);
        loanDetailDay.setText(item.amountText);
        loanDetailStateLabel.setText(item.statusLabel);
        // statusBgRes goes to setBackgroundResource, so it must be a resource id, not a color
        // value; the same holds for actionColor below.
        loanDetailStateLabel.setBackgroundResource(item.statusBgRes);
        loanDetailDuePayDate.setText(item.lastRepayText);
        loanNoPayTotalAmount.setText(item.unpaidText);
        loanDetailCurPeriod.setText(item.currentPeriodText);
        loanDetailLoadLeavePeriod.setText(item.remainingPeriodText);
        loanDetailAmount.setText(item.detailText);
        loanDetailPayAndState.setText(item.actionText);
        loanDetailPayAndState.setBackgroundResource(item.actionColor);

        // A fresh listener is made on each bind and captures this holder and the current item, so
        // a recycled row never clicks through to the item it showed before.
        itemView.setOnClickListener(new LoanDetailClickListener(this, item));
    }
}
