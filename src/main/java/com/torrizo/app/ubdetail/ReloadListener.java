/*
 * Reruns the list task alone on each avatar-download broadcast. It does not call downloadData or
 * touch the spinner.
 */
package com.torrizo.app.ubdetail;

import com.torrizo.app.receiver.BroadcastManager;

class ReloadListener implements BroadcastManager.AvatarListener {
    final UserBankInfoListFragment fragment;

    ReloadListener(UserBankInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAvatarDownload() {
        this.fragment.startGetUserBankInfoListAsyncTask();
    }
}
