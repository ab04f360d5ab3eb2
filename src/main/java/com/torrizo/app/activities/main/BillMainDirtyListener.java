/*
 * Marks BillMainFragment as needing a sync whenever a mail-account update is broadcast, setting
 * needSync and doing nothing else.
 */
package com.torrizo.app.activities.main;

import com.torrizo.app.receiver.BroadcastManager;

class BillMainDirtyListener implements BroadcastManager.MailAccountListener {
    final BillMainFragment fragment;

    BillMainDirtyListener(BillMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMailAccountUpdate() {
        fragment.needSync = true;
    }
}
