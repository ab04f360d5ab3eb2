/*
 * Row holder for a loan list entry. The constructor binds the @Bind views through ButterKnife and
 * creates one BankDemoClickListener. bindItem then copies a LoanItem's title, status and amount
 * texts into the views, along with its status label and that label's background. It also shifts
 * the amount view by the inherited left margin and points the listener at the item's bankInfo.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ubdetail.item.LoanItem;
import com.torrizo.app.ubdetail.ui.BankDemoClickListener;
import com.torrizo.app.util.BankLogoLoader;

public class YiXinSimpleViewHolder extends MarginViewHolder {
    /**
     * One listener instance serves every bind of this holder. Its bill field is overwritten on
     * each bindItem, so a click always acts on the most recently bound item.
     */
    private BankDemoClickListener clickListener;
    @Bind(R.id.yixin_simple_bank_icon)
    ImageView yixinListSimpleBankIcon;
    @Bind(R.id.yixin_list_simple_user_name)
    TextView yixinListSimpleUserName;
    @Bind(R.id.yixin_list_simple_amount)
    TextView yixinListSimpleAmount;
    @Bind(R.id.yixin_list_state_label)
    TextView yixinListStateLabel;
    @Bind(R.id.yixin_list_simple_day_des)
    TextView yixinListSimpleDayDes;
    @Bind(R.id.yixin_list_simple_day)
    TextView yixinListSimpleDay;

    public YiXinSimpleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        clickListener = new BankDemoClickListener();
    }


    public void bindItem(LoanItem item) {

        // The logo call uses the constant 80 rather than any item field, so every row makes the
        // same logo request.
        BankLogoLoader.displayBankLogoById(80, yixinListSimpleBankIcon);
        yixinListSimpleUserName.setText(item.titleText);
        applyLeftMargin(yixinListSimpleAmount);
        yixinListSimpleAmount.setText(item.statusText);
        yixinListSimpleDay.setText(item.amountText);
        // The day description is hidden when the status label is null or empty, and shown
        // otherwise.
        if (TextUtils.isEmpty(item.statusLabel) || TextUtils.isEmpty(item.statusLabel.toString())) {
            yixinListSimpleDayDes.setVisibility(View.GONE);
        } else {
            yixinListSimpleDayDes.setVisibility(View.VISIBLE);
        }

        yixinListStateLabel.setText(item.statusLabel);
        yixinListStateLabel.setBackgroundResource(item.statusBackgroundRes);

        clickListener.bill = item.bankInfo;
        itemView.setOnClickListener(clickListener);
    }
}
