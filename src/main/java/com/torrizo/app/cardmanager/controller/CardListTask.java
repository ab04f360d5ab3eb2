/*
 * Builds a summary of the current user's type 1 (credit) and type 2 (debit) cards in the
 * background and posts it to EventBus on the main thread. loadCardSummary reads cards through
 * CardDao, copies bill amounts onto credit cards and drops credit cards whose bill link is gone.
 * It then counts cards against the engine states cached by CurrentCardManager, sorts each list,
 * and converts the lists to status items with per-type sums. onPostExecute hands the result to
 * postResult, which wraps it in a PostResultRunnable tagged with this task's hash code.
 */
package com.torrizo.app.cardmanager.controller;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alnevio.antiharasscontacts.a.b.PrefsHelper;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.CardComparator;
import com.torrizo.app.cardmanager.model.EngineState;
import com.torrizo.app.cardmanager.model.EngineStatesResponse;
import com.torrizo.app.cardmanager.model.current.CurrentCardManager;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.cardmanager.ui.CardListStatusItem;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.AppGlobal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 后台加载银行卡列表，并通过EventBus发送结果。
 */
public class CardListTask extends CommonAsyncTask {

    /**
     * A single static handler on the main looper, shared by all instances, so the event is always
     * posted on the UI thread whichever thread calls postResult.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected Object doInBackground(Object[] params) {
        return loadCardSummary((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        postResult((CardSummary)result);
    }

    /**
     * 在主线程通过EventBus发送数据加载结果
     * 
     * @param result
     *            数据加载结果
     */
    protected void postResult(CardSummary result) {
        // Tags the event with this task's hashCode() so a receiver can tell which task instance
        // produced a given summary.
        int requestId = hashCode();
        mainHandler.post(new PostResultRunnable(this, requestId, result));
    }

    /** 查询银行卡列表并汇总 */
    protected CardSummary loadCardSummary(Void... params) {
        // Stays null when there is no current user or the user id is empty; that null summary is
        // still posted.
        CardSummary summary = null;

        UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
        String userId = null != user ? user.getUserId() : null;
        if (!TextUtils.isEmpty(userId)) {
            summary = new CardSummary();

            // 查询结果为空时最多查询两次
            final int queryLoop = 2;

            LinkedList<Card> creditCards = null;
            final int creditCardType = 1;
            // At most two attempts: the loop stops at the first non-empty result, and after two
            // empty or null results the last one is kept as it is.
            for (int i = 0; i < queryLoop; ++i) {
                creditCards = CardDao.queryCardsWithRank(ZhangdanApplication.getInstance(),
                        userId, 0, creditCardType);

                if (null != creditCards && creditCards.size() > 0) {
                    break;
                }
            }

            LinkedList<Card> debitCards = null;
            final int debitCardType = 2;
            for (int i = 0; i < queryLoop; ++i) {
                debitCards = CardDao.queryCardsWithRank(ZhangdanApplication.getInstance(),
                        userId, 0, debitCardType);

                if (null != debitCards && debitCards.size() > 0) {
                    break;
                }
            }

            // 根据账单信息，设置银行卡的消费金额
            applyBillAmounts(creditCards, AppGlobal.getInstance().getBills());

            // 清除在账单信息中没有对应项的银行卡
            removeUnlinkedCards(creditCards);

            // Credit cards are added after unlinked ones were removed, while debit cards are
            // added unfiltered.
            List<Card> allCards = new ArrayList<Card>();
            if (null != creditCards && creditCards.size() > 0) {
                allCards.addAll(creditCards);
            }

            if (null != debitCards && debitCards.size() > 0) {
                allCards.addAll(debitCards);
            }

            // Engine states come from the response cached in CurrentCardManager, not from a fresh
            // request; if it or its stateMap is null, both counts below are 0.
            EngineStatesResponse response = CurrentCardManager.getInstance().getCard();

            // Besides counting, countWithDetail writes each matched card's engineState. The same
            // Card objects are converted into status items below, so those items carry the state.
            summary.withDetailCount = countWithDetail(allCards, response);
            summary.withBillCount = countWithBill(allCards, response);

            // Sorting happens after counting, and only lists with two or more cards are sorted.
            if (null != creditCards && creditCards.size() > 1) {
                Collections.sort(creditCards, new CardComparator());
            }

            if (null != debitCards && debitCards.size() > 1) {
                Collections.sort(debitCards, new CardComparator());
            }

            summary.creditCards = CardListStatusItem.fromCardModels(creditCards);
            summary.debitCards = CardListStatusItem.fromCardModels(debitCards);

            // -0.1 marks an empty or missing list. Otherwise the debit sum is read from the
            // "card_list" preferences under "debit_sum", with 0.0 when it is unset.
            if (null == debitCards || debitCards.size() <= 0) {
                // 列表为空时置为-0.1
                summary.debitSum = -0.1;
            } else {
                summary.debitSum = PrefsHelper.getFloat(ZhangdanApplication.getInstance(),
                        "card_list", "debit_sum", 0.0F);
            }

            if (null == creditCards || creditCards.size() <= 0) {
                // 列表为空时置为-0.1
                summary.creditSum = -0.1;
            } else {
                // The credit sum is the global total amount, not a sum over the credit cards
                // listed here.
                summary.creditSum = AppGlobal.getInstance().getTotalAmount();
            }
        }

        return summary;
    }

