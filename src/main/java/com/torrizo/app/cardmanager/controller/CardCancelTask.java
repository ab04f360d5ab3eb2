/*
 * Background task that asks the net-bank service to cancel the silent command for one card on
 * behalf of the signed-in user. It needs a non-null card, a loaded current user and a user id that
 * parses to a non-zero number, and otherwise does nothing. It calls cancelCmdSilence up to three
 * times and stops at the first reply whose code is 0. Every path returns null, so the task's
 * result never tells a caller whether the cancel succeeded.
 */
package com.torrizo.app.cardmanager.controller;

import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.ResultCode;
import com.torrizo.app.cardmanager.model.RestClient;
import com.torrizo.app.cardmanager.model.api.NetBankService;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.LogUtil;

public class CardCancelTask extends CommonAsyncTask<Void, Integer, Void> {

    private Card card;

    public CardCancelTask(Card card) {
        this.card = card;
    }


    @Override
    protected Void doInBackground(Void... arg0) {
        if (card != null) {
            UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
            if (userInfo != null) {
                String userId = userInfo.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    long uid = 0L;
                    try {
                        // A non-numeric id is logged and leaves uid at 0, which skips the request
                        // below.
                        uid = Long.parseLong(userId);
                    } catch (Exception ex) {
                        LogUtil.logDebug("ceshi", Log.getStackTraceString(ex));
                    }
                    if (0L != uid) {
                        NetBankService service = RestClient.getRestAdapter().create(NetBankService.class);
                        int i = 0;
                        ResultCode result = null;
                        // Three attempts in all, with i at 0, 1 and 2; a thrown exception or a
                        // non-zero code counts as a failed attempt, and after the third the task
                        // gives up without reporting anything.
                        do {
                            try {
                                // The card's accountId is narrowed to int for the request.
                                result = service.cancelCmdSilence((int)card.accountId, uid, userInfo.getToken(), 17, "1.0");
                            } catch (Exception ex) {
                                LogUtil.logDebug("ceshi", Log.getStackTraceString(ex));
                            }
                            if (result != null && result.code == 0) {
                                return null;
                            }
                            ++i;
                        } while (i < 3);

                        return null;
                    }
                }
            }
        }
        return null;
    }

}
