/*
 * Shows one installment-bill row in a RecyclerView. The constructor binds the view fields, and
 * bindData copies prepared text, colors and the bank icon from an InstallmentBillItem. bindData
 * then attaches a click listener that carries that item's bank info.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ubdetail.item.InstallmentBillItem;
import com.torrizo.app.ubdetail.ui.BankInfoClickListener;
import com.torrizo.app.util.BankLogoLoader;

public class BillFenQiDetailViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.fq_detail_bank_icon)
    ImageView fqDetailBankIcon;
    @Bind(R.id.fq_detail_bank_name)
    TextView fqDetailBankName;
    @Bind(R.id.fq_bank_state_label)
    TextView fqBankStateLabel;
    @Bind(R.id.fq_detail_day)
    TextView fqDetailDay;
    @Bind(R.id.fq_detail_bill_due_pay_date)
    TextView fqDetailBillDuePayDate;
    @Bind(R.id.fq_detail_bill_no_pay_amount)
    TextView fqDetailBillNoPayAmount;
    @Bind(R.id.fq_detail_bill_period_count)
    TextView fqDetailBillPeriodCount;
    @Bind(R.id.fq_detail_bill_origin_date)
    TextView fqDetailBillCardLimit;
    @Bind(R.id.fq_detail_bill_cur_amount)
    TextView fqDetailBillCurAmount;
    @Bind(R.id.fq_detail_pay_and_state)
    TextView fqDetailPayAndState;

    /**
     * Replaced on every bindData, so after recycling it holds the latest bound item's bank info.
     */
    BankInfoClickListener clickHandler;
    public BillFenQiDetailViewHolder(View itemView) {
        super(itemView);
        // Must run before bindData, since it fills the @Bind fields that bindData writes to.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(InstallmentBillItem albumItem) {
        // A null item returns at once, leaving the recycled view showing the previous item's
        // content and listener.
        if (albumItem == null) {
            return;
        }

        BankLogoLoader.displayBankIcon(albumItem.billTitle, fqDetailBankIcon);
        fqDetailBankName.setText(albumItem.cardTitleText);
        fqBankStateLabel.setText(albumItem.statusLabel);
        // statusColor and actionColor are passed to setBackgroundResource, so they must be
        // resource ids, not color values.
        fqBankStateLabel.setBackgroundResource(albumItem.statusColor);
        // Field names and content differ here: fqDetailDay shows amountText, and
        // fqDetailBillCurAmount below shows statusText.
        fqDetailDay.setText(albumItem.amountText);
        fqDetailBillDuePayDate.setText(albumItem.lastRepayText);
        fqDetailBillNoPayAmount.setText(albumItem.unpaidTotalText);
        fqDetailBillPeriodCount.setText(albumItem.periodCountText);
        fqDetailBillCardLimit.setText(albumItem.periodBillText);
        fqDetailBillCurAmount.setText(albumItem.statusText);
        fqDetailPayAndState.setText(albumItem.actionText);
        fqDetailPayAndState.setBackgroundResource(albumItem.actionColor);
        clickHandler =  new BankInfoClickListener();
        clickHandler.bankInfo = albumItem.bankInfo;
        itemView.setOnClickListener(clickHandler);
    }
}
