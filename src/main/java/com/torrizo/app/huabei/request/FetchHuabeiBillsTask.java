/*
 * Saves a fetched response through HuabeiBillDao.saveBills and advances the stored lastModifyTime
 * for that debt only when the save succeeds.
 */
package com.torrizo.app.huabei.request;

import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.huabei.model.BillSyncResponse;
import com.torrizo.app.huabei.model.HuabeiBillDao;

class FetchHuabeiBillsTask implements rx.functions.Action1<BillSyncResponse> {

    final FetchHuabeiBillsRequest request;

    FetchHuabeiBillsTask(FetchHuabeiBillsRequest request) {
        this.request = request;
    }

    @Override
    public void call(BillSyncResponse billSyncResponse) {
        handleBills(billSyncResponse);
    }


    public void handleBills(BillSyncResponse bills) {
        // 保存到本地
        if (bills != null && HuabeiBillDao.saveBills(bills, request.debtId)) {
            // After a failed save the marker stays unchanged, so the next fetch sends the same
            // lastModifyTime again.
            SettingDb.setLastModifyTime("hua_bei_bill" + request.debtId, bills.getLastModifyTime());
        }
    }
}
