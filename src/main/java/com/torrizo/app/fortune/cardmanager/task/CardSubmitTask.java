/*
 * Submits a card number and mobile in the background: submitCard encrypts both from the first
 * CardInfoForm with encryptRsa and an inline key string, adds the current user's id and token, and
 * sends the request via FortuneApi.requestCardList. notifyResult then runs the base post-execute
 * step and passes the CardSubmitResponse to the weakly held listener, which clearListener can
 * detach.
 */
package com.torrizo.app.fortune.cardmanager.task;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.cardmanager.model.CardInfoForm;
import com.torrizo.app.fortune.cardmanager.model.CardSubmitRequest;
import com.torrizo.app.fortune.cardmanager.model.CardSubmitRequest.CardSubmitData;
import com.torrizo.app.fortune.cardmanager.model.CardSubmitResponse;
import com.torrizo.app.util.RsaCrypto;

import java.lang.ref.WeakReference;

public class CardSubmitTask extends CommonAsyncTask {

    public interface CardSubmitListener {
        public void onSubmitted(CardSubmitResponse result);
    }

    private WeakReference<CardSubmitListener> listener;

    public void setListener(CardSubmitListener listener) {
        this.listener = new WeakReference<CardSubmitListener>(listener);
    }

    public void clearListener() {
        if (listener != null) {
            listener.clear();
            listener = null;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Must be started with a CardInfoForm[], since the array cast checks the runtime type.
        return submitCard((CardInfoForm[]) params);
    }

    protected CardSubmitResponse submitCard(CardInfoForm... params) {
        CardInfoForm form = null;
        // Only params[0] is read; without it the request carries no data block.
        if (params != null && params.length > 0) {
            form = params[0];
        }
        CardSubmitRequest request = new CardSubmitRequest();
        if (form != null) {
            CardSubmitData data = new CardSubmitData();
            // Both encryptions share one try, so if the card number fails, mobile is also left
            // null; either way the request is sent.
            try {
                data.cardNo = RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", form.cardNo);
                data.mobile = RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", form.mobile);
            } catch (Exception ignore) {

            }
            request.data = data;
        }

        // Requires a current user, whose id and token are copied in directly.
        UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
        request.userId = userInfo.getUserId();
        request.token = userInfo.getToken();

        return FortuneApi.requestCardList(request);
    }

    protected void notifyResult(CardSubmitResponse result) {
        // Runs the base post-execute handling before notifying the listener.
        super.onPostExecute(result);
        if (listener != null) {
            CardSubmitListener l = listener.get();
            if (l != null) {
                l.onSubmitted(result);
            }
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        notifyResult((CardSubmitResponse) result);
    }
}
