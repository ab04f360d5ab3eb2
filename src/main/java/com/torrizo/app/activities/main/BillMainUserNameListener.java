/*
 * Updates the user name shown in BillMainFragment's avatar header when a nickname change is
 * broadcast.
 */
package com.torrizo.app.activities.main;

import com.torrizo.app.receiver.BroadcastManager;

class BillMainUserNameListener implements BroadcastManager.NicknameListener {
    final BillMainFragment fragment;

    BillMainUserNameListener(BillMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNicknameChanged() {
        // Skipped until both the user info and the header exist, so an early broadcast changes
        // nothing.
        if (fragment.userInfo != null && fragment.avatarHeader != null) {
            fragment.avatarHeader.setUserName(fragment.userInfo.getUserName());
        }
    }
}
