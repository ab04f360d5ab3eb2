/*
 * Loads cards from CardDao on a background thread, orders them, and returns them as list items to
 * a weakly referenced callback. CardDao.queryInvalidCards supplies the cards, and
 * CardOrderComparator sorts them when the list is non-empty. CardListItem.fromCards converts the
 * result, and onPostExecute passes it on. The callback must be set before the task completes; a
 * cleared or collected callback means the result is dropped.
 */
package com.torrizo.app.cardmanager.controller;

import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.cardmanager.ui.CardListItem;
import com.torrizo.app.common.async.CommonAsyncTask;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 构造卡片列表的任务
 *
 */
public class CardListLoadTask extends CommonAsyncTask {
    
    /**
     * Held weakly so a finished screen can be collected while the query still runs.
     */
    private WeakReference<CardListCallback> callbackRef;
    
    @Override
    protected Object doInBackground(Object[] params) {
        return loadCardList((Void[]) params);
    }
    
    public void setCallback(CardListCallback callback) {
        this.callbackRef = new WeakReference<CardListCallback>(callback);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        notifyCallback((List<CardListItem>) result);
    }
    
    public void clearCallback() {
        if (callbackRef != null) {
            callbackRef.clear();
            callbackRef = null;
        }
    }
    
    protected List<CardListItem> loadCardList(Void... params) {
        // A null or empty result skips sorting but is still handed to CardListItem.fromCards.
        List<Card> cards = CardDao.queryInvalidCards();
        
        if (cards != null && !cards.isEmpty()) {
            // Sorting happens off the main thread, so the callback receives the list already
            // ordered.
            Collections.sort(cards, new CardOrderComparator());
        }
        
        return CardListItem.fromCards(cards);
    }
    
    protected void notifyCallback(List<CardListItem> items) {
        if (callbackRef != null) {
            CardListCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onCardListLoaded(items);
            }
        }
    }

    
    public interface CardListCallback {
        
        void onCardListLoaded(List<CardListItem> items);
       
    }
    
    /**
     * 卡片排序比较器
     *
     */
    public static class CardOrderComparator implements Comparator {

        @Override
        public int compare(Object left, Object right) {
            return compareCards((Card) left, (Card) right);
        }
        
        /**
         * Orders cards by cardType ascending, then by bankId with 0 first and the rest ascending.
         * For the same type and bank ids 5, 0 and 3, the order is 0, 3, 5.
         */
        public int compareCards(Card card1, Card card2) {
            
            if (card1.cardType < card2.cardType) {
                return -1;
            } else {
                if (card1.cardType > card2.cardType) {
                    return 1;
                } else {
                    if (card1.bankId != card2.bankId) {
                        // These explicit checks put bank id 0 ahead even of negative ids: for 0
                        // against -1 the result is -1.
                        if (0 == card1.bankId) {
                            return -1;
                        }
                        if (0 == card2.bankId) {
                            return 1;
                        }
                        
                        if (card1.bankId < card2.bankId) {
                            return -1;
                        } else {
                            if (card1.bankId > card2.bankId) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    } else {
                        return 0;
                    }
                }
            }
        }
        
    }
}
