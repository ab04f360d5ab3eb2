/*
 * Describes the BankSupportConfig table. It holds one row per BankID, whose INTEGER flag columns
 * record which repayment routes that bank supports, along with a tip text and creation and
 * modification times. Unlike the bill contracts, the SQL is built from the column constants
 * declared below, so changing a constant's value also renames the stored column. Every column has
 * a default, so an insert that sets only BankID still produces a complete row.
 */
package com.torrizo.app.data.db.card;

import android.net.Uri;
import android.provider.BaseColumns;

public interface BankSupportConfigContract extends BaseColumns {

	/**
	 * The URI path is bank_repay_support_list, which differs from the table name
	 * BankSupportConfig, so any mapping from URIs to tables has to pair these two names
	 * explicitly.
	 */
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/bank_repay_support_list");

	/**
	 * Most flags default to 0. IsBillFenQi and the three RenPinBao-related flags default to 1, so
	 * a row inserted without them reports those routes as supported. Text columns default to the
	 * empty string rather than NULL. The table name BankSupportConfig is the only identifier
	 * written as a literal, and the last column has no trailing comma before the closing
	 * parenthesis.
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ").append("BankSupportConfig").append("(")
			.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")

			.append(BankSupportConfigContract.BankID).append(" INTEGER DEFAULT 0, ")
			.append(BankSupportConfigContract.BankName).append(" TEXT DEFAULT '', ")
			.append(BankSupportConfigContract.State).append(" INTEGER DEFAULT 0, ")
			.append(BankSupportConfigContract.IsOnlineBank).append(" INTEGER DEFAULT 0, ")
			.append(BankSupportConfigContract.IsMail).append(" INTEGER DEFAULT 0, ")
			.append(BankSupportConfigContract.IsAlipayCredit).append(" INTEGER DEFAULT 0, ")
			.append(BankSupportConfigContract.IsOneselfCredit).append(" INTEGER DEFAULT 0, ")
			.append(BankSupportConfigContract.IsFuyouCredit).append(" INTEGER DEFAULT 0, ")
			.append(BankSupportConfigContract.IsrenpinbaoCredit).append(" INTEGER DEFAULT 0, ")
			.append(BankSupportConfigContract.IsFuyouDebit).append(" INTEGER DEFAULT 0, ")
			.append(BankSupportConfigContract.IsWechatCredit).append(" INTEGER DEFAULT 0, ")
			.append(BankSupportConfigContract.Is51PaidCredit).append(" INTEGER DEFAULT 0, ")
			.append(BankSupportConfigContract.IsBillFenQi).append(" INTEGER DEFAULT 1, ")
			.append(BankSupportConfigContract.FuyouCreditTip).append(" TEXT DEFAULT '', ")
			.append(BankSupportConfigContract.CreateTime).append(" TEXT DEFAULT '', ")
			.append(BankSupportConfigContract.IsRenPinBaoOpenAccountType1Debit).append(" INTEGER DEFAULT 1, ")
			.append(BankSupportConfigContract.IsRenPinBaoOpenAccountType2Debit).append(" INTEGER DEFAULT 1, ")
			.append(BankSupportConfigContract.IsFuyouCreditForRenPinBao).append(" INTEGER DEFAULT 1, ")
			.append(BankSupportConfigContract.LastModifyTime).append(" TEXT DEFAULT ''")
			.append(")").toString();

	public static final String BankID = "BankID";

	public static final String BankName = "BankName";

	/**
	 * State is an INTEGER defaulting to 0; the code here gives no meaning to its values.
	 */
	public static final String State = "State";

	public static final String IsOnlineBank = "IsOnlineBank";

	public static final String IsMail = "IsMail";

	public static final String IsAlipayCredit = "IsAlipayCredit";

	public static final String IsOneselfCredit = "IsOneselfCredit";

	public static final String IsFuyouCredit = "IsFuyouCredit";

	public static final String IsrenpinbaoCredit = "IsrenpinbaoCredit";

	public static final String IsFuyouDebit = "IsFuyouDebit";

	public static final String IsWechatCredit = "IsWechatCredit";

	public static final String Is51PaidCredit = "Is51PaidCredit";

	public static final String IsBillFenQi = "IsBillFenQi";

	public static final String FuyouCreditTip = "FuyouCreditTip";

	public static final String CreateTime = "CreateTime";

	/**是否支持人品保1类型账号借记卡还款 */
	public static final String IsRenPinBaoOpenAccountType1Debit = "IsRenPinBaoOpenAccountType1Debit";
	/**是否支持人品保2类型账号借记卡还款 */
	public static final String IsRenPinBaoOpenAccountType2Debit = "IsRenPinBaoOpenAccountType2Debit";
	/**是否支持人品保富友信用卡还款 */
	public static final String IsFuyouCreditForRenPinBao = "IsFuyouCreditForRenPinBao";
	/**最后修改时间 */
	public static final String LastModifyTime = "LastModifyTime";
	
}
