/*
 * Receives a card number from InputHelper's scan callback and shows it in the fragment's card
 * field in starred form, with the cursor placed at the raw number's length and the full number
 * kept in the field's tag. An empty number or a null field changes nothing.
 */
package com.torrizo.app.repay.renpin.ui;

import android.text.TextUtils;

import com.torrizo.app.common.ui.InputHelper;

/**
 * 选择银行卡号，选择后
 */
class BankCardNumListener implements InputHelper.CardScanListener {

    final RenPinRePayFragment fragment;

    BankCardNumListener(RenPinRePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardNumberScanned(String cardNum) {
        if (!TextUtils.isEmpty(cardNum)) {
            if (fragment.bankCardNumEdittext != null) {
                // 显示卡号
                fragment.bankCardNumEdittext.setBankCardWithStar(cardNum);
                fragment.bankCardNumEdittext.setSelection(cardNum.length());
                // 用 tag 记录卡号
                fragment.bankCardNumEdittext.setTag(cardNum);
            }
        }
    }
}
