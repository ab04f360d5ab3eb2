/*
 * Runnable that hands saved cards to the view's history list, capped at the first ten; a null or
 * empty list shows nothing.
 */
package com.torrizo.app.activities.renpinpay.view;

import java.util.ArrayList;
import java.util.List;

class BankCardListUpdater implements Runnable {
    final RenPinPayOneView.HistoryLoader loader;
    final List cards;

    BankCardListUpdater(RenPinPayOneView.HistoryLoader h, List cs) {
        loader = h;
        cards = cs;
    }

    @Override
    public void run() {
        if (cards != null && !cards.isEmpty()) {
            // show at most 10 cards
            if (cards.size() > 10) {
                // For 12 cards, indexes 0 to 9 are copied into a new list instead of passing the
                // subList view of the caller's list.
                List cardHistoryList = new ArrayList();
                cardHistoryList.addAll(cards.subList(0, 10));
                loader.view.showHistory(cardHistoryList);
            } else {
                loader.view.showHistory(cards);
            }
        }
    }
}
