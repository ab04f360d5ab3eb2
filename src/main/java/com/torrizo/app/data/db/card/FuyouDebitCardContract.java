/*
 * Describes the FuyouDebitCard table and its content URI. The table adds the holder's name, ID
 * card number, bank name and reserved mobile number to the card-number layout. The SQL is
 * assembled from the constants below, so changing a constant's value changes the stored column
 * name.
 */
package com.torrizo.app.data.db.card;

import android.net.Uri;
import android.provider.BaseColumns;

public interface FuyouDebitCardContract extends BaseColumns {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/fuyou_debit_card");

	/**
	 * Each column after _ID has a default, 0 for the integer ids and an empty string for the text
	 * fields, so a partial insert leaves no NULLs in these columns. The last column must not be
	 * followed by a comma before the closing parenthesis.
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ").append("FuyouDebitCard").append("(")
			.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")

			.append(FuyouDebitCardContract.AutoID).append(" INTEGER DEFAULT 0, ")
			.append(FuyouDebitCardContract.BankID).append(" INTEGER DEFAULT 0, ")
			.append(FuyouDebitCardContract.CardNum).append(" TEXT DEFAULT '', ")
			.append(FuyouDebitCardContract.UserName).append(" TEXT DEFAULT '', ")
			.append(FuyouDebitCardContract.BankName).append(" TEXT DEFAULT '', ")
			.append(FuyouDebitCardContract.IDCard).append(" TEXT DEFAULT '', ")
			.append(FuyouDebitCardContract.MobileNum).append(" TEXT DEFAULT ''")
			.append(")").toString();

	public static final String AutoID = "auto_id";

	public static final String BankID = "bank_id";

	/**
	 * 银行卡号
	 */
	public static final String CardNum = "card_num";

	/**
	 * 持卡人姓名
	 */
	public static final String UserName = "user_name";

	public static final String BankName = "bank_name";

	/**
	 * 持卡人身份证号码
	 */
	public static final String IDCard = "id_card";

	/**
	 * 银行卡预留手机号码
	 */
	public static final String MobileNum = "mobile_num";

}
