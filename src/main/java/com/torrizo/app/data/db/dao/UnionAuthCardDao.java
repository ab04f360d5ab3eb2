/*
 * Reads and writes bank-card rows through the ContentResolver at UnionAuthCardTable.CONTENT_URI,
 * converting between Cursor rows and UnionAuthCard objects with cursorToCard and cardToValues.
 * Those two helpers use the same column names, so a card that is read and written back keeps every
 * field. Every public method is static and synchronized on the class, so calls from threads in
 * this process run one at a time. The integer status column drives most decisions: 3 counts as
 * authorized, 100 is what cancelCard writes, and non-zero values below 100 count as a bound card,
 * while getActiveCards keeps anything below 100. saveCards uses the stored auto_id values to
 * choose between an update and an insert for each card.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.text.TextUtils;

import com.torrizo.app.activities.unionpay.UnionAuthCardComparator;
import com.torrizo.app.data.db.schema.UnionAuthCardTable;
import com.torrizo.app.data.model.unionpay.UnionAuthCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnionAuthCardDao {

    // 全部卡片的status均为3时返回true
    public static synchronized boolean isAllAuthorized(final Context ctx) {
        // A null context gives false, the same answer as an empty table.
        if (null == ctx)
            return false;

        // Only row counts matter here, so a single column is fetched.
        String[] projection = {"_id"};

        Cursor cursor = null;
        ContentResolver cr = ctx.getContentResolver();

        // 获取全部卡片
        cursor = cr.query(UnionAuthCardTable.CONTENT_URI, projection, null, null, null);

        // count holds the total number of rows for comparison with the status-3 count below; if
        // the first query returns no cursor, it stays 0.
        int count = 0;
        try {
            if (null != cursor) {
                count = cursor.getCount();
                // An empty table is not treated as all authorized, so the result is false rather
                // than true.
                if (count == 0) {
                    return false;
                }
            }
        } finally {
            if (null != cursor)
                cursor.close();
        }

        // 获取status为3的卡片
        cursor = cr.query(UnionAuthCardTable.CONTENT_URI, projection,
                "status = ? ",
                new String[]{"3"},
                null);

        int authCount = 0;
        try {
            if (null != cursor) {
                authCount = cursor.getCount();
                if (authCount == 0) {
                    return false;
                } else {
                    // Example: 4 rows with all 4 at status 3 gives true; 4 rows with 3 at status 3
                    // falls through to false.
                    if (count == authCount) {
                        return true;
                    }
                }
            }
        } finally {
            if (null != cursor)
                cursor.close();
        }
        // Reached when the two counts differ or the second query returns no cursor.
        return false;

    }


    /**
     * 取消银行卡
     *      将卡片的status置为100并写回数据库
     *
     * @return 更新的行数
     */
    public static synchronized int cancelCard(final Context ctx, String autoId) {

        // rows stays 0 when an input is missing or no row has this auto_id, so callers can read 0
        // as nothing cancelled.
        int rows = 0;

        if (null == ctx || TextUtils.isEmpty(autoId)) {
            return rows;
        }

        ContentResolver cr = ctx.getContentResolver();
        Cursor cursor = null;
        UnionAuthCard card = null;

        cursor = cr.query(UnionAuthCardTable.CONTENT_URI,
                null,
                "auto_id = ? ",
                new String[]{autoId},
                null);
        try {
            // cursorToCard gives a non-null card for any non-null cursor, so this loop in effect
            // takes the first matching row.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    card = cursorToCard(cursor);
                    if (card != null) {
                        break;
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        // The whole row is rewritten from the card just read, so only status changes; 100 moves
        // the card out of the below-100 range that isCardBound, hasBoundCards and getActiveCards
        // treat as live.
        if (card != null) {
            // 将status置为100后写回数据库
            card.setStatus(100);
            rows = cr.update(
                    UnionAuthCardTable.CONTENT_URI,
                    cardToValues(card),
                    "auto_id = ? ",
                    new String[]{autoId});
        }
        return rows;
    }


    public static synchronized Map<String, UnionAuthCard> getCardMapByCode(final Context ctx) {
        // Null comes back only for a null context; otherwise the result is a map, which may be
        // empty.
        if (null == ctx)
            return null;

        Map<String, UnionAuthCard> map = new HashMap<String, UnionAuthCard>();

        ContentResolver cr = ctx.getContentResolver();
        Cursor cursor = null;
        UnionAuthCard card = null;
        String key = "";

        // In SQL a NULL card_code also fails the != '' test, so only rows with a non-empty code
        // are returned.
        cursor = cr.query(UnionAuthCardTable.CONTENT_URI,
                null,
                "card_code != ''",
                null,
                null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    key = cursor.getString(cursor.getColumnIndex("card_code"));
                    card = cursorToCard(cursor);
                    if (!TextUtils.isEmpty(key) && card != null) {
                        // If two rows share a card_code, the later row in cursor order replaces
                        // the earlier one.
                        map.put(key, card);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return map;
    }


    /**
     * 根据卡识别码, 获取UnionAuthCard.
     */
    public static synchronized UnionAuthCard getCardByCode(final Context ctx, String cardCode) {
        if (null == ctx || TextUtils.isEmpty(cardCode)) {
            return null;
        }

        Cursor cursor = null;

        ContentResolver cr = ctx.getContentResolver();
        cursor = cr.query(UnionAuthCardTable.CONTENT_URI,
                null,
                "card_code = ? ",
                new String[]{cardCode},
                null);
        try {
            // Only the first row with this code is used; any further matches are ignored.
            if (cursor != null && cursor.moveToFirst()) {
                return cursorToCard(cursor);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    /**
     * 根据卡号, 获取UnionAuthCard.
     */
    public static synchronized UnionAuthCard getCardByNum(final Context ctx, String cardNum) {
        if (null == ctx || TextUtils.isEmpty(cardNum)) {
            return null;
        }

        Cursor cursor = null;

        ContentResolver cr = ctx.getContentResolver();
        cursor = cr.query(UnionAuthCardTable.CONTENT_URI,
                null,
                "card_num = ? ",
                new String[]{cardNum},
                null);
        try {
            // As in getCardByCode, only the first row with this card_num is returned.
            if (cursor != null && cursor.moveToFirst()) {
                return cursorToCard(cursor);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    /**
     * 判断该用户有无绑定相同卡号的银行卡
     *
     * @param name     姓名
     * @param lastNum  卡号后四位
     * @param bankId   银行id
     * @param cardType 卡类型
     * @return true - 存在status不为0且小于100的匹配卡片，否则false
     */
    public static synchronized boolean isCardBound(final Context ctx, String name, String lastNum, String bankId, String cardType) {
        if (null == ctx || TextUtils.isEmpty(name) || TextUtils.isEmpty(lastNum)
                || TextUtils.isEmpty(bankId) || TextUtils.isEmpty(cardType)) {
            return false;
        }

        // 卡号后四位含多个值时不做判断
        if (!TextUtils.isEmpty(lastNum) && lastNum.contains(",")) {
            return false;
        }

        // 根据姓名、卡号后四位、银行id、卡类型查询
        Cursor cursor = null;

        ContentResolver cr = ctx.getContentResolver();

        int status;

        cursor = cr.query(UnionAuthCardTable.CONTENT_URI,
                null,
                "name = ? and " +
                        "last_num = ? and " +
                        "bank_id = ? and " +
                        "card_type = ? ",
                new String[]{name,
                        lastNum,
                        bankId,
                        cardType},
                null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    status = cursor.getInt(cursor.getColumnIndex("status"));
                    // Status 0 and anything from 100 up, such as a card cancelled by cancelCard,
                    // do not count; a match at status 3 returns true, while one at 100 lets the
                    // scan continue.
                    if (status != 0
                            && status < 100) {
                        return true;
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return false;

    }


    /**
     * 判断该用户是否有绑定过银行卡.
     */
    public static synchronized boolean hasBoundCards(final Context ctx) {
        if (null == ctx) {
            return false;
        }

        Cursor cursor = null;

        ContentResolver cr = ctx.getContentResolver();

        int status;

        // Every row is scanned with the same status rule as isCardBound.
        cursor = cr.query(UnionAuthCardTable.CONTENT_URI,
                null,
                null,
                null,
                null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    status = cursor.getInt(cursor.getColumnIndex("status"));
                    if (status != 0
                            && status < 100) {
                        return true;
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return false;

    }


    // 保存卡片：auto_id已存在则更新，否则插入
    public static synchronized void saveCards(final Context ctx, List<UnionAuthCard> cards) {
        if (null == ctx || cards == null || cards.size() == 0) {
            return;
        }

        ContentResolver cr = ctx.getContentResolver();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        // Stored auto_id values are read once up front, so no card below needs a query of its own.
        Cursor cursor = cr.query(UnionAuthCardTable.CONTENT_URI,
                new String[]{"auto_id"},
                null,
                null,
                null);

        List<Integer> autoIdList = new ArrayList<>();

        try {
            if (cursor != null && cursor.moveToFirst()) {
                int autoId = -1;
                do {

                    autoId = cursor.getInt(cursor.getColumnIndex("auto_id"));

                    autoIdList.add(autoId);

                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        boolean inDb = false;
        for (UnionAuthCard card : cards) {

            // Reset for each card so that a match for one card does not carry over to the next.
            inDb = false;

            ContentValues values = cardToValues(card);

            if (autoIdList != null && autoIdList.size() > 0) {
                // Linear scan: n cards against m stored ids costs up to n*m comparisons.
                for (int autoId : autoIdList) {
                    if (card.getAutoId() == autoId) {
                        inDb = true;
                        break;
                    }
                }
            }
            // Example: stored ids {7, 9} and cards with ids 9 and 12 give an update selected by
            // auto_id 9 and an insert for 12; two new cards with the same id both become inserts,
            // because autoIdList is not extended inside this loop.
            ops.add(inDb ? ContentProviderOperation.newUpdate(UnionAuthCardTable.CONTENT_URI)
                    .withValues(values)
                    .withSelection("auto_id = ? ",
                            new String[]{(card.getAutoId() + "")}).build() :
                    ContentProviderOperation.newInsert(UnionAuthCardTable.CONTENT_URI)
                            .withValues(values).build());
        }

        try {
            // The batch is applied under the literal authority "com.torrizo.app"; it must match
            // the provider behind UnionAuthCardTable.CONTENT_URI, or the operations fail.
            cr.applyBatch("com.torrizo.app", ops);
        } catch (RemoteException e) {
            // Failures are only printed; the method returns normally and the caller gets no signal
            // that the batch failed.
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取status < 100的卡列表, 并排序
     */
    public static synchronized List<UnionAuthCard> getActiveCards(final Context ctx) {
        // Null comes back for a null context, a null cursor or an empty table; if rows exist but
        // none has a status below 100, the result is an empty list.
        if (null == ctx)
            return null;

        Cursor cursor = null;
        List<UnionAuthCard> cards = null;
        UnionAuthCard card = null;
        ContentResolver cr = ctx.getContentResolver();

        cursor = cr.query(UnionAuthCardTable.CONTENT_URI, null, null, null, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                cards = new ArrayList<>();
                int status = 0;

                do {
                    status = cursor.getInt(cursor.getColumnIndex("status"));
                    // Status 0 is kept here, unlike in isCardBound and hasBoundCards, which
                    // exclude it.
                    if (status < 100) {
                        card = cursorToCard(cursor);
                        cards.add(card);
                    }
                } while (cursor.moveToNext());
            }
            if (cards != null && cards.size() > 0) {
                // Sorting happens inside the try, so an exception while reading leaves the partial
                // list unsorted.
                Collections.sort(cards, new UnionAuthCardComparator());
            }
        } catch (Exception e) {
            // 出错时返回已读取的部分
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return cards;
    }


    public static synchronized void clearCards(final Context ctx) {
        if (null == ctx)
            return;

        // Every row is deleted, since there is no selection; the count of deleted rows is
        // discarded.
        ctx.getContentResolver().delete(UnionAuthCardTable.CONTENT_URI, null, null);
    }


    /**
     * Reads the cursor's current row without moving it. Every column looked up here must be in the
     * cursor, which holds for the callers in this class because each one queries with a null
     * projection (all columns). The card is null only when the cursor is null.
     */
    private static UnionAuthCard cursorToCard(Cursor cursor) {
        UnionAuthCard card = null;
        if (cursor != null) {
            card = new UnionAuthCard();

            card.setAutoId(cursor.getInt(cursor.getColumnIndex("auto_id")));
            card.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
            card.setBankId(cursor.getInt(cursor.getColumnIndex("bank_id")));
            card.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            card.setCardType(cursor.getInt(cursor.getColumnIndex("card_type")));
            card.setHolderName(cursor.getString(cursor.getColumnIndex("name")));
            card.setBankName(cursor.getString(cursor.getColumnIndex("bank_name")));
            card.setSimpleName(cursor.getString(cursor.getColumnIndex("simple_name")));
            card.setCardCode(cursor.getString(cursor.getColumnIndex("card_code")));
            card.setCardNum(cursor.getString(cursor.getColumnIndex("card_num")));
            card.setLastNum(cursor.getString(cursor.getColumnIndex("last_num")));
            card.setTailNum(cursor.getString(cursor.getColumnIndex("tail_num")));
            card.setLastModifyTime(cursor.getString(cursor.getColumnIndex("last_modify_time")));
            card.setCreateTime(cursor.getString(cursor.getColumnIndex("create_time")));
            card.setAuthStatus(cursor.getInt(cursor.getColumnIndex("auth_stauts")));
        }
        return card;
    }

    /**
     * Column names match cursorToCard one for one, including auth_stauts, so a row that is read
     * and written back keeps every field. The holder name goes to the name column that isCardBound
     * matches on, and auto_id is included, so inserts from saveCards keep the card's own id.
     */
    private static ContentValues cardToValues(UnionAuthCard card) {
        ContentValues values = new ContentValues();
        values.put("auto_id", card.getAutoId());
        values.put("user_id", card.getUserId());
        values.put("bank_id", card.getBankId());
        values.put("status", card.getStatus());
        values.put("card_type", card.getCardType());
        values.put("name", card.getHolderName());
        values.put("bank_name", card.getBankName());
        values.put("simple_name", card.getSimpleName());
        values.put("card_code", card.getCardCode());
        values.put("card_num", card.getCardNum());
        values.put("last_num", card.getLastNum());
        values.put("tail_num", card.getTailNum());
        values.put("last_modify_time", card.getLastModifyTime());
        values.put("create_time", card.getCreateTime());
        values.put("auth_stauts", card.getAuthStatus());
        return values;
    }
}
