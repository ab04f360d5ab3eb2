package com.torrizo.app.ubdetail.item;

import android.text.SpannableStringBuilder;

import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;

/**
 * 还款超出
 */
public class OverpaidItem extends BillAmountDisplay {

    public SpannableStringBuilder overpaidText;
    public boolean isOverpaid;

    /**
     * refresh() runs in the constructor, so isOverpaid is set before create returns.
     */
    public OverpaidItem(UserBankInfo userBankInfo) {
        super(userBankInfo);
        refresh();
    }

    @Override
    public void showRepayNow(){
        int days = bankInfo.getLeaveDays();
        // Negative leave days counts as overpaid; otherwise the flag stays false.
        if(days < 0){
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
