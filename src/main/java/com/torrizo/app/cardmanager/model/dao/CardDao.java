package com.torrizo.app.cardmanager.model.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.Card;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 卡包卡片表（CardTable）的数据访问。卡片以 auto_id 和 card_type 区分；每次写入后发出
 * CardChangedEvent。
 */
public final class CardDao {

    private static final String CARD_KEY = CardTable.COL_AUTO_ID + " = ? and "
            + CardTable.COL_CARD_TYPE + " = ?";

    private CardDao() {
    }

    /**
     * 卡片表发生变化的事件
     */
    public static class CardChangedEvent {
    }

    /**
     * 保存多张卡片：同一 auto_id 和 card_type 的旧行先删除，再插入，在一个批处理中完成。
     */
    public static void saveCards(Context context, List<Card> cards) {
        if (context == null || cards == null || cards.isEmpty()) {
            return;
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (Card card : cards) {
            if (card == null) {
                continue;
            }
            operations.add(ContentProviderOperation.newDelete(CardTable.CONTENT_URI)
                    .withSelection(CARD_KEY, cardKeyArgs(card)).build());
            operations.add(ContentProviderOperation.newInsert(CardTable.CONTENT_URI)
                    .withValues(toValues(card)).build());
        }
        try {
            context.getContentResolver().applyBatch("com.torrizo.app", operations);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postChanged();
    }

    public static void saveCard(Card card) {
        if (card == null) {
            return;
        }
        List<Card> cards = new ArrayList<Card>();
        cards.add(card);
        saveCards(ZhangdanApplication.getInstance(), cards);
    }

    public static void deleteAllCards(Context context) {
        if (context == null) {
            return;
        }
        context.getContentResolver().delete(CardTable.CONTENT_URI, null, null);
        postChanged();
    }

    public static Card findCardByAutoId(Context context, String autoId, String cardType) {
        List<Card> cards = query(context, CARD_KEY, new String[] { autoId, cardType });
        return cards.isEmpty() ? null : cards.get(0);
    }

    /**
     * 按储蓄卡详情页的参数查找卡片：线路ID、使用者ID、卡ID和自增ID都要相同。
     */
    public static Card findCardByIds(Context context, String lineId, String peopleId,
            String cardId, String autoId) {
        List<Card> cards = query(context, CardTable.COL_LINE_ID + " = ? and "
                + CardTable.COL_PEOPLE_ID + " = ? and " + CardTable.COL_CARD_ID + " = ? and "
                + CardTable.COL_AUTO_ID + " = ?",
                new String[] { lineId, peopleId, cardId, autoId });
        return cards.isEmpty() ? null : cards.get(0);
    }

    /**
     * 查询某账单（ubId）下指定状态的卡片。状态 0 正常，1 隐藏，2 删除。
     */
    public static List<Card> queryCardsByStatus(Context context, String ubId, int status) {
        return query(context, CardTable.COL_UB_ID + " = ? and " + CardTable.COL_STATUS + " = ?",
                new String[] { ubId, String.valueOf(status) });
    }

    /**
     * 查询用户指定状态和卡类型（信用卡:1, 储蓄卡:2）的卡片，并带上卡包中保存的排序值
     * (Card.cachedSortKey)。
     */
    public static LinkedList<Card> queryCardsWithRank(Context context, String userId, int status,
            int cardType) {
        LinkedList<Card> cards = new LinkedList<Card>(query(context, CardTable.COL_USER_ID
                + " = ? and " + CardTable.COL_STATUS + " = ? and " + CardTable.COL_CARD_TYPE
                + " = ?", new String[] { userId, String.valueOf(status), String.valueOf(cardType) }));
        if (cards.isEmpty()) {
            return cards;
        }
        Map<String, Long> ranks = new HashMap<String, Long>();
        Cursor cursor = context.getContentResolver().query(CardRankColumns.contentUri,
                new String[] { CardRankColumns.autoId, CardRankColumns.cardType,
                        CardRankColumns.sortKey },
                CardRankColumns.userId + " = ?", new String[] { userId }, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ranks.put(cursor.getLong(0) + "_" + cursor.getInt(1), cursor.getLong(2));
                }
            } finally {
                cursor.close();
            }
        }
        for (Card card : cards) {
            Long sortKey = ranks.get(card.autoId + "_" + card.cardType);
            if (sortKey != null) {
                card.cachedSortKey = sortKey;
            }
        }
        return cards;
    }

