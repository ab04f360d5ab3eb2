package com.torrizo.app.jsbridge;

import com.torrizo.app.common.ui.InputHelper;

/**
 * The card number scanned or chosen for "scanBankCard" goes back to the page.
 */
class CardScanListener implements InputHelper.CardScanListener {
    final WebJsBridge jsInterface;

    CardScanListener(WebJsBridge jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void onCardNumberScanned(String cardNumber) {
        jsInterface.onScanBankCardResult(cardNumber);
    }
}
