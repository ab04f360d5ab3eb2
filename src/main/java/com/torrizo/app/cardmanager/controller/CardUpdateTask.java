/*
 * Sends a card's edited fields to the card service, saves the card locally on success, and reports
 * the outcome on EventBus as an UpdateResult. The request body is built from the card in the
 * constructor. doInBackground maps the reply to code 0 or 1 with a message. For a RetrofitError,
 * it tries to read a CardRecord error body and takes that body's first error message. Any reply
 * without errors has its autoId copied onto the card, which is then saved again.
 */
package com.torrizo.app.cardmanager.controller;

import android.util.Log;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.ApiClient;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.CardInfo;
import com.torrizo.app.cardmanager.model.CardRecord;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.cardmanager.model.api.CardService;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import retrofit.RetrofitError;

public class CardUpdateTask extends CommonAsyncTask<Void, Integer, Void> {
    private Card card;
    private CardInfo updateRequest;
    private CardRecord response;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    public CardUpdateTask(Card card) {
        this.card = card;
        updateRequest = CardInfo.fromCard(card);
    }


    @Override
    protected Void doInBackground(Void... params) {
        // Starts at code -1 with the failure message; a thrown exception with no readable error
        // body keeps these defaults.
        final UpdateResult updateResult = new UpdateResult();
        final CardService service = ApiClient.getRestAdapter().create(CardService.class);
        try {
            response = service.updateCard(card.getAutoId(), updateRequest);
            // A null response also takes the else branch, so it is reported as code 0 and the card
            // is saved.
            if (response != null && response.errors != null && response.errors.size() > 0) {
                updateResult.code = 1;
                updateResult.message = response.errors.get(0).message;
            } else {
                updateResult.code = 0;
                updateResult.message = "处理成功";
                ArrayList<Card> cards = new ArrayList<Card>();
                cards.add(card);
                // The edited card is saved locally only when the returned record has no errors.
                CardDao.saveCards(ZhangdanApplication.getInstance(), cards);
            }
        } catch (Exception ex) {
            LogUtil.logDebug("ceshi", Log.getStackTraceString(ex));
            if (RetrofitError.class.isInstance(ex)) {
                final RetrofitError retrofitError = (RetrofitError) ex;
                try {
                    // The cast or the first-error lookup can throw; that is swallowed, the
                    // defaults stay, and response is left unchanged.
                    CardRecord body = (CardRecord) retrofitError.getBody();
                    updateResult.message = body.errors.get(0).message;
                    updateResult.code = 1;
                    response = body;
                } catch (Exception exx) {
                }
            }
        }
        // On the error-body path, response holds errors, so this step is skipped; it also does not
        // run when response is null.
        if ( response != null && (response.errors == null || response.errors.size() == 0)){
            // Only the server's autoId is taken from the record; the rest of the local card is
            // saved as it was edited.
            final Card card = CardRecord.fromRecord(response);
            this.card.setAutoId(card.getAutoId());
            CardDao.saveCard(this.card);
        }
        // Posted from the background thread on every path, including failures.
        updateResult.postEvent();

        return null;
    }

    @Override
    protected void deliverResult(Void result) {
        super.deliverResult(result);
    }


    /**
     * Event object: code -1 means an exception with no readable body, 0 means success, and 1 means
     * a server-reported error carrying its first message.
     */
    public static class UpdateResult {
        public int code = -1;
        public String message = "处理失败";

        public void postEvent() {
            EventBus.getDefault().post(this);
        }
    }
}
