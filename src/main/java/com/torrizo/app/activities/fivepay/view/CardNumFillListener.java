package com.torrizo.app.activities.fivepay.view;

import android.text.TextUtils;

import com.torrizo.app.common.ui.CardScanner;

/**
 * 取得卡号后填入卡号输入框
 *
 */
class CardNumFillListener implements CardScanner.CardScanListener {
    final FivePayOneView view;

    CardNumFillListener(FivePayOneView view) {
        this.view = view;
    }

    @Override
    public void onTextPicked(String card) {
        if (!TextUtils.isEmpty(card) && view.cardNumEdit != null) {
            view.cardNumEdit.setText(card);//设置显示的文字
            view.cardNumEdit.setSelection(card.length());
            view.cardNumEdit.setTag(card);
        }
    }
}
