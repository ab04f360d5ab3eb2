/*
 * Submits an SMS code or verification code for one card to the net bank service off the main
 * thread, and returns the service response to a weakly held listener. The code string is JSON, and
 * submitVerifyCode chooses the request by which key it contains. onPostExecute forwards the
 * response, or null on any failure, through deliverResult.
 */
package com.torrizo.app.cardmanager.controller;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.BaseResponse;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.RestClient;
import com.torrizo.app.cardmanager.model.api.NetBankService;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.LogUtil;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class VerifyCodeTask extends CommonAsyncTask {

    private WeakReference<VerifyCodeListener> listenerRef;
    private Card card;
    /**
     * JSON text expected to hold either a smsCode or a verifyCode field.
     */
    private String code;

    public VerifyCodeTask(Card card, String decode) {
        this.card = card;
        this.code = decode;
    }

    public interface VerifyCodeListener {
        public void onVerifyCodeResult(BaseResponse result);
    }

    public void setListener(VerifyCodeListener listener) {
        listenerRef = new WeakReference<VerifyCodeListener>(listener);
    }

    /**
     * After this call, a task that finishes later delivers nothing, because deliverResult finds no
     * reference.
     */
    public void clearListener() {
        if (listenerRef != null) {
            listenerRef.clear();
            listenerRef = null;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return submitVerifyCode();
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((BaseResponse) result);
    }

    /**
     * Returns null when the card is null, there is no current user, the user id does not parse or
     * is 0, the JSON has neither key, or parsing or the request throws. Example:
     * {"smsCode":"123456"} sends 123456 through inputSMSCodeSilence.
     */
    protected BaseResponse submitVerifyCode(Void... params) {
        BaseResponse result = null;
        if (null != card) {
            UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
            if (null != user) {
                long userId = 0L;
                try {
                    userId = Long.parseLong(user.getUserId());
                } catch (Exception e) {
                    LogUtil.logDebug("ceshi", Log.getStackTraceString(e));
                }
                // A zero id, whether from a parse failure or a stored "0", skips the request
                // entirely.
                if (0L != userId) {
                    NetBankService service = RestClient.getRestAdapter().create(
                            NetBankService.class);
                    try {
                        // Parses the code text into a JSONObject; malformed text throws here and
                        // is caught below, leaving result null.
                        JSONObject json = NBSJSONObjectInstrumentation.init(code);
                        // smsCode is checked first, so JSON that carries both keys is sent only as
                        // an SMS code.
                        if (json.has("smsCode")) {
                            String sms = json.getString("smsCode");
                            result = service.inputSMSCodeSilence((int) card.accountId,
                                    sms,
                                    userId, user.getToken(), 17, "1.0");
                        } else if (json.has("verifyCode")) {
                            String verify = json.getString("verifyCode");
                            // Both requests send the account id narrowed to int, and the same
                            // token and constant arguments as the SMS branch.
                            result = service.inputVerifyCodeSilence((int) card.accountId,
                                    verify, userId,
                                    user.getToken(), 17, "1.0");
                        }
                    } catch (Exception e) {
                        LogUtil.logDebug("ceshi", Log.getStackTraceString(e));
                    }
                }
            }
        }

        return result;
    }

    /**
     * Does nothing if no listener was set, it was cleared, or it has been collected, so the
     * response is lost in those cases.
     */
    protected void deliverResult(BaseResponse result) {
        if (listenerRef != null) {
            VerifyCodeListener listener = listenerRef.get();
            if (listener != null) {
                listener.onVerifyCodeResult(result);
            }
        }
    }
}
