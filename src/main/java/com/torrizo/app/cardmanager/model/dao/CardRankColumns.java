package com.torrizo.app.cardmanager.model.dao;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 卡包中卡片的排序表：每张卡（auto_id, card_type）一行，sort_key 是拖动排序后保存的排序值。
 * DataProvider 以代码 81 处理该表。
 */
public interface CardRankColumns extends BaseColumns {
    String tableName = "card_rank";

    Uri contentUri = Uri.parse("content://com.torrizo.app/" + tableName);

    String userId = "user_id";
    String autoId = "auto_id";
    String cardType = "card_type";
    String sortKey = "sort_key";

    String createTableSql = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(")
            .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
            .append(userId).append(" INTEGER DEFAULT 0,")
            .append(autoId).append(" INTEGER DEFAULT 0,")
            .append(cardType).append(" INTEGER DEFAULT 0,")
            .append(sortKey).append(" INTEGER DEFAULT 0")
            .append(")").toString();
}
