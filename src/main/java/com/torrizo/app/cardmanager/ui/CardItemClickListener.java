/*
 * Turns a selected list position into a delete-confirmation request: it looks up the card at that
 * position in the fragment's adapter and asks the fragment to confirm deleting it.
 */
package com.torrizo.app.cardmanager.ui;

import com.torrizo.app.cardmanager.controller.CardPositionListener;
import com.torrizo.app.cardmanager.model.Card;

import java.util.List;

/**
 * 卡列表项点击事件
 */
class CardItemClickListener implements CardPositionListener {
    final CardListFragment fragment;

    CardItemClickListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 点击item, 弹出删除确认框
     */
    @Override
    public void onPositionSelected(int position) {
        List<CardListStatusItem> cardItems = fragment.adapter.getCards();
        // Positions outside 0 to size-1, a missing list or a detached fragment are ignored; for
        // example, position 3 with three cards does nothing.
        if (fragment.getActivity() != null
                && position >= 0 && cardItems != null
                && position < cardItems.size()) {

            Card card = cardItems.get(position).card;
            if (card != null) {
                fragment.confirmDeleteCard(card);
            }
        }
    }
}
