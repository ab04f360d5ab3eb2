/*
 * Fills the repayment card field when the user picks an entry from the card list popup. The tapped
 * position indexes straight into the view's repaymentList, the same list CardListLoadListener
 * hands to the popup adapter, so the two must stay in the same order.
 */
package com.torrizo.app.activities.fivepay.view;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.app.data.model.fuyou.CreditCardInfo;

/**
 * 用户从卡列表中选择卡后，将卡号设置到输入框
 * 
 */
class BankItemClickListener implements AdapterView.OnItemClickListener {
    final FivePayOneView view;

    BankItemClickListener(FivePayOneView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // A tap on an empty or unloaded list changes nothing, but the popup below is still
        // dismissed.
        if (this.view.repaymentList != null && (this.view.repaymentList.size() > 0)) {
            CreditCardInfo creditCard = this.view.repaymentList.get(position);

            if (creditCard != null) {
                this.view.checkedFlag = true;
                // Clearing amountSet means CardNumWatcher does not treat the masked text written
                // just below as a user edit, so the field is not wiped.
                this.view.amountSet = false;
                // The tag is set before the masked text because CardNumWatcher reads the real
                // number from the tag once the text contains '*'.
                this.view.cardNumEdit.setTag(creditCard
                        .getCardNum());
                this.view.cardNumEdit
                        .setBankCardWithStar(creditCard.getCardNum());
            }
        }

        if (this.view.popupWindow != null) {
            this.view.popupWindow.dismiss();
        }
    }
}
