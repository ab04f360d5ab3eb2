/*
 * Watches the card number field. It wipes a masked number once the user edits it, and starts a BIN
 * lookup when the cleaned number has a plausible length and ends with the bill's card number. The
 * lookup result arrives in the view's cardCheckCallback. The watcher relies on amountSet and the
 * field's tag, which BankItemClickListener and CardListLoadListener set.
 */
package com.torrizo.app.activities.fivepay.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import com.torrizo.app.activities.fuyoupay.task.RequestThread;

/**
 * 输入卡号信息的变化处理
 * 
 */
class CardNumWatcher implements TextWatcher {
    /**
     * Length of the text before the current change. An empty field keeps the previous value rather
     * than resetting it to zero.
     */
    private int cardLength;
    final FivePayOneView view;

    CardNumWatcher(FivePayOneView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke marks the card as checked again.
        view.checkedFlag = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        String cardnum = s.toString();
        if (!TextUtils.isEmpty(cardnum)) {
            cardLength = cardnum.length();
        }

        Log.i("CardNum", "beforeTextChanged len:" + cardLength);
        Log.i("CardNum", "beforeTextChanged cardNum len:" + cardnum.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        String cardnum = s.toString();
        Log.i("CardNum", "afterTextChanged cardNum len:" + cardnum.length());

        if (!TextUtils.isEmpty(cardnum)) {
            if (cardnum.contains("*")) {
                /*
                 * 如果带*号的卡号长度发生了变化，则清空输入框；卡号取自输入框的tag
                 */
                if (cardLength != 0 && (cardLength != cardnum.length())) {
                    // The first masked text after a list pick arrives with amountSet false, so
                    // only later length changes, for example 19 characters shrinking to 18, clear
                    // the field.
                    if (view.amountSet) {
                        Log.i("CardNum", "afterTextChanged len:" + cardLength);
                        // Clearing is posted to the handler, so the text is not changed while this
                        // watcher callback is still running.
                        view.handler.post(new ClearCardNumTask(this));
                    }
                }

                view.amountSet = true;
                // Masked text holds '*' characters, so the real number is taken from the tag.
                cardnum = (String) view.cardNumEdit.getTag();
            }

            if (!TextUtils.isEmpty(cardnum)) {
                cardnum = cardnum.replaceAll(" ", "").trim();
            }

            // 卡号长度在15~17位之间时进行查询
            if (cardnum.length() > 14 && cardnum.length() < 18) {
                view.checkedFlag = true;

                // 仅进行还款卡的卡bin进行查询
                if (cardnum.endsWith(view.bill.getCardNo())) {
                    // Each qualifying change starts its own lookup thread. The result only updates
                    // cardNumberValid through the callback.
                    RequestThread thread = new RequestThread(cardnum);
                    thread.setListener(view.cardCheckCallback);
                    thread.start();
                }
            }
        }
    }
}
