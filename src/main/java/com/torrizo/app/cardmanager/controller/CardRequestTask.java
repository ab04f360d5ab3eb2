/*
 * Refreshes one card's shopping sheet records from the server on a background thread and reports
 * the outcome as a ResultEvent. The request uses the current user's token and id, the card id and
 * the end date, both parsed as longs. A response code of 0 replaces the card's local rows: the old
 * rows are deleted, then the new ones are inserted. Every case posts the server's code and
 * message, except a null response or any exception, which posts -1 with the network-failure text.
 * With no current user, nothing is posted.
 */
package com.torrizo.app.cardmanager.controller;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.BillTransaction;
import com.torrizo.app.cardmanager.model.ResultEvent;
import com.torrizo.app.cardmanager.model.api.CardRemote;
import com.torrizo.app.cardmanager.model.api.ShoppingSheetListResponse;
import com.torrizo.app.cardmanager.model.dao.ShoppingSheetDao;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;

import java.util.List;

/**
 * 请求新的卡片相关数据的任务
 *
 */
public class CardRequestTask extends CommonAsyncTask<Void, Void, Void> {
    
    private String cardId;
    private String endDate;
    
    private ResultEvent result;
    
    /**
     * The arguments come end date first, then card id; both must be numeric strings, or the parse
     * throws inside the try and a -1 result is posted.
     */
    public CardRequestTask(String endDate, String cardId) {
        this.endDate = endDate;
        this.cardId = cardId;
        this.result = new ResultEvent();
    }
    
    @Override
    protected Void doInBackground(Void... params) {
        UserInfo userInfo = ZhangdanApplication.getInstance().
                loadCurrentUser(false);
        if (userInfo != null) {
            try {
                String userId = userInfo.getUserId();
                ShoppingSheetListResponse listResponse = CardRemote.
                        fetchShoppingSheets(userInfo.getToken(), "" + userId, Long.parseLong(cardId), Long.parseLong(endDate));
                if (listResponse == null) {
                    result.resultCode = -1;
                    result.message = "网络请求失败";
                    result.post();
                } else {
                    if (listResponse.getCode() == 0) {
                        // The delete runs before the insert, so the card's rows exactly match the
                        // response. If insertAll throws after the delete, the -1 result is posted
                        // with the old rows already gone.
                        ShoppingSheetDao.deleteByLineId(
                                ZhangdanApplication.getInstance(), cardId + "");
                        List<BillTransaction> transactions = listResponse.getShoppingSheets();
                        ShoppingSheetDao.insertAll(
                                ZhangdanApplication.getInstance(), transactions, cardId + "");
                    }
                    
                    // A non-zero server code leaves the local rows as they were but still reports
                    // that code and message.
                    result.resultCode = listResponse.getCode();
                    result.message = listResponse.getMessage();
                    result.post();
                }
            } catch (Exception e)    {
                result.resultCode = -1;
                result.message = "网络请求失败";
                result.post();
            }
        }
        
        return null;
    }
}