    /**
     * Counts cards whose mapped state is non-null and not pending or processing. Example: three
     * cards, states for two of them, one of which is pending, gives a count of 1. Cards absent
     * from the map keep whatever engineState they already had.
     */
    private int countWithDetail(List<Card> cards, EngineStatesResponse engineState) {
        int count = 0;
        Map<Long, EngineState> map = null != engineState ? engineState.stateMap : null;
        if (null != map && null != cards && cards.size() > 0) {
            for (Card card : cards) {
                boolean contains = map.containsKey(card.accountId);
                if (contains) {
                    card.engineState = map.get(card.accountId);
                    if (null != card.engineState && !card.engineState.isPendingOrProcessing()) {
                        count += 1;
                    }
                }
            }
        }

        return count;
    }

    /**
     * Counts cards whose account id is a key in the map, even when the mapped state is null or
     * still pending. With the example above this gives 2.
     */
    private int countWithBill(List<Card> cards, EngineStatesResponse engineState) {
        int count = 0;
        Map<Long, EngineState> map = null != engineState ? engineState.stateMap : null;
        if (null != map && null != cards && cards.size() > 0) {
            for (Card card : cards) {
                boolean contains = map.containsKey(card.accountId);
                if (contains) {
                    count = count +1;
                }
            }
        }

        return count;
    }

    /**
     * 清除在账单信息中没有对应项的银行卡。
     * 
     * ubId为0的银行卡保留；ubId不为0且不在当前账单信息中的银行卡以及空项会被移除。
     * 
     * @param cards
     *            原始银行卡列表
     */
    private void removeUnlinkedCards(List<Card> cards) {
        // Example: bills with ubId 5 and 7, and cards with ubId 0, 5 and 9 plus a null entry,
        // leave only the cards with ubId 0 and 5. With no bills at all, only ubId-0 cards survive.
        // With no current user, the list is left untouched.
        if (null == cards || cards.size() == 0)
            return;

        UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
        if (null == user)
            return;

        // Bills are read from the application's global state; entries with ubId 0 never join the
        // set, since ubId-0 cards are kept anyway.
        List<UserBankInfo> bills = ZhangdanApplication.getInstance().getGlobalState().getBills();

        Set<Long> bankList = new HashSet<Long>();
        if (null != bills && bills.size() != 0) {
            for (UserBankInfo ubi : bills) {
                if (0L != ubi.getUbId()) {
                    bankList.add(ubi.getUbId());
                }
            }
        }

        Iterator<Card> iterator = cards.iterator();
        while (iterator.hasNext()) {
            Card card = iterator.next();
            if (null != card) {
                if (0L == card.ubId || bankList.contains(card.ubId)) {
                    continue;
                }
            }

            iterator.remove();
        }
    }

    /**
     * Builds a map from ubId to the unsettled expense total, then copies the matching amount onto
     * each card. If two bills share a ubId, the later one wins. Cards with no matching bill keep
     * their previous cachedAmount, and an empty card or bill list leaves everything unchanged.
     */
    private void applyBillAmounts(List<Card> cards, List<UserBankInfo> bills) {
        if (null == cards || cards.size() == 0 || null == bills || bills.size() == 0)
            return;

        Map<Long, Double> billMap = new HashMap<Long, Double>();
        for (UserBankInfo ubi : bills) {
            billMap.put(ubi.getUbId(), ubi.getUnSettledExpendTotal());
        }

        for (Card card : cards) {
            if (null != card && billMap.containsKey(card.ubId)) {
                card.cachedAmount = billMap.get(card.ubId);
            }
        }
    }

    /** 数据模型 */
    public static class CardSummary {
        /** 卡类型为1的银行卡列表 */
        public LinkedList<CardListStatusItem> creditCards;
        /** 卡类型为2的银行卡列表 */
        public LinkedList<CardListStatusItem> debitCards;
        /** 引擎状态不在处理中的银行卡数量 */
        public int withDetailCount;
        /** 有引擎状态的银行卡数量 */
        public int withBillCount;
        /** 卡类型为1的银行卡的总额度，无卡时为-0.1 */
        public double creditSum;
        /** 借记卡的总额度，无卡类型为2的卡时为-0.1 */
        public double debitSum;
    }

    /** 返回给前台界面的事件信息 */
    public static class ResultEvent {
        public int requestId;
        public CardSummary result;

        public ResultEvent(int requestId, CardSummary result) {
            this.requestId = requestId;
            this.result = result;
        }
    }

}
