/*
 * Fetches the user's card list from the card service, replaces the locally stored cards with it,
 * and announces the outcome through EventBus from the main thread. doInBackground runs the request
 * and storeCards. deliverResult then queues a CardListEvent, and a cancellation without a result
 * queues a RefreshEvent instead. Both events carry the task's hashCode as request id. refreshCards
 * performs the same fetch and store synchronously.
 */
package com.torrizo.app.cardmanager.controller;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alnevio.antiharasscontacts.a.b.PrefsHelper;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.ApiClient;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.cardmanager.model.api.CardListResponse;
import com.torrizo.app.cardmanager.model.api.CardService;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.util.LogUtil;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class CardListFetchTask extends CommonAsyncTask<Void, Void, CardListResponse> {
    private static final String TAG = CardListFetchTask.class.getSimpleName();

    public static class CardListEvent {
        public int requestId;
        public CardListResponse cards;

        public CardListEvent(int requestId, CardListResponse cards) {
            this.requestId = requestId;
            this.cards = cards;
        }
    }

    public static class RefreshEvent {
        public int requestId;

        public RefreshEvent(int requestId) {
            this.requestId = requestId;
        }
    }

    @Override
    protected void onCancelledNoResult() {
        super.onCancelledNoResult();
        final int id = this.hashCode();
        // Posted through the main-looper handler, so the event is sent from the UI thread rather
        // than from the worker.
        handler.post(new RefreshPostRunnable(this, id));
    }

    @Override
    protected void deliverResult(CardListResponse cards) {
        final int id = this.hashCode();
        handler.post(new CardListPostRunnable(this, id, cards));
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected CardListResponse doInBackground(Void... params) {
        final CardService service = ApiClient.getRestAdapter().create(CardService.class);
        CardListResponse cards = null;
        // Cancellation is checked before and after the request; a cancel after the fetch skips
        // storeCards and leaves the local cards untouched.
        if (isCancelled()) {
            return null;
        }
        try {
            cards = service.getCards();
        } catch (Exception e) {
            // A failed request leaves cards null; storeCards then changes nothing, and the task
            // still delivers the null response.
            LogUtil.logDebug(TAG, Log.getStackTraceString(e));
        }
        if (isCancelled()) {
            return null;
        }
        storeCards(cards);

        return cards;
    }

    /**
     * Returns true only for a non-null response without errors. Old cards are deleted first, so an
     * error-free response with no cards empties the store. Credit and debit lists are deduplicated
     * by autoId with separate sets, keeping the first occurrence: credit ids [5, 5, 7] with debit
     * [5] store three cards. The debit sum is saved even when no cards are.
     */
    private static boolean storeCards(CardListResponse cards) {
        if (cards != null) {
            if (cards.errors == null || cards.errors.size() == 0) {
                CardDao.deleteAllCards(ZhangdanApplication.getInstance());
            } else {
                return false;
            }
            final LinkedList<Card> cardList = new LinkedList<Card>();

            if (cards.creditCards != null && cards.creditCards.size() > 0) {
                Set<Long> cardIds = new HashSet<Long>();
                for (Card card : cards.creditCards) {
                    if (!cardIds.contains(card.autoId)){
                        cardList.add(card);
                        cardIds.add(card.autoId);
                    }
                }
            }
            if (cards.debitCards != null && cards.debitCards.size() > 0) {
                Set<Long> cardIds = new HashSet<Long>();
                for (Card card : cards.debitCards) {
                    if (!cardIds.contains(card.autoId)){
                        cardIds.add(card.autoId);
                        cardList.add(card);
                    }
                }
            }
            if (cardList.size() > 0) {
                CardDao.saveCards(ZhangdanApplication.getInstance(), cardList);
            }
            saveDebitSum(cards.debitSum);

            return true;
        }
        return false;
    }

    public static void saveDebitSum(float sum) {
        PrefsHelper.putFloat(ZhangdanApplication.getInstance(), "card_list", "debit_sum", sum);
    }

    /**
     * Synchronous version with no cancellation checks and no events; it returns false for a failed
     * request or for a response with errors.
     */
    public static boolean refreshCards() {
        final CardService service = ApiClient.getRestAdapter().create(CardService.class);
        CardListResponse cards = null;
        try {
            cards = service.getCards();
        } catch (Exception e) {
            LogUtil.logDebug("GetCardListApiAsyncTask", Log.getStackTraceString(e));
        }
        if (storeCards(cards)) {
            return true;
        }
        return false;
    }
}
