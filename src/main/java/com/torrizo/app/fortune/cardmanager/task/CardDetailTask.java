/*
 * Runs a card-detail query as a background task: queryDetail encrypts the first form's personal
 * fields, adds the current user's id and token and calls FortuneApi.requestCardDetail.
 * onPostExecute routes the response through onDetailLoaded, which runs the base post-execute step
 * and then notifies the listener if it is still reachable.
 */
package com.torrizo.app.fortune.cardmanager.task;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.cardmanager.model.CardDetailRequest;
import com.torrizo.app.fortune.cardmanager.model.CardDetailRequest.CardDetailData;
import com.torrizo.app.fortune.cardmanager.model.CardDetailResponse;
import com.torrizo.app.fortune.cardmanager.model.CardInfoForm;
import com.torrizo.app.util.RsaCrypto;

import java.lang.ref.WeakReference;

public class CardDetailTask extends CommonAsyncTask {

    public interface CardDetailListener {
        public void onDetailLoaded(CardDetailResponse result);
    }

    /**
     * Held weakly so the task does not keep the listener alive; once it is collected, or if
     * setListener was never called, the result is discarded.
     */
    private WeakReference<CardDetailListener> listener;

    public void setListener(CardDetailListener listener) {
        this.listener = new WeakReference<CardDetailListener>(listener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The array cast checks the runtime type, so the task must be started with a
        // CardInfoForm[]; an Object[] holding a form throws ClassCastException.
        return queryDetail((CardInfoForm[]) params);
    }

    protected CardDetailResponse queryDetail(CardInfoForm... params) {
        CardInfoForm form = null;
        // Only the first form is used; with null or empty params the request is sent with data
        // left null.
        if (params != null && params.length > 0) {
            form = params[0];
        }
        CardDetailRequest request = new CardDetailRequest();
        if (form != null) {
            CardDetailData data = new CardDetailData();
            // Each personal field is encrypted only when non-empty; if encryption throws, that
            // field stays null and the request still goes out.
            if (!TextUtils.isEmpty(form.name)) {
                try {
                    data.name = RsaCrypto.encryptWithBuiltInKey(form.name);
                } catch (Exception ignore) {

                }
            }
            if (!TextUtils.isEmpty(form.cardNo)) {
                try {
                    data.cardNo = RsaCrypto.encryptWithBuiltInKey(form.cardNo);
                } catch (Exception ignore) {

                }
            }
            if (!TextUtils.isEmpty(form.mobile)) {
                try {
                    data.mobile = RsaCrypto.encryptWithBuiltInKey(form.mobile);
                } catch (Exception ignore) {

                }
            }
            if (!TextUtils.isEmpty(form.identity)) {
                try {
                    data.identity = RsaCrypto.encryptWithBuiltInKey(form.identity);
                } catch (Exception ignore) {

                }
            }
            // These two go unencrypted, exactly as stored on the form.
            data.smsCode = form.smsCode;
            data.ticketId = form.ticketId;
            request.data = data;
        }

        // A current user is required here, since its id and token are read straight into the
        // request.
        UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
        request.userId = userInfo.getUserId();
        request.token = userInfo.getToken();

        return FortuneApi.requestCardDetail(request);
    }

    protected void onDetailLoaded(CardDetailResponse result) {
        // The base class's onPostExecute runs first, before the listener sees the result.
        super.onPostExecute(result);
        if (listener != null) {
            CardDetailListener l = listener.get();
            if (l != null) {
                l.onDetailLoaded(result);
            }
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onDetailLoaded((CardDetailResponse) result);
    }
}
