/*
 * Looks up card information for a card number on a background thread and hands the result to a
 * weakly referenced callback. The first parameter is the card number; when none is given or it is
 * empty, the result is null and CheckBankCardApi is not called. The callback has to be set before
 * the task finishes. A callback that has been collected or cleared is simply skipped, so the task
 * never keeps a screen alive.
 */
package com.torrizo.app.cardmanager.controller;

import android.text.TextUtils;

import com.torrizo.app.api.CheckBankCardApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.http.CheckBankCardResult;

import java.lang.ref.WeakReference;

public class CardInfoLoadTask extends CommonAsyncTask {
    
    private WeakReference<CardInfoCallback> listenerRef;

    @Override
    protected Object doInBackground(Object[] params) {
        // The parameters are read as strings, and only the first one, the card number, is used.
        return parseCardInfo((String[]) params);
    }
    
    /**
     * Registers the result callback, replacing any earlier one.
     */
    public void setListener(CardInfoCallback callback) {
        this.listenerRef = new WeakReference<CardInfoCallback>(callback);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        deliverResult((CheckBankCardResult) result);
    }
    
    /**
     * Clearing before completion means onPostExecute delivers nothing.
     */
    public void clearListener() {
        if (listenerRef != null) {
            listenerRef.clear();
            listenerRef = null;
        }
    }
    
    protected CheckBankCardResult parseCardInfo(String... params) {
        if (params == null || params.length == 0 || TextUtils.isEmpty(params[0])) {
            return null;
        } else {
            return CheckBankCardApi.checkBankCard(params[0]);
        }
    }
    
    /**
     * A null result from a missing number or a failed lookup is still passed to the callback as
     * null.
     */
    protected void deliverResult(CheckBankCardResult cardInfo) {
        if (listenerRef != null) {
            CardInfoCallback callback = listenerRef.get();
            if (callback != null) {
                callback.onResult(cardInfo);
            }
        }
    }

    
    public interface CardInfoCallback {
        
        void onResult(CheckBankCardResult cardInfo);
        
    }
}
