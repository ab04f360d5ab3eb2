/*
 * Fetches the bank list from BankService in one of two ways: as a blocking call that also saves
 * the banks through BankDao, or as an Observable for CommonPresenter's async path. Each call
 * builds a fresh service from the shared ApiClient.
 */
package com.torrizo.app.bank;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonPresenter;
import com.torrizo.app.data.db.dao.BankDao;

import rx.Observable;

public class BankListTask extends CommonPresenter {
    /**
     * This blocks on the network, so it must run off the main thread. Any failure is caught and
     * logged, including a null response whose bankList read throws, so the result may be null.
     */
    public BankListResponse loadBankList() {
        BankService service = createService();
        BankListResponse response = null;
        try {
            response = service.getBankList();
            BankDao.saveBanks(ZhangdanApplication.getInstance(), response.bankList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected Observable<BankListResponse> createObservable() {
        BankService service = createService();
        Observable<BankListResponse> observable = null;
        try {
            observable = service.getBankListObservable();
        } catch (Exception e) {
        }
        // Null when creating the Observable throws, since that exception is swallowed.
        return observable;
    }

    private BankService createService() {
        ApiClient client = ApiClient.getInstance();
        return client.createService(BankService.class);
    }
}
