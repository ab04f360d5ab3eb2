/*
 * Shows a bill balance with a yuan sign and the card tail in parentheses. The due and
 * partially-repaid states set isOverpaid when the bank info has negative days left. The
 * constructor calls the base refresh right away.
 */
package com.torrizo.app.ubdetail.item;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;

/**
 * 还款超出
 */
public class OverpaidItem extends BillAmountDisplay {

    public SpannableStringBuilder overpaidText;
    public boolean isOverpaid;

    public OverpaidItem(UserBankInfo userBankInfo) {
        super(userBankInfo);
        refresh();
    }

    /**
     * 账单金额，如 "￥1,234.00"
     */
    public String getAmountText() {
        // U+FFE5 is the fullwidth yuan sign, placed before the balance formatted with
        // NumberFormatter.GROUPED_FORMAT.
        return "\uFFE5" + NumberFormatter.format(bankInfo.getNewBalance(), NumberFormatter.GROUPED_FORMAT);
    }

    /**
     * 卡号尾号标签，如 "(1234)"；没有卡号时为空
     */
    public String getOverdueLabel() {
        String cardNo = bankInfo.getCardNo();
        return TextUtils.isEmpty(cardNo) ? "" : "(" + cardNo + ")";
    }

    @Override
    public void showRepayNow(){
        int days = bankInfo.getLeaveDays();
        if(days < 0){
            // Only ever set to true; nothing in this class resets it.
            isOverpaid = true;
        }
    }

    @Override
    public void showPartiallyRepaid() {
        int days = bankInfo.getLeaveDays();
        if(days < 0){
            isOverpaid = true;
        }
    }
}
