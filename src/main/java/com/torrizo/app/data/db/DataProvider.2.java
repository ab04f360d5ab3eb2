package com.torrizo.app.data.db;

import android.content.ContentProvider;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.torrizo.app.data.db.contract.AlipayAccountConfigContract;
import com.torrizo.app.data.db.contract.AlipayDetailContract;
import com.torrizo.app.data.db.contract.BankRefreshConfigContract;
import com.torrizo.app.data.db.contract.DredgeRegeistBankContract;
import com.torrizo.app.data.db.contract.DredgeSupportBankContract;
import com.torrizo.app.data.db.contract.EbankDetailListContract;
import com.torrizo.app.data.db.contract.EbankInfosContract;
import com.torrizo.app.data.db.contract.EbankLoginConfigContract;
import com.torrizo.app.data.db.contract.EbankLoginInfoByIdContract;
import com.torrizo.app.data.db.contract.EbankPswRuleContract;
import com.torrizo.app.data.db.contract.TelecomConfigContract;
import com.torrizo.app.data.db.contract.TelecomHistoryContract;
import com.torrizo.app.data.db.contract.UserIdcardNumContract;
import com.torrizo.app.data.db.tables.AdvertiseImageContract;
import com.torrizo.app.data.db.tables.AppConfigContract;
import com.torrizo.app.data.db.tables.AppRepayInfoContract;
import com.torrizo.app.data.db.tables.H5RuleTable;
import com.torrizo.app.data.db.tables.HotNewTable;
import com.torrizo.app.data.db.tables.ImportBankConfigTable;
import com.torrizo.app.data.db.tables.MainTabRedPointTable;
import com.torrizo.app.data.db.tables.UserMoneyContract;
import com.torrizo.app.data.db.tables.YiXinBillContract;
import com.torrizo.app.data.db.bankcard.BankCardContract;
import com.torrizo.app.data.db.reminder.UserReminderContract;
import com.torrizo.app.data.db.reminder2.ReminderLineTable;
import com.torrizo.app.data.db.schema.UpShoppingSheetTable;
import com.torrizo.app.cardmanager.model.dao.CardRankColumns;
import com.torrizo.app.cardmanager.model.dao.CardTable;
import com.torrizo.app.cardmanager.model.dao.ShoppingSheetColumns;
import com.torrizo.app.repay.billfenqi.model.BillFenQiColumns;
import com.torrizo.app.msgcenter.model.dao.NoticeColumns;
import com.torrizo.app.huabei.model.CreditLineContract;
import com.torrizo.app.huabei.model.HuaBeiDealInfoContract;
import com.torrizo.app.huabei.model.HuabeiBillTable;
import com.torrizo.app.jingdong.model.JingdongBillContract;
import com.torrizo.app.jingdong.model.JingdongLineContract;

/**
 * Content provider over the app's SQLite tables. Each URI match code selects exactly one table.
 * Deletes go through NBSSQLiteInstrumentation rather than SQLiteDatabase directly, so every
 * statement passes through that wrapper.
 */
public class DataProvider extends ContentProvider {

	/**
	 * Shared by every instance of the provider. It must be assigned before any delete runs,
	 * because delete dereferences it without a check.
	 */
	private static DatabaseHelper dbHelper;

