/*
 * Persists a corrected settled bill on a background thread, reading the bill, context and user
 * from its BillCorrectDialog.
 */
package com.torrizo.app.activities.detail.dialog;

import com.torrizo.app.data.db.dao.ShoppingSheetRemarkDb;
import com.torrizo.app.data.db.dao.SyncTaskDb;
import com.torrizo.app.data.db.dao.ShoppingSheetTransactionDao;

class SaveBillThread extends Thread {

    final BillCorrectDialog owner;

    SaveBillThread(BillCorrectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ShoppingSheetTransactionDao.updateRemark(owner.context, owner.bill);
        // The sync task records the new remark's local id, so the remark must be saved first.
        long localId = ShoppingSheetRemarkDb.saveSheetRemark(owner.context, owner.bill, owner.user.getUserId());
        SyncTaskDb.saveShoppingRemarkTask(owner.context, owner.user.getUserId(), (localId + ""));
    }

}
