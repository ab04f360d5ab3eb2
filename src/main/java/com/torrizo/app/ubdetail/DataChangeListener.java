/*
 * Bridges user-bank change broadcasts to the fragment: every change triggers startRefresh,
 * whatever oldMac, action and id hold.
 */
package com.torrizo.app.ubdetail;

import com.torrizo.app.receiver.BroadcastManager;

class DataChangeListener implements BroadcastManager.UserBankListener {
    final UserBankInfoListFragment fragment;

    DataChangeListener(UserBankInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserBankChanged(String oldMac, int action, int id) {
        this.fragment.startRefresh();
    }
}
