package com.torrizo.app.cardmanager.model.dao;

import android.content.ContentProviderOperation;
import android.content.ContentValues;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.CardRef;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡包排序表（CardRankColumns）的数据访问。
 */
public final class CardRankDao {

    private CardRankDao() {
    }

    /**
     * 保存拖动后的卡片顺序。CardSortTask 在 CardRef 中放入：cardId 为用户ID，bankId 为卡的自增ID，
     * cardType 为卡类型，accountId 为新的排序值。每张卡的旧排序行先删除，再插入新行。
     */
    public static void saveRanks(List<CardRef> ranks) {
        if (ranks == null || ranks.isEmpty()) {
            return;
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (CardRef ref : ranks) {
            if (ref == null) {
                continue;
            }
            operations.add(ContentProviderOperation.newDelete(CardRankColumns.contentUri)
                    .withSelection(CardRankColumns.userId + " = ? and " + CardRankColumns.autoId
                            + " = ? and " + CardRankColumns.cardType + " = ?",
                            new String[] { String.valueOf(ref.cardId), String.valueOf(ref.bankId),
                                    String.valueOf(ref.cardType) }).build());
            ContentValues cv = new ContentValues();
            cv.put(CardRankColumns.userId, ref.cardId);
            cv.put(CardRankColumns.autoId, ref.bankId);
            cv.put(CardRankColumns.cardType, ref.cardType);
            cv.put(CardRankColumns.sortKey, ref.accountId);
            operations.add(ContentProviderOperation.newInsert(CardRankColumns.contentUri)
                    .withValues(cv).build());
        }
        try {
            ZhangdanApplication.getInstance().getContentResolver()
                    .applyBatch("com.torrizo.app", operations);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
