/*
 * Receives the loaded card lists and stores the credit cards on RenPinPayOneView. When loading
 * succeeded, it pre-selects the card that matches the bill and enables the card-list popup. The
 * debit card list is not used.
 */
package com.torrizo.app.activities.renpinpay.view;

import android.text.TextUtils;
import android.view.View;

import com.torrizo.app.activities.fuyoupay.adapter.PupContentAdapter;
import com.torrizo.app.activities.fuyoupay.task.DataLoadThread;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;
import com.torrizo.app.data.model.fuyou.DebitCardInfo;

import java.util.List;

class BankCardLoadCallback implements DataLoadThread.DataLoadCallback {
    final RenPinPayOneView view;

    BankCardLoadCallback(RenPinPayOneView v) {
        view = v;
    }

    @Override
    public void onDataLoaded(int code, List<CreditCardInfo> creditCards, List<DebitCardInfo> debitCards) {
        // Stored before the result check, so a failed load still replaces the view's list with
        // whatever was passed.
        view.items = creditCards;
        if (code != 1 || view.items == null || view.items.isEmpty()) {
            return;
        }
        String lastFour = view.bill.getCardNo();
        CreditCardInfo bestMatch = null;
        // Takes the first card whose last four characters appear in the bill's card number; e.g.
        // bill "8888" matches "6222000011118888". Numbers of four or fewer characters are skipped.
        for (CreditCardInfo card : view.items) {
            String cardNum = card.getCardNum();
            if (cardNum.length() > 4) {
                String cardSuffix = cardNum.substring(cardNum.length() - 4, cardNum.length());
                if (lastFour.contains(cardSuffix) || lastFour.equals(cardSuffix)) {
                    bestMatch = card;
                    break;
                }
            }
        }

        if (bestMatch != null) {
            String cardNum = bestMatch.getCardNum();
            if (!TextUtils.isEmpty(cardNum)) {
                view.pending = true;
                // The tag gets the full number before the masked text is set, since
                // CardNumTextWatcher reads the tag once the text is masked.
                view.cardNumEdit.setTag(cardNum);
                view.cardNumEdit.setBankCardWithStar(cardNum);
            }
        }
        // The adapter and arrow are only set up for two or more cards; a single card leaves
        // nothing to choose.
        if (view.items.size() > 1) {
            view.historyAdapter = new PupContentAdapter(view.context);
            view.historyAdapter.setPups(view.items);
            if (view.arrowContainer.getVisibility() == View.GONE) {
                view.arrowContainer.setVisibility(View.VISIBLE);
            }
            if (view.arrowImage.getVisibility() == View.GONE) {
                view.arrowImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
