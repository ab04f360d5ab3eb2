/*
 * Sends a card's status change to the server through CardRemote.deleteCard and reports the outcome
 * on the default EventBus. The request carries the card's id, type and status and is addressed by
 * its autoId. A response without errors saves the card locally through CardDao and posts code 0.
 * When the response or a Retrofit error body has errors, the first error message is posted with
 * code 1. Any other failure posts the event's defaults, -1 and the failure text.
 */
package com.torrizo.app.cardmanager.controller;

import android.util.Log;

import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.api.CardRemote;
import com.torrizo.app.cardmanager.model.api.CardStatusRequest;
import com.torrizo.app.cardmanager.model.api.ErrorResponse;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.util.LogUtil;

import de.greenrobot.event.EventBus;
import retrofit.RetrofitError;

/**
 * 对卡相关的保存任务
 *
 */
public class CardSaveTask extends CommonAsyncTask<Void, Void, Void> {
    
    private Card card;
    /**
     * Starts as null and stays null when the call throws without a readable error body, which
     * leaves the defaults in place.
     */
    private ErrorResponse response;

    public CardSaveTask(Card card) {
        this.card = card;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        SaveResultEvent result = new SaveResultEvent();
        // The task's hash code lets a subscriber match this event to the task it started.
        result.requestKey = this.hashCode();
        
        CardStatusRequest request = new CardStatusRequest();
        request.cardId = (int)card.cardId;
        request.cardType = card.cardType;
        request.status = card.status;
        
        try {
            response = CardRemote.deleteCard(card.getAutoId(), request);
        } catch (Exception e) {
            LogUtil.logDebug("ceshi", Log.getStackTraceString(e));
            if (RetrofitError.class.isInstance(e)) {
                RetrofitError error = (RetrofitError) e;
                try {
                    // If the error body is missing or has no errors, the exception is swallowed
                    // and the event keeps its defaults.
                    ErrorResponse body = (ErrorResponse) error.getBody();
                    
                    result.message = body.errors.get(0).message;
                    result.resultCode = 1;
                    response = body;
                } catch (Exception ex) {
                    
                }
            }
        }
        
        // The local save happens only here, after the server has accepted the change without
        // errors.
        if (response != null && (response.errors == null || response.errors.size() == 0)) {
            result.resultCode = 0;
            result.message = "处理成功";
            CardDao.saveCard(card);
        }
        
        // An error body taken from the exception also lands here, so the local card is not saved
        // in that case.
        if (response != null && response.errors != null && response.errors.size() > 0) {
            result.resultCode = 1;
            result.message = response.errors.get(0).message;
        }
        
        result.postEvent();
        
        return null;
    }
    
    @Override
    protected void onPostExecute(Void result) {
        handleSaveResult(result);
    }
    
    /**
     * Only forwards to the base class; the result is carried by the event posted in
     * doInBackground, not by this return value.
     */
    protected void handleSaveResult(Void ret) {
        super.onPostExecute(ret);
    }

    /**
     * 卡相关事件
     *
     */
    public static class SaveResultEvent {

        /**
         * -1 means no usable response, 0 means success and 1 means the server returned an error
         * message.
         */
        public int resultCode = -1;

        public String message;

        public int requestKey;

        public SaveResultEvent() {
            super();
            message = "处理失败";
        }

        public void postEvent() {
            EventBus.getDefault().post(this);
        }

    }
}
