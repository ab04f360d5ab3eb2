/*
 * Main-thread step of the bill refresh, reaching the fragment through the two owner links.
 */
package com.torrizo.app.activities.main;

class BillMainUiRefreshRunnable implements Runnable {
    final BillMainRefreshRunnable owner;

    BillMainUiRefreshRunnable(BillMainRefreshRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Posted only after the background reload, so all three calls see the freshly loaded bill
        // data.
        owner.owner.fragment.onBillsChanged();
        owner.owner.fragment.reloadData();
        owner.owner.fragment.syncBills();
    }
}
