/*
 * Receives the loaded card list and hands it to the choosing fragment, which first stores it and
 * then displays it.
 */
package com.torrizo.app.cardmanager.ui;

import com.torrizo.app.cardmanager.controller.CardListLoadTask;

import java.util.List;

class ChooseCardCallback implements CardListLoadTask.CardListCallback {
    final ChooseCardListFragment fragment;

    ChooseCardCallback(ChooseCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardListLoaded(List<CardListItem> cards) {
        fragment.setCardItems(cards);
        fragment.showCardItems(cards);
    }
}
