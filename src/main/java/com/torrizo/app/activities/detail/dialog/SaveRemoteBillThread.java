/*
 * Saves the edited remark of a RemoteBillDialog off the UI thread and queues it for syncing.
 */
package com.torrizo.app.activities.detail.dialog;

import com.torrizo.app.data.db.dao.ShoppingSheetRemarkDb;
import com.torrizo.app.data.db.dao.SyncTaskDb;

class SaveRemoteBillThread extends Thread {

    final RemoteBillDialog owner;

    SaveRemoteBillThread(RemoteBillDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The sync task is keyed by the returned local id as a string, so saving comes first.
        long localId = ShoppingSheetRemarkDb.saveRemark(owner.activity, owner.remoteBill, owner.user.getUserId());
        SyncTaskDb.saveShoppingRemarkTask(owner.activity, owner.user.getUserId(), (localId + ""));
    }

}
