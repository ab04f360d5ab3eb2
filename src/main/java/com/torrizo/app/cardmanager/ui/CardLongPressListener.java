/*
 * Long-press handler that opens the bank main screen for the fragment's card, passing its bank id,
 * cardholder name and card number with the sign request code.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.util.ActivityNavigator;

/**
 * 长按卡事件, 跳转回银行
 */
class CardLongPressListener implements View.OnLongClickListener {
    final CardBaseFragment fragment;

    CardLongPressListener(CardBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // A card with no info, or with bank id 0, opens nothing, but the press is still reported
        // as consumed by returning true.
        if (fragment.cardInfo != null && 0 != fragment.cardInfo.bankId) {
            ActivityNavigator.openBankMain(fragment,
                    (int) fragment.cardInfo.bankId, fragment.cardInfo.nameOnCard,
                    fragment.cardInfo.cardNum,
                    CardBaseFragment.requestCodeSign,
                    BankaMainActivity.SignFrom.SIGN_FROM_CARD_LONG_PRESS);
        }
        return true;
    }
}
