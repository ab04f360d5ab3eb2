/*
 * Deletes or hides one bill card on a background thread and reports progress through a CardPayInfo
 * event that is posted twice: at position 0 before the work starts and at position 1 with the
 * outcome. For email-sourced cards the server state changes first, and local data is touched only
 * when the server answers with code 0; other cards are deleted locally and given a success
 * response made on the device.
 */
package com.torrizo.app.ubdetail.task;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.alarm.AlarmUtil;
import com.torrizo.app.api.BillSettingApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.CreditCardDao;
import com.torrizo.app.data.db.dao.ShoppingSheetReturnDb;
import com.torrizo.app.data.db.dao.ShoppingSheetTransactionDao;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.ubdetail.model.CardPayInfo;

import java.util.List;

public class CardRemoveTask extends
                            CommonAsyncTask<String,Void,BaseResponse> {

    private int type;
    private UserBankInfo card;
    private String cardId;
    private CardPayInfo progress;

    public CardRemoveTask(int op, final long timestamp, final UserBankInfo card) {
        this.type = op;
        this.progress = new CardPayInfo();
        this.progress.setTimestamp(timestamp);
        this.card = card;
        // The id is kept as text for the API calls and the cache lookup; for non-email cards it is
        // parsed back to a long when deleting.
        this.cardId = "" + this.card.getUbId();
    }

    /**
     * The first post, at position 0, shows the in-progress label before the background work
     * starts.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progress.setLabel("正在处理中...");
        progress.setPosition(0);
        progress.post();
    }

    /**
     * Type 0 deletes the card, 1 hides it, 2 deletes it through the state update only.
     */
    @Override
    protected  BaseResponse doInBackground(String... params) {
        UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
        String token = userInfo.getToken();
        String uid = userInfo.getUserId();

        BaseResponse response = null;
        // For an email card, types other than 0, 1 and 2 send no request and return null, which is
        // then reported as a network failure.
        if (card.isEmailUserBank()) {
            if (type == 0) {
                response = BillSettingApi.updateBillCardState(token, uid, cardId, type);
                if (response != null && response
                        .getCode() == 0) {
                    deleteCardData(cardId);
                    removeCachedCard();
                }
            } else if (type == 1) {
                response = BillSettingApi.setBillCardVisible(token, uid, cardId, true);
                if (response != null && response.getCode() == 0) {
                    UserBankDao.hideUserBank(ZhangdanApplication.getInstance(), cardId, true);
                    removeCachedCard();
                }
            } else if (type == 2) {
                // Type 2 clears local data but leaves the card in the global state's cached bills.
                response = BillSettingApi.updateBillCardState(token, uid, cardId, type);
                if (response != null && response
                        .getCode() == 0)
                    deleteCardData(cardId);
            }
        } else {
            deleteCardData(cardId);
            response = new BaseResponse();
            response.setCode(0);
        }
        return response;
    }

    /**
     * Removes the first cached bill whose id, as text, equals cardId from the list held by the
     * global state.
     */
    private void removeCachedCard() {
        List<UserBankInfo> removeCard = ZhangdanApplication.getInstance().getGlobalState().getBills();
        if (removeCard != null && removeCard.size() > 0) {
            UserBankInfo remove = null;

            for (UserBankInfo cCard : removeCard) {
                if (("" + cCard.getUbId()).equals(cardId)) {
                    remove = cCard;
                    break;
                }
            }
            if (remove != null) removeCard.remove(remove);
        }
    }


    /**
     * Bill ids are read before the bills are deleted so their shopping-sheet transactions can
     * still be found; alarms are cancelled only for a card whose bill state is not 0.
     */
    private void deleteCardData(String cardId) {
        if (card.isEmailUserBank()) {
            UserBankDao.deleteUserBank(ZhangdanApplication.getInstance(), cardId);
            List<String> billIds = BillDao.getBillIdsByUbId(ZhangdanApplication.getInstance(), cardId);
            BillDao.deleteBillsByUbId(ZhangdanApplication.getInstance(), cardId);
            ShoppingSheetTransactionDao.deleteByBillIdList(ZhangdanApplication.getInstance(), billIds);
            CreditCardDao.deleteCardsByUbId(ZhangdanApplication.getInstance(), cardId);
            if (card.getBillState() != 0) {
                AlarmUtil.cancelBillAlarms(ZhangdanApplication.getInstance(), card);
                AlarmUtil.cancelBillHistory(ZhangdanApplication.getInstance(), card);
            }
        } else {
            ShoppingSheetReturnDb.deleteById(ZhangdanApplication.getInstance(), Long.valueOf(cardId).longValue());
        }
    }

    @Override
    protected void onPostExecute(BaseResponse response) {
        handleResult(response);
    }

    /**
     * The event type takes the response code, so 0 means success. A null response becomes type 1
     * with a network message, and a non-zero code shows the server's message. Type 1 reports
     * hiding and every other type reports deletion.
     */
    protected void handleResult(BaseResponse response) {
        super.onPostExecute(response);
        progress.setPosition(1);
        if (response == null) {
            progress.setType(1);
            progress.setLabel("网络不稳定");
        } else {
            progress.setType(response.getCode());
            if (response.getCode() == 0) {
                if (type == 1) {
                    progress.setLabel("隐藏卡片成功");
                } else {
                    progress.setLabel("删除卡片成功");
                }
            } else {
                progress.setLabel(response.getMessage());
            }
        }
        progress.post();
    }

}
