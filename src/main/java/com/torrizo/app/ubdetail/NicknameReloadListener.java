/*
 * On each nickname-change broadcast, reruns startGetUserBankInfoListAsyncTask alone, without
 * downloadData or the refresh spinner.
 */
package com.torrizo.app.ubdetail;

import com.torrizo.app.receiver.BroadcastManager;

class NicknameReloadListener implements BroadcastManager.NicknameListener {
    final UserBankInfoListFragment fragment;

    NicknameReloadListener(UserBankInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNicknameChanged() {
        this.fragment.startGetUserBankInfoListAsyncTask();
    }
}
