/*
 * Registers for notice-count broadcasts on behalf of BillMainFragment; the update callback reads
 * and changes nothing, so these broadcasts have no effect here.
 */
package com.torrizo.app.activities.main;

import com.torrizo.app.receiver.BroadcastManager;

class BillMainEmptyListener implements BroadcastManager.NoticeCountListener {
    final BillMainFragment fragment;

    BillMainEmptyListener(BillMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoticeCountUpdate() {
    }
}
