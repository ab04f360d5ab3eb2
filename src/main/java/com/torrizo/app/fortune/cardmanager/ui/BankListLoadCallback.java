/*
 * When the supported-bank list arrives, replaces the adapter's items with it and notifies the
 * adapter so the grid redraws; a null list shows as zero rows.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import com.torrizo.app.fortune.cardmanager.task.CardListListener;

import java.util.List;

class BankListLoadCallback implements CardListListener {
    final SupportBankListFragment fragment;

    BankListLoadCallback(SupportBankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardsLoaded(List<SupportBank> list) {
        fragment.adapter.setItems(list);
        fragment.adapter.notifyDataSetChanged();
    }
}