	/**
	 * Starts as NO_MATCH, so an unregistered URI yields -1 and falls through to the default
	 * branch.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	/**
	 * Deletes rows from the table chosen by the URI and returns how many were removed. The
	 * caller's condition and conditionArgs are passed through unchanged, except for item URIs,
	 * which are narrowed to one _id. An unknown URI deletes nothing, logs an error and returns 0,
	 * so callers cannot tell it apart from a match that removed no rows.
	 */
	@Override
	public int delete(Uri uri, String condition, String[] conditionArgs) {
		// Stays 0 for unknown URIs, since no branch assigns it.
		int count = 0;
		String uuid = null;
		// The same writable handle serves every branch. Nothing here closes it, because the helper
		// owns its lifetime.
		SQLiteDatabase db = (SQLiteDatabase) dbHelper.getWritableDatabase();

		// Codes come in pairs for several tables. The odd code is the single-row form with an id
		// in the path, and the following even code is the whole-table form. Codes with no case
		// here reach the default branch.
		switch (uriMatcher.match(uri)) {
		case 3:
			count = NBSSQLiteInstrumentation.delete(db, "Announcement", condition, conditionArgs);
			break;
		case 4:
			count = NBSSQLiteInstrumentation.delete(db, "Bank", condition, conditionArgs);
			break;
		case 5:
			count = NBSSQLiteInstrumentation.delete(db, "Bill", condition, conditionArgs);
			break;
		case 6:
			count = NBSSQLiteInstrumentation.delete(db, "ShoppingCategory", condition, conditionArgs);
			break;
		case 7:
			count = NBSSQLiteInstrumentation.delete(db, "ShoppingSheet", condition, conditionArgs);
			break;
		case 8:
			count = NBSSQLiteInstrumentation.delete(db, "SysMaster", condition, conditionArgs);
			break;
		case 9:
			count = NBSSQLiteInstrumentation.delete(db, "UserBank", condition, conditionArgs);
			break;
		case 10:
			count = NBSSQLiteInstrumentation.delete(db, "UserCard", condition, conditionArgs);
			break;
		case 11:
			count = NBSSQLiteInstrumentation.delete(db, "BillReturn", condition, conditionArgs);
			break;
		case 12:
			count = NBSSQLiteInstrumentation.delete(db, "Chart", condition, conditionArgs);
			break;
		case 13:
			count = NBSSQLiteInstrumentation.delete(db, "MailAccount", condition, conditionArgs);
			break;
		case 14:
			count = NBSSQLiteInstrumentation.delete(db, "MailBill", condition, conditionArgs);
			break;
		case 15:
			count = NBSSQLiteInstrumentation.delete(db, "ShoppingSheetRemark",condition, conditionArgs);
			break;
		case 16:
			count = NBSSQLiteInstrumentation.delete(db, "UserInfoExt", condition, conditionArgs);
			break;
		case 17:
			count = NBSSQLiteInstrumentation.delete(db, "BankServiceExt",condition, conditionArgs);
			break;
		case 18:
			count = NBSSQLiteInstrumentation.delete(db, "SyncTask", condition, conditionArgs);
			break;
		case 19:
			count = NBSSQLiteInstrumentation.delete(db, "MailBillRecord",condition, conditionArgs);
			break;
		case 20:
			count = NBSSQLiteInstrumentation.delete(db, "user_history",condition, conditionArgs);
			break;
		case 21:
			// The row id is taken from the second path segment, for example ".../bill_regex/7"
			// gives "7". A matched URI with fewer segments would throw IndexOutOfBoundsException.
			// The id is bound as text, never spliced into the SQL.
			uuid = uri.getPathSegments().get(1);
			// The caller's condition is wrapped in parentheses so that an OR inside it cannot
			// widen the delete beyond this _id. For example, "a = ? OR b = ?" becomes "_id = ? AND
			// (a = ? OR b = ?)". A null or empty condition leaves just "_id = ?".
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			// The id must come first because "?" placeholders bind by position and "_id = ?" leads
			// the clause. For example, args ["1"] become ["7", "1"]. Appending the id instead
			// would bind "1" to _id.
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "bill_regex",condition, conditionArgs);
			break;
		case 22:
			count = NBSSQLiteInstrumentation.delete(db, "bill_regex",condition, conditionArgs);
			break;
		case 23:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "bill_sms_num",condition, conditionArgs);
			break;
		case 24:
			count = NBSSQLiteInstrumentation.delete(db, "bill_sms_num",condition, conditionArgs);
			break;
		case 25:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "bill_data",condition, conditionArgs);
			break;
		case 26:
			count = NBSSQLiteInstrumentation.delete(db, "bill_data",condition, conditionArgs);
			break;
		case 27:
			count = NBSSQLiteInstrumentation.delete(db, "SmsUserBank",condition, conditionArgs);
			break;
		case 28:
			count = NBSSQLiteInstrumentation.delete(db, "BillStage", condition, conditionArgs);
			break;
		case 29:
			count = NBSSQLiteInstrumentation.delete(db, "Weather", condition, conditionArgs);
			break;
		case 30:
			count = NBSSQLiteInstrumentation.delete(db, "SysNotice", condition, conditionArgs);
			break;
		case 31:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "ebank_detail_list",condition, conditionArgs);
			
			// Listeners are told about the table's base content URI, not the URI passed in. The
			// notification fires even when count is 0.
			getContext().getContentResolver().notifyChange(EbankDetailListContract.CONTENT_URI, null);
			break;
		case 32:
			count = NBSSQLiteInstrumentation.delete(db, "ebank_detail_list",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankDetailListContract.CONTENT_URI, null);
			break;
		case 33:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "ebank_infos",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankInfosContract.CONTENT_URI, null);
			break;
		case 34:
			count = NBSSQLiteInstrumentation.delete(db, "ebank_infos",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankInfosContract.CONTENT_URI, null);
			break;
		case 35:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "EBANK_LOGIN_CONFIG",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankLoginConfigContract.CONTENT_URI, null);
			break;
		case 36:
			count = NBSSQLiteInstrumentation.delete(db, "EBANK_LOGIN_CONFIG",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankLoginConfigContract.CONTENT_URI, null);
			break;
		case 37:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "ebank_psw_rule",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankPswRuleContract.CONTENT_URI, null);
			break;
		case 38:
			count = NBSSQLiteInstrumentation.delete(db, "ebank_psw_rule",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankPswRuleContract.CONTENT_URI, null);
			break;
		case 39:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "alipay_account_config",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(AlipayAccountConfigContract.CONTENT_URI, null);
			break;
		case 40:
			count = NBSSQLiteInstrumentation.delete(db, "alipay_account_config",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(AlipayAccountConfigContract.CONTENT_URI, null);
			break;
		case 41:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "ebank_login_info_by_id",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankLoginInfoByIdContract.CONTENT_URI, null);
			break;
		case 42:
			count = NBSSQLiteInstrumentation.delete(db, "ebank_login_info_by_id",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankLoginInfoByIdContract.CONTENT_URI, null);
			break;
		case 43:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "alipay_detail",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(AlipayDetailContract.CONTENT_URI, null);
			break;
		case 44:
			count = NBSSQLiteInstrumentation.delete(db, "alipay_detail",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(AlipayDetailContract.CONTENT_URI, null);
			break;
		case 45:
			// This table name is spelled as in the schema. The string must match the created table
			// exactly, or SQLite fails with "no such table".
			count = NBSSQLiteInstrumentation.delete(db, "ViolatonRecord", condition, conditionArgs);
			break;
		case 46:
			count = NBSSQLiteInstrumentation.delete(db, "VehicleInfo", condition, conditionArgs);
			break;
		case 47:
			count = NBSSQLiteInstrumentation.delete(db, "bank_refresh_config", condition, conditionArgs);
			// Only some tables send a change notification after a delete. Observers of tables
			// whose branch has no notifyChange are not told about deletes made here, so adding a
			// table means deciding this as well.
			getContext().getContentResolver().notifyChange(BankRefreshConfigContract.CONTENT_URI, null);
			break;
		case 48:
			count = NBSSQLiteInstrumentation.delete(db, "user_idcard_num", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(UserIdcardNumContract.CONTENT_URI, null);
			break;
		case 49:
			count = NBSSQLiteInstrumentation.delete(db, "SplashImage", condition, conditionArgs);
			break;	
		case 50:
			count = NBSSQLiteInstrumentation.delete(db, "dredge_support_bank", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(DredgeSupportBankContract.CONTENT_URI, null);
			break;
		case 51:
			count = NBSSQLiteInstrumentation.delete(db, "dredge_regeist_bank", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(DredgeRegeistBankContract.CONTENT_URI, null);
			break;
		case 52:
			count = NBSSQLiteInstrumentation.delete(db, "ViolationCitiesInfo", condition, conditionArgs);
			break;
		case 53:
			count = NBSSQLiteInstrumentation.delete(db, "telecom_config", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(TelecomConfigContract.CONTENT_URI, null);
			break;
		case 54:
			count = NBSSQLiteInstrumentation.delete(db, "telecom_history", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(TelecomHistoryContract.CONTENT_URI, null);
			break;
		case 55:
			count = NBSSQLiteInstrumentation.delete(db, "AdvertiseImage", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(AdvertiseImageContract.contentUri, null);
			break;
		case 56:
			count = NBSSQLiteInstrumentation.delete(db, "AdvertiseEmail", condition, conditionArgs);
			break;
		case 57:
			count = NBSSQLiteInstrumentation.delete(db, "RepaymentCreditCard", condition, conditionArgs);
			break;
		case 58:
			count = NBSSQLiteInstrumentation.delete(db, "RepaymentDebtCard", condition, conditionArgs);
			break;
		case 59:
			count = NBSSQLiteInstrumentation.delete(db, "PaymentMoney", condition, conditionArgs);
			break;
		case 60:
			count = NBSSQLiteInstrumentation.delete(db, "UpShoppingSheet", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(UpShoppingSheetTable.CONTENT_URI, null);
			break;
		case 61:
			count = NBSSQLiteInstrumentation.delete(db, "UnionAuthCard", condition, conditionArgs);
			break;
		case 62:
			count = NBSSQLiteInstrumentation.delete(db, "EmptyBillAlert", condition, conditionArgs);
			break;
		case 63:
			// The table name here differs from the contract class that is notified. The notified
			// URI is BankCardContract's, not one derived from the table name.
			count = NBSSQLiteInstrumentation.delete(db, "ban_ka", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(BankCardContract.CONTENT_URI, null);
			break;
		case 64:
			count = NBSSQLiteInstrumentation.delete(db, "hot_new", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(HotNewTable.CONTENT_URI, null);
			break;
		case 65:
			count = NBSSQLiteInstrumentation.delete(db, "h5rule", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(H5RuleTable.CONTENT_URI, null);
			break;
		case 66:
			count = NBSSQLiteInstrumentation.delete(db, "MainTabRedPoint", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(MainTabRedPointTable.CONTENT_URI, null);
			break;
		case 67:
			count = NBSSQLiteInstrumentation.delete(db, "user_money", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(UserMoneyContract.contentUri, null);
			break;
		case 68:
			count = NBSSQLiteInstrumentation.delete(db, "ServicePageConfig", condition, conditionArgs);
			break;
		case 69:
			count = NBSSQLiteInstrumentation.delete(db, "MoneyPageConfig", condition, conditionArgs);
			break;
		case 70:
			count = NBSSQLiteInstrumentation.delete(db, "FuyouCreditCard", condition, conditionArgs);
			break;
		case 71:
			count = NBSSQLiteInstrumentation.delete(db, "FuyouDebitCard", condition, conditionArgs);
			break;
		case 72:
			count = NBSSQLiteInstrumentation.delete(db, "BankSupportConfig", condition, conditionArgs);
			break;
			// Code 73 has no case, so a URI mapped to it deletes nothing and only logs.
			case 74:
				count = NBSSQLiteInstrumentation.delete(db, "UserReminder", condition, conditionArgs);
				getContext().getContentResolver().notifyChange(UserReminderContract.CONTENT_URI, null);
				break;
			case 75:
				count = NBSSQLiteInstrumentation.delete(db, "AppConfig", condition, conditionArgs);
				getContext().getContentResolver().notifyChange(AppConfigContract.contentUri, null);
				break;
			case 76:
	    		// This whole-table form takes only the caller's condition. A null condition
	    		// removes every row in the table.
	    		count = NBSSQLiteInstrumentation.delete(db, "import_bank_config", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(ImportBankConfigTable.CONTENT_URI, null);
	    		break;
			case 77:
				count = NBSSQLiteInstrumentation.delete(db, "AppRepayInfo", condition, conditionArgs);
				getContext().getContentResolver().notifyChange(AppRepayInfoContract.contentUri, null);
				break;
			case 78:
				count = NBSSQLiteInstrumentation.delete(db, "YiXinBill", condition, conditionArgs);
				getContext().getContentResolver().notifyChange(YiXinBillContract.contentUri, null);
				break;
			case 79:
	    		count = NBSSQLiteInstrumentation.delete(db, "card", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(CardTable.CONTENT_URI, null);
	    		break;
	    	case 80:
	    		count = NBSSQLiteInstrumentation.delete(db, "card_shopping_sheet", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(ShoppingSheetColumns.contentUri, null);
	    		break;
	    	case 81:
	    		count = NBSSQLiteInstrumentation.delete(db, "card_rank", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(CardRankColumns.contentUri, null);
	    		break;
	    	case 82:
	    		count = NBSSQLiteInstrumentation.delete(db, "bill_fenqi_bills", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(BillFenQiColumns.CONTENT_URI, null);
	    		break;
	    	case 83:
	    		count = NBSSQLiteInstrumentation.delete(db, "notice", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(NoticeColumns.CONTENT_URI, null);
	    		break;
	    	case 84:
	    		count = NBSSQLiteInstrumentation.delete(db, "user_reminder_line", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(ReminderLineTable.CONTENT_URI, null);
	    		break;
	    	case 85:
	    		count = NBSSQLiteInstrumentation.delete(db, "hua_bei_line", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(CreditLineContract.uri, null);
	    		break;
	    	case 86:
	    		count = NBSSQLiteInstrumentation.delete(db, "jd_line", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(JingdongLineContract.contentUri, null);
	    		break;
	    	case 87:
	    		count = NBSSQLiteInstrumentation.delete(db, "hua_bei_bill", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(HuabeiBillTable.CONTENT_URI, null);
	    		break;
	    	case 88:
	    		count = NBSSQLiteInstrumentation.delete(db, "hua_bei_deal_info", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(HuaBeiDealInfoContract.uri, null);
	    		break;
	    	case 89:
	    		count = NBSSQLiteInstrumentation.delete(db, "jd_bill", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(JingdongBillContract.contentUri, null);
	    		break;
		// Unknown URIs are only logged and never throw, so a bad URI fails silently for the caller
		// apart from the returned 0.
		default:
			Log.e("DataProvider", "Delete Unknown URI " + uri);
			break;
		}

		// This is the row count reported by the delete wrapper. For a whole-table delete it is the
		// number of rows that were in the table.
		return count;
	}

	/**
	 * Returns a new array with arg in position 0, followed by args in their original order. The
	 * input array is never modified.
	 */
	private static String[] prependArg(String arg, String[] args) {
		// A null or empty args array gives a one-element array, matching a condition that holds
		// only the single "_id = ?" placeholder.
		if (args == null || args.length == 0) {
			return new String[] { arg };
		}
		// The result is one slot longer, for example 2 args become 3, leaving index 0 free for the
		// id.
		String[] result = new String[args.length + 1];
		result[0] = arg;
		// The existing args are shifted right by one so that each keeps its position relative to
		// the caller's own placeholders.
		System.arraycopy(args, 0, result, 1, args.length);
		return result;
	}

}
