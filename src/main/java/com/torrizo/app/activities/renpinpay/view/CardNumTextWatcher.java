/*
 * Watches the card number field. It keeps the previous text length and clears a masked number the
 * user edits. Once the stripped number has 15 to 17 digits and ends with the bill's card number,
 * it starts a RequestThread check whose result goes to view.resultListener.
 */
package com.torrizo.app.activities.renpinpay.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import com.torrizo.app.activities.fuyoupay.task.RequestThread;

class CardNumTextWatcher implements TextWatcher {
    final RenPinPayOneView view;

    /**
     * Length of the text before the last change; left as it was when that text was empty.
     */
    private int textLength;

    CardNumTextWatcher(RenPinPayOneView v) {
        this.view = v;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        view.pending = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        String temp = s.toString();

        if(!TextUtils.isEmpty(temp)){
            this.textLength = temp.length();
        }
        Log.i("CardNum", "beforeTextChanged len:" + textLength);
        Log.i("CardNum", "beforeTextChanged cardNum len:" + temp.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        String cardNum = s.toString();
        Log.i("CardNum", "afterTextChanged cardNum len:" + cardNum.length());
        if (!TextUtils.isEmpty(cardNum)) {
            if (cardNum.contains("*")) {
                // A length change on masked text means it was edited by hand; the clear is posted
                // rather than done here, and skipped right after a list selection, which sets
                // amountEnabled to false.
                if (this.textLength != 0 && this.textLength != cardNum.length() && view.amountEnabled) {
                    Log.i("CardNum", "afterTextChanged len:" + this.textLength);
                    view.handler.post(new ClearCardTextRunnable(this));
                }
                view.amountEnabled = true;
                // Masked text is replaced by the full number kept in the tag.
                cardNum = (String) view.cardNumEdit.getTag();
            }
            if (!TextUtils.isEmpty(cardNum)) {
                cardNum = cardNum.replaceAll(" ", "").trim();
            }
            // For example "6222 0000 1111 2222" strips to 16 digits, so it is checked if it ends
            // with the bill's card number.
            if ((cardNum.length() > 14) && (cardNum.length() < 18)) {
                view.pending = true;
                if (cardNum.endsWith(view.bill.getCardNo())) {
                    RequestThread checker = new RequestThread(cardNum);
                    checker.setListener(view.resultListener);
                    checker.start();
                }
            }
        }
    }
}