    /**
     * 供选卡列表使用：当前用户所有状态正常的卡片。
     */
    public static List<Card> queryInvalidCards() {
        ZhangdanApplication app = ZhangdanApplication.getInstance();
        String userId = app.getCurrentUserId();
        if (userId == null) {
            return new ArrayList<Card>();
        }
        return query(app, CardTable.COL_USER_ID + " = ? and " + CardTable.COL_STATUS + " = 0",
                new String[] { userId });
    }

    /**
     * 当前用户状态正常且已绑定账户的卡片的账户ID。
     */
    public static Set<Long> queryActiveAccountIds() {
        Set<Long> ids = new HashSet<Long>();
        ZhangdanApplication app = ZhangdanApplication.getInstance();
        String userId = app.getCurrentUserId();
        if (userId == null) {
            return ids;
        }
        for (Card card : query(app, CardTable.COL_USER_ID + " = ? and " + CardTable.COL_STATUS
                + " = 0 and " + CardTable.COL_ACCOUNT_ID + " > 0", new String[] { userId })) {
            ids.add(card.accountId);
        }
        return ids;
    }

    private static void postChanged() {
        EventBus.getDefault().post(new CardChangedEvent());
    }

    private static String[] cardKeyArgs(Card card) {
        return new String[] { String.valueOf(card.autoId), String.valueOf(card.cardType) };
    }

