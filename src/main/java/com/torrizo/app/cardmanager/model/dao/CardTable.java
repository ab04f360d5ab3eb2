package com.torrizo.app.cardmanager.model.dao;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 卡包的卡片表，一行对应一张 Card（信用卡或储蓄卡），以 auto_id 和 card_type 区分。
 * DataProvider 以代码 79 处理该表。
 */
public interface CardTable extends BaseColumns {
    String TABLE_NAME = "card";

    Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/" + TABLE_NAME);

    String COL_AUTO_ID = "auto_id";
    String COL_USER_ID = "user_id";
    String COL_CARD_ID = "card_id";
    String COL_BANK_ID = "bank_id";
    String COL_UB_ID = "ub_id";
    String COL_CARD_TYPE = "card_type";
    String COL_CARD_NUM = "card_num";
    String COL_FULL_CARD_NUM = "full_card_num";
    String COL_NAME_ON_CARD = "name_on_card";
    String COL_FRONT_SIDE_URL = "card_front_side_url";
    String COL_BACK_SIDE_URL = "card_back_side_url";
    String COL_STATUS = "status";
    String COL_BALANCE = "balance";
    String COL_CREDIT_LIMIT = "credit_limit";
    String COL_CARD_FEE = "card_fee";
    String COL_EXPIRY_DATE = "expiry_date";
    String COL_BILL_DATE = "bill_date";
    String COL_CARD_LIMIT = "card_limit";
    String COL_OPENING_BANK = "opening_bank";
    String COL_ACCOUNT_ID = "account_id";
    String COL_LINE_ID = "line_id";
    String COL_PEOPLE_ID = "people_id";
    String COL_LAST_LOGIN_STATE = "last_login_state";
    String COL_LAST_LOGIN_TIME = "last_login_time";
    String COL_LAST_LOGIN_MSG = "last_login_msg";
    String COL_CREATE_TIME = "create_time";
    String COL_LAST_MODIFY_TIME = "last_modify_time";
    String COL_EXT_BANK_NAME = "ext_bank_name";

    String CREATE_TABLE_SQL = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append("(")
            .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
            .append(COL_AUTO_ID).append(" INTEGER DEFAULT 0,")
            .append(COL_USER_ID).append(" INTEGER DEFAULT 0,")
            .append(COL_CARD_ID).append(" INTEGER DEFAULT 0,")
            .append(COL_BANK_ID).append(" INTEGER DEFAULT 0,")
            .append(COL_UB_ID).append(" INTEGER DEFAULT 0,")
            .append(COL_CARD_TYPE).append(" INTEGER DEFAULT 0,")
            .append(COL_CARD_NUM).append(" TEXT DEFAULT '',")
            .append(COL_FULL_CARD_NUM).append(" TEXT DEFAULT '',")
            .append(COL_NAME_ON_CARD).append(" TEXT DEFAULT '',")
            .append(COL_FRONT_SIDE_URL).append(" TEXT DEFAULT '',")
            .append(COL_BACK_SIDE_URL).append(" TEXT DEFAULT '',")
            .append(COL_STATUS).append(" INTEGER DEFAULT 0,")
            .append(COL_BALANCE).append(" NUMERIC DEFAULT 0,")
            .append(COL_CREDIT_LIMIT).append(" NUMERIC DEFAULT 0,")
            .append(COL_CARD_FEE).append(" NUMERIC DEFAULT 0,")
            .append(COL_EXPIRY_DATE).append(" TEXT DEFAULT '',")
            .append(COL_BILL_DATE).append(" TEXT DEFAULT '',")
            .append(COL_CARD_LIMIT).append(" NUMERIC DEFAULT 0,")
            .append(COL_OPENING_BANK).append(" TEXT DEFAULT '',")
            .append(COL_ACCOUNT_ID).append(" INTEGER DEFAULT 0,")
            .append(COL_LINE_ID).append(" INTEGER DEFAULT 0,")
            .append(COL_PEOPLE_ID).append(" INTEGER DEFAULT 0,")
            .append(COL_LAST_LOGIN_STATE).append(" INTEGER DEFAULT 0,")
            .append(COL_LAST_LOGIN_TIME).append(" TEXT DEFAULT '',")
            .append(COL_LAST_LOGIN_MSG).append(" TEXT DEFAULT '',")
            .append(COL_CREATE_TIME).append(" TEXT DEFAULT '',")
            .append(COL_LAST_MODIFY_TIME).append(" TEXT DEFAULT '',")
            .append(COL_EXT_BANK_NAME).append(" TEXT DEFAULT ''")
            .append(")").toString();
}
