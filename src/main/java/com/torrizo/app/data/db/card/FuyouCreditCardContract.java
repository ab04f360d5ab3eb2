/*
 * Describes the FuyouCreditCard table, which stores a card number against auto_id and bank_id, and
 * provides its content URI. The SQL uses the constants below, so their values are the actual
 * column names.
 */
package com.torrizo.app.data.db.card;

import android.net.Uri;
import android.provider.BaseColumns;

public interface FuyouCreditCardContract extends BaseColumns {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/fuyou_credit_card");

	/**
	 * auto_id is a separate INTEGER column defaulting to 0 and is distinct from the AUTOINCREMENT
	 * _ID key, so the two values need not agree.
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ").append("FuyouCreditCard").append("(")
			.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append(FuyouCreditCardContract.AutoID).append(" INTEGER DEFAULT 0, ").append(FuyouCreditCardContract.BankID)
			.append(" INTEGER DEFAULT 0, ").append(FuyouCreditCardContract.CardNum).append(" TEXT DEFAULT ''")
			.append(")").toString();

	public static final String AutoID = "auto_id";

	public static final String BankID = "bank_id";

	/**
	 * 银行卡号
	 */
	public static final String CardNum = "card_num";

}
