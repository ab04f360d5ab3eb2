/*
 * Shows one short bill-status row. bindData fills the icon, title, status, label and amount from a
 * BillStatusItem and attaches a click listener holding that item's bank info.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ubdetail.item.BillStatusItem;
import com.torrizo.app.ubdetail.ui.BankInfoClickListener;
import com.torrizo.app.util.BankLogoLoader;

public class BillFenQiSimpleViewHolder extends MarginViewHolder {
    @Bind(R.id.fq_simple_bank_icon)
    ImageView fqListSimpleBankIcon;
    @Bind(R.id.fq_list_simple_bank_name)
    TextView fqListSimpleBankName;
    @Bind(R.id.fq_list_simple_user_name)
    TextView fqListSimpleUserName;
    @Bind(R.id.fq_list_simple_amount)
    TextView fqListSimpleAmount;
    @Bind(R.id.fq_bank_state_label)
    TextView fqBankStateLabel;
    @Bind(R.id.fq_list_simple_day)
    TextView fqListSimpleDay;

    /**
     * Public and reassigned on each bindData, so it belongs to the most recently bound item.
     */
    public BankInfoClickListener clickHandler;

    public BillFenQiSimpleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(BillStatusItem albumItem) {
        // A null item leaves the previously bound content and listener on the recycled view.
        if (albumItem == null) {
            return;
        }

        BankLogoLoader.displayBankIcon(albumItem.billTitle, fqListSimpleBankIcon);
        // applyLeftMargin comes from MarginViewHolder and is applied to the amount view before its
        // text is set.
        applyLeftMargin(fqListSimpleAmount);
        fqListSimpleUserName.setText(albumItem.titleText);
        fqListSimpleAmount.setText(albumItem.statusText);
        fqBankStateLabel.setText(albumItem.statusLabel);
        fqBankStateLabel.setBackgroundResource(albumItem.statusColor);
        // fqListSimpleDay receives amountText, not a day value.
        fqListSimpleDay.setText(albumItem.amountText);
        clickHandler = new BankInfoClickListener();
        clickHandler.bankInfo = albumItem.bankInfo;
        itemView.setOnClickListener(clickHandler);
    }
}
