/*
 * Compact row holder for a repayment plan. ButterKnife fills the five view fields in the
 * constructor. bindData copies an item's prepared text, logo key and status background into them,
 * then installs a click listener bound to that item.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ubdetail.item.RepayPlanItem;
import com.torrizo.app.util.BankLogoLoader;

public class LoanSimpleViewHolder extends MarginViewHolder {

    @Bind(R.id.loan_simple_bank_icon)
    ImageView loanListSimpleBankIcon;
    @Bind(R.id.loan_list_simple_user_name)
    TextView loanListSimpleUserName;
    @Bind(R.id.loan_list_simple_amount)
    TextView loanListSimpleAmount;
    @Bind(R.id.yixin_list_state_label)
    TextView yixinListStateLabel;
    @Bind(R.id.loan_list_simple_day)
    TextView loanListSimpleDay;


    public LoanSimpleViewHolder(View rootView) {
        super(rootView);
        ButterKnife.bind(this, rootView);
    }


    public void bindData(RepayPlanItem item) {
        // Called on every bind, before any content is set, so the amount view's margin is applied
        // again even on recycled rows.
        applyLeftMargin(loanListSimpleAmount);

        BankLogoLoader.displayBankIcon(item.planNote, loanListSimpleBankIcon);
        loanListSimpleUserName.setText(item.headerText);
        loanListSimpleAmount.setText(item.detailText);
        yixinListStateLabel.setText(item.statusLabel);
        loanListSimpleDay.setText(item.amountText);
        yixinListStateLabel.setBackgroundResource(item.statusBgRes);

        // A new listener on each bind means clicks follow the item currently shown.
        itemView.setOnClickListener(new LoanSimpleClickListener(this, item));
    }
}
