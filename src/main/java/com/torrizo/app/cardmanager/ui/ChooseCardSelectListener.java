/*
 * Forwards a chosen full card number from ChooseCardListAdapter to ChooseCardListFragment, first
 * storing it with selectCardNumber and then ending the selection with finishSelection.
 */
package com.torrizo.app.cardmanager.ui;

import com.torrizo.app.cardmanager.controller.ChooseCardListAdapter;

class ChooseCardSelectListener implements ChooseCardListAdapter.OnCardSelectListener {

    final ChooseCardListFragment fragment;

    ChooseCardSelectListener(ChooseCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardNumberSelected(String fullCardNumber) {
        fragment.selectCardNumber(fullCardNumber);
        fragment.finishSelection();
    }
}
