package com.torrizo.app.cardmanager.model.dao;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 卡片的消费明细表（BillTransaction），按 line_id 归属到一张卡。DataProvider 以代码 80 处理该表。
 */
public interface ShoppingSheetColumns extends BaseColumns {
    String tableName = "card_shopping_sheet";

    Uri contentUri = Uri.parse("content://com.torrizo.app/" + tableName);

    String lineId = "line_id";
    String autoId = "auto_id";
    String billMonth = "bill_month";
    String billId = "bill_id";
    String cardId = "card_id";
    String cardNum = "card_num";
    String postDate = "post_date";
    String transDate = "trans_date";
    String currencyType = "currency_type";
    String amountMoney = "amount_money";
    String balance = "balance";
    String transMethod = "trans_method";
    String transChannel = "trans_channel";
    String description = "description";
    String remark = "remark";
    String oppositeCardNo = "opposite_card_no";
    String nameOnOppositeCard = "name_on_opposite_card";
    String orderIndex = "order_index";
    String categoryId = "category_id";
    String extraId = "extra_id";

    String createTableSql = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(")
            .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
            .append(lineId).append(" TEXT DEFAULT '',")
            .append(autoId).append(" INTEGER,")
            .append(billMonth).append(" TEXT DEFAULT '',")
            .append(billId).append(" INTEGER,")
            .append(cardId).append(" INTEGER,")
            .append(cardNum).append(" TEXT DEFAULT '',")
            .append(postDate).append(" TEXT DEFAULT '',")
            .append(transDate).append(" TEXT DEFAULT '',")
            .append(currencyType).append(" INTEGER DEFAULT 0,")
            .append(amountMoney).append(" NUMERIC DEFAULT 0,")
            .append(balance).append(" NUMERIC DEFAULT 0,")
            .append(transMethod).append(" TEXT DEFAULT '',")
            .append(transChannel).append(" TEXT DEFAULT '',")
            .append(description).append(" TEXT DEFAULT '',")
            .append(remark).append(" TEXT DEFAULT '',")
            .append(oppositeCardNo).append(" TEXT DEFAULT '',")
            .append(nameOnOppositeCard).append(" TEXT DEFAULT '',")
            .append(orderIndex).append(" INTEGER DEFAULT 0,")
            .append(categoryId).append(" INTEGER DEFAULT 0,")
            .append(extraId).append(" INTEGER")
            .append(")").toString();
}
