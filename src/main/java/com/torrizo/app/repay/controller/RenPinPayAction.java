/*
 * Sends a status query for the logged-in user. It builds a JSON request carrying the user id,
 * token and the task's userName RSA-encrypted under an embedded public key, and passes it to
 * RenPinPayApi.queryRepayStatus. Fields of the returned QueryOrder are copied into a
 * RenPinPayResponse. Exactly one response is emitted and then completion, with no onError. With no
 * user, an empty user id or a null reply, the response is a freshly constructed one.
 */
package com.torrizo.app.repay.controller;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.renpinpay.model.RenPinPayResponse;
import com.torrizo.app.api.RenPinPayApi;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.violation.QueryOrder;
import com.torrizo.app.util.RsaCrypto;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class RenPinPayAction implements Observable.OnSubscribe {

    final RenPinPayTask task;

    RenPinPayAction(RenPinPayTask task) {
        this.task = task;
    }

    @Override
    public void call(Object o) {
        // The raw OnSubscribe receives an Object; casting lets execute use a typed subscriber.
        execute(Subscriber.class.cast(o));
    }

    public void execute(Subscriber<? super RenPinPayResponse> subscriber) {
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        RenPinPayResponse repayRecord = new RenPinPayResponse();
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonData = new JSONObject();
            String userId = user.getUserId();
            String token = user.getToken();

            String cardNo = task.userName;
            // Failures in put or in encryption are printed and swallowed, and the request is still
            // sent with whatever was added before the failure. If encryption throws, "data" and
            // "version" are never added.
            try {
                jsonObject.put("cmd", "R000001");
                jsonObject.put("userId", userId);
                jsonObject.put("token", token);
                jsonData.put("user_name", RsaCrypto.encryptRsa(
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB",
                        cardNo));
                jsonObject.put("data", jsonData);
                jsonObject.put("version", "1.0.0");
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The serialized JSON text itself is the argument passed to the API.
            String requestUrl = jsonObject.toString();
            QueryOrder result = RenPinPayApi.queryRepayStatus(requestUrl);
            // Each QueryOrder getter feeds the response setter paired with it here. A null reply
            // leaves the response at its defaults.
            if (result != null) {
                repayRecord.setErrorCode(result.getCode());
                repayRecord.setErrorMessage(result.getMessage());
                repayRecord.setStatus(result.getStatus());
                repayRecord.setSignature(result.getFrameNo());
                repayRecord.setPayUrl(result.getEngineNo());
                repayRecord.setOrderId(result.getOwnerName());
            }

        }

        // Emits in every path, so subscribers must inspect the response fields to tell success
        // from an empty result.
        subscriber.onNext(repayRecord);
        subscriber.onCompleted();
    }
}
