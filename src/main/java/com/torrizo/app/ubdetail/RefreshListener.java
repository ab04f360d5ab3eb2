/*
 * Starts a full fragment refresh on each new-bill broadcast; billNum is not used.
 */
package com.torrizo.app.ubdetail;

import com.torrizo.app.receiver.BroadcastManager;

class RefreshListener implements BroadcastManager.NewBillListener {
    final UserBankInfoListFragment fragment;

    RefreshListener(UserBankInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewBill(int billNum) {
        this.fragment.startRefresh();
    }
}