    private static List<Card> query(Context context, String selection, String[] args) {
        List<Card> cards = new ArrayList<Card>();
        if (context == null) {
            return cards;
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(CardTable.CONTENT_URI, null, selection, args,
                CardTable._ID);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    cards.add(fromCursor(cursor));
                }
            } finally {
                cursor.close();
            }
        }
        return cards;
    }

    /**
     * 卡片没有用户ID时（例如刚添加的卡片记录）记为当前用户的卡片。
     */
    private static ContentValues toValues(Card card) {
        ContentValues cv = new ContentValues();
        long userId = card.userId;
        if (userId == 0L) {
            userId = ZhangdanApplication.getInstance().getNumericUserId();
        }
        cv.put(CardTable.COL_AUTO_ID, card.autoId);
        cv.put(CardTable.COL_USER_ID, userId);
        cv.put(CardTable.COL_CARD_ID, card.cardId);
        cv.put(CardTable.COL_BANK_ID, card.bankId);
        cv.put(CardTable.COL_UB_ID, card.ubId);
        cv.put(CardTable.COL_CARD_TYPE, card.cardType);
        cv.put(CardTable.COL_CARD_NUM, card.cardNum);
        cv.put(CardTable.COL_FULL_CARD_NUM, card.fullCardNum);
        cv.put(CardTable.COL_NAME_ON_CARD, card.nameOnCard);
        cv.put(CardTable.COL_FRONT_SIDE_URL, card.cardFrontSideUrl);
        cv.put(CardTable.COL_BACK_SIDE_URL, card.cardBackSideUrl);
        cv.put(CardTable.COL_STATUS, card.status);
        cv.put(CardTable.COL_BALANCE, card.balance);
        cv.put(CardTable.COL_CREDIT_LIMIT, card.creditLimit);
        cv.put(CardTable.COL_CARD_FEE, card.cardFee);
        cv.put(CardTable.COL_EXPIRY_DATE, card.expiryDate);
        cv.put(CardTable.COL_BILL_DATE, card.billDate);
        cv.put(CardTable.COL_CARD_LIMIT, card.cardLimit);
        cv.put(CardTable.COL_OPENING_BANK, card.openingBank);
        cv.put(CardTable.COL_ACCOUNT_ID, card.accountId);
        cv.put(CardTable.COL_LINE_ID, card.lineId);
        cv.put(CardTable.COL_PEOPLE_ID, card.peopleId);
        cv.put(CardTable.COL_LAST_LOGIN_STATE, card.lastLoginState);
        cv.put(CardTable.COL_LAST_LOGIN_TIME, card.lastLoginTime);
        cv.put(CardTable.COL_LAST_LOGIN_MSG, card.lastLoginMsg);
        cv.put(CardTable.COL_CREATE_TIME, card.createTime);
        cv.put(CardTable.COL_LAST_MODIFY_TIME, card.lastModifyTime);
        cv.put(CardTable.COL_EXT_BANK_NAME, card.extBankName);
        return cv;
    }

    private static Card fromCursor(Cursor c) {
        Card card = new Card();
        card.autoId = c.getLong(c.getColumnIndex(CardTable.COL_AUTO_ID));
        card.userId = c.getLong(c.getColumnIndex(CardTable.COL_USER_ID));
        card.cardId = c.getLong(c.getColumnIndex(CardTable.COL_CARD_ID));
        card.bankId = c.getLong(c.getColumnIndex(CardTable.COL_BANK_ID));
        card.ubId = c.getLong(c.getColumnIndex(CardTable.COL_UB_ID));
        card.cardType = c.getInt(c.getColumnIndex(CardTable.COL_CARD_TYPE));
        card.cardNum = c.getString(c.getColumnIndex(CardTable.COL_CARD_NUM));
        card.fullCardNum = c.getString(c.getColumnIndex(CardTable.COL_FULL_CARD_NUM));
        card.nameOnCard = c.getString(c.getColumnIndex(CardTable.COL_NAME_ON_CARD));
        card.cardFrontSideUrl = c.getString(c.getColumnIndex(CardTable.COL_FRONT_SIDE_URL));
        card.cardBackSideUrl = c.getString(c.getColumnIndex(CardTable.COL_BACK_SIDE_URL));
        card.status = c.getInt(c.getColumnIndex(CardTable.COL_STATUS));
        card.balance = c.getDouble(c.getColumnIndex(CardTable.COL_BALANCE));
        card.creditLimit = c.getDouble(c.getColumnIndex(CardTable.COL_CREDIT_LIMIT));
        card.cardFee = c.getDouble(c.getColumnIndex(CardTable.COL_CARD_FEE));
        card.expiryDate = c.getString(c.getColumnIndex(CardTable.COL_EXPIRY_DATE));
        card.billDate = c.getString(c.getColumnIndex(CardTable.COL_BILL_DATE));
        card.cardLimit = c.getDouble(c.getColumnIndex(CardTable.COL_CARD_LIMIT));
        card.openingBank = c.getString(c.getColumnIndex(CardTable.COL_OPENING_BANK));
        card.accountId = c.getLong(c.getColumnIndex(CardTable.COL_ACCOUNT_ID));
        card.lineId = c.getLong(c.getColumnIndex(CardTable.COL_LINE_ID));
        card.peopleId = c.getLong(c.getColumnIndex(CardTable.COL_PEOPLE_ID));
        card.lastLoginState = c.getInt(c.getColumnIndex(CardTable.COL_LAST_LOGIN_STATE));
        card.lastLoginTime = c.getString(c.getColumnIndex(CardTable.COL_LAST_LOGIN_TIME));
        card.lastLoginMsg = c.getString(c.getColumnIndex(CardTable.COL_LAST_LOGIN_MSG));
        card.createTime = c.getString(c.getColumnIndex(CardTable.COL_CREATE_TIME));
        card.lastModifyTime = c.getString(c.getColumnIndex(CardTable.COL_LAST_MODIFY_TIME));
        card.extBankName = c.getString(c.getColumnIndex(CardTable.COL_EXT_BANK_NAME));
        return card;
    }
}
