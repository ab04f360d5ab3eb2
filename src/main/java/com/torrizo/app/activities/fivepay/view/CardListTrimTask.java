/*
 * Runnable that passes the history card list to FivePayOneView.showHistoryCards for the loading
 * thread's outer view, trimmed to at most ten entries.
 */
package com.torrizo.app.activities.fivepay.view;

import java.util.ArrayList;
import java.util.List;

class CardListTrimTask implements Runnable {
    final FivePayOneView.HistoryLoadThread owner;
    final List cards;

    CardListTrimTask(FivePayOneView.HistoryLoadThread owner, List cards) {
        this.owner = owner;
        this.cards = cards;
    }

    @Override
    public void run() {
        // A null or empty list shows nothing at all.
        if (cards != null && !cards.isEmpty()) {
            // 最多保留10条
            if (cards.size() > 10) {
                List newCards = new ArrayList();
                // For 15 cards, the first 10 are copied into a new list, so the shown list does
                // not depend on the original through a subList view.
                newCards.addAll(cards.subList(0, 10));
                FivePayOneView.showHistoryCards(owner.outer, newCards);
            } else {
                FivePayOneView.showHistoryCards(owner.outer, cards);
            }
        }
    }
}
