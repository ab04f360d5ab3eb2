/*
 * Writes a scanned card number into the card field as plain text, with the cursor at the end.
 */
package com.torrizo.app.activities.fivepay.view;

import android.text.TextUtils;

import com.torrizo.app.common.ui.InputHelper;

/**
 * 取得卡号后填入卡号输入框
 *
 */
class CardNumFillListener implements InputHelper.CardScanListener {
    final FivePayOneView view;

    CardNumFillListener(FivePayOneView view) {
        this.view = view;
    }

    @Override
    public void onCardNumberScanned(String card) {
        if (!TextUtils.isEmpty(card) && view.cardNumEdit != null) {
            view.cardNumEdit.setText(card);//设置显示的文字
            view.cardNumEdit.setSelection(card.length());
            // The tag mirrors the text, because CardNumWatcher reads the tag whenever the field
            // shows a masked number.
            view.cardNumEdit.setTag(card);
        }
    }
}
