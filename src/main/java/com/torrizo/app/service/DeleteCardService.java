/*
 * IntentService that deletes one or more credit cards in the background. The extra_card_ids extra
 * holds one id or a comma-separated list. Each id is first set to state 0 on the server through
 * BillSettingApi. Only after a response with code 0 are the local UserBank, bill, transaction and
 * card rows removed and a local broadcast sent. The current user is read from the application on
 * each intent and supplies the token and user id.
 */
package com.torrizo.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.BillSettingApi;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.CreditCardDao;
import com.torrizo.app.data.db.dao.ShoppingSheetTransactionDao;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.util.LogUtil;

import java.util.List;

/**
 * 删除信用卡的时候调用，在此开启service后台处理。
 */
public class DeleteCardService extends IntentService {

    /**
     * Set at the start of each onHandleIntent and read by deleteCardById.
     */
    private UserInfo user;

    public DeleteCardService() {
        super(DeleteCardService.class.getSimpleName());
    }

    /**
     * The name argument is ignored, so both constructors use the class's simple name.
     */
    public DeleteCardService(String name) {
        super(DeleteCardService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtil.logDebug(DeleteCardService.class.getSimpleName(), "onHandleIntent");
        user = ((ZhangdanApplication) getApplication()).getCurrentUser();
        String cardIds = intent.getStringExtra("extra_card_ids");
        // A null or empty extra does nothing. split keeps inner empty segments, so "1,,2" passes
        // "1", "" and "2" in turn.
        if (!TextUtils.isEmpty(cardIds)) {
            if (cardIds.contains(",")) {
                String[] array = cardIds.split(",");
                for (String cardId : array) {
                    deleteCardById(cardId);
                }
            } else {
                deleteCardById(cardIds);
            }
        }
    }

    /**
     * 根据cardId删除信用卡，最多尝试3次
     */
    private void deleteCardById(String cardId) {
        LogUtil.logDebug(DeleteCardService.class.getSimpleName(), "deleteCardById");
        BaseResponse result = null;
        // A null response or a nonzero code triggers another attempt. After three failures the
        // local rows stay in place and no broadcast is sent.
        for (int i = 0; i < 3; i++) {
            result = BillSettingApi.updateBillCardState(user.getToken(), user.getUserId(), cardId, 0);
            if (result != null && result.getCode() == 0) {
                deleteUserBank(cardId);
                break;
            }
        }
    }

    /**
     * 删除UserBank表中的数据，以及相关表的数据
     */
    private void deleteUserBank(String ubId) {
        LogUtil.logDebug(DeleteCardService.class.getSimpleName(), "deleteUserBank");
        // Bill ids are read before the bills are deleted, because the transaction delete needs
        // them and they no longer exist afterwards.
        UserBankDao.deleteUserBank(this, ubId);
        List<String> idList = BillDao.getBillIdsByUbId(this, ubId);
        BillDao.deleteBillsByUbId(this, ubId);
        ShoppingSheetTransactionDao.deleteByBillIdList(this, idList);
        CreditCardDao.deleteCardsByUbId(this, ubId);

        // The broadcast is app-local and carries the ub_id with status 1.
        Intent intent = new Intent();
        intent.setAction("com.torrizo.app.user_bank_changed");
        intent.putExtra("ub_id", ubId);
        intent.putExtra("status", 1);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logDebug(DeleteCardService.class.getSimpleName(), "onDestroy");
    }
}
