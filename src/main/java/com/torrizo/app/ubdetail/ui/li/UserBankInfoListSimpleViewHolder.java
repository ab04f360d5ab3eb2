/*
 * Fills one card row of the repayment list from a RepaymentItem: bank name, logo, user name,
 * amount, status label and due-day text. A card whose id is in the shared repay selection shows a
 * repaying label in place of the due-day block. Row and amount clicks go to two listener objects
 * made once per holder and re-pointed at the current bank info on each bind.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.repay.model.RepaySelectionCache;
import com.torrizo.app.ubdetail.item.RepaymentItem;
import com.torrizo.app.ubdetail.ui.BankDemoClickListener;
import com.torrizo.app.ubdetail.ui.ImportBankClickListener;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.RotateTextView;

import java.util.Set;

/**
 * 功能描述：账单计划容器viewHolder
 */
public class UserBankInfoListSimpleViewHolder extends MarginViewHolder {
    // 卡文本信息
    @Bind(R.id.ub_list_simple_bank_name)
    public TextView ubListSimpleBankName;

    @Bind(R.id.ub_list_simple_left_up_corner_flag)
    public RotateTextView ubListSimpleBillCornerFlag;

    // 透支规划
    @Bind(R.id.ub_list_simple_user_name)
    public TextView ubListSimpleUserName;
    @Bind(R.id.ub_list_simple_amount)
    public TextView ubListSimpleAmount;
    @Bind(R.id.ub_bank_state_label)
    public TextView ubBankStateLabel;

    // 还款提示区
    @Bind(R.id.ub_list_simple_day_status)
    public ViewGroup ubListSimpleDayStatus;
    @Bind(R.id.ub_list_simple_day)
    public TextView ubListSimpleDay;
    @Bind(R.id.repaying_text)
    public TextView repayingText;

    /**
     * Created once in the constructor and reused across binds; only their target bill changes per
     * item.
     */
    private ImportBankClickListener amountClickListener;
    private BankDemoClickListener cardClickListener;

    @Bind(R.id.ub_list_simple_bank_icon)
    public ImageView ubListBankIcon;

    // region UserBankInfoListSimpleViewHolder(View itemView) 构造函数
    public UserBankInfoListSimpleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        cardClickListener = new BankDemoClickListener();
        amountClickListener = new ImportBankClickListener();
    }

    // endregion

    // region void bindData(RepaymentItem item, int paddingHorizontal, int paddingVertical)
    public void bindData(RepaymentItem item,int paddingHorizontal,int paddingVertical) {

        // A null item leaves every view as it was, so a recycled row keeps the previous card's
        // content.
        if (item == null)
            return;
        TextFormatUtils.setAdaptiveText(ubListSimpleBankName,item.titleText.toString());
        if (item.bankInfo != null)
            BankLogoLoader.displayBankLogoById(item.bankInfo.getBankId(), ubListBankIcon);

        ubListSimpleUserName.setText(item.subtitleText);
        ubListSimpleAmount.setText(item.amountText);
        applyLeftMargin(ubListSimpleAmount);
        // A non-zero background resource draws the amount as a centred, padded badge (gravity 17
        // is Gravity.CENTER); zero resets to vertical centring (16), an ARGB color whose alpha
        // byte is zero and no padding, undoing a badge left from an earlier bind.
        if (item.backgroundRes != 0) {
            ubListSimpleAmount.setBackgroundResource(item.backgroundRes);
            ubListSimpleAmount.setGravity(17);
            ubListSimpleAmount.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        } else {
            ubListSimpleAmount.setGravity(16);
            ubListSimpleAmount.setBackgroundColor(0xffffff);
            ubListSimpleAmount.setPadding(0, 0, 0, 0);
        }

        // a card counts as repaying when its id is in the current repay selection
        boolean isRepaying = false;
        if(item.bankInfo != null){
            long ubId = item.bankInfo.getUbId();
            Set<Long> ids = RepaySelectionCache.getInstance().getIds();
            // A ubId of 0 is never treated as repaying, even if the selection contains 0.
            if(0 != ubId && null != ids && ids.contains(ubId))
                isRepaying = true;
        }

        ubListSimpleDayStatus.setVisibility(isRepaying ? View.GONE:View.VISIBLE);
        ubListSimpleDay.setVisibility(isRepaying ? View.GONE : View.VISIBLE);
        repayingText.setVisibility(isRepaying ? View.VISIBLE :View.GONE);
        ubListSimpleDay.setText(item.statusText);
        ubBankStateLabel.setText(item.repayMode);
        // period is applied as a drawable resource id, so it must be a valid resource.
        ubBankStateLabel.setBackgroundResource(item.period);

        // Overwriting the shared listener's bill on each bind keeps a recycled row from opening
        // the card it showed before.
        cardClickListener.bill = item.bankInfo;
        itemView.setOnClickListener(cardClickListener);
        // Only paid items get an amount listener; others clear it so a listener from an earlier
        // bind does not linger.
        if (item.paid) {
            amountClickListener.setBill(item.bankInfo);
            ubListSimpleAmount.setOnClickListener(amountClickListener);
        } else {
            ubListSimpleAmount.setOnClickListener(null);
        }
    }
}
