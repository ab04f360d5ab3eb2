package com.torrizo.app.data.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.torrizo.app.cardmanager.model.dao.CardRankColumns;
import com.torrizo.app.cardmanager.model.dao.CardTable;
import com.torrizo.app.cardmanager.model.dao.ShoppingSheetColumns;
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
import com.torrizo.app.data.db.reminder.UserReminderContract;
import com.torrizo.app.data.db.reminder2.ReminderLineTable;
import com.torrizo.app.data.db.schema.UpShoppingSheetTable;
import com.torrizo.app.huabei.model.CreditLineContract;
import com.torrizo.app.huabei.model.HuaBeiDealInfoContract;
import com.torrizo.app.huabei.model.HuabeiBillTable;
import com.torrizo.app.jingdong.model.JingdongBillContract;
import com.torrizo.app.jingdong.model.JingdongLineContract;
import com.torrizo.app.msgcenter.model.dao.NoticeColumns;
import com.torrizo.app.repay.billfenqi.model.BillFenQiColumns;

import java.util.ArrayList;

/**
 * 该类实现数据库对外提供的API， 每个table包含4类API， query, insert, update, delete.
 * 即增,删,改,查. 你可以直接调用该提供的API访问相应的table
 */
public class DataProvider extends ContentProvider {
    private static DatabaseHelper dbHelper;
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Routes an update to one table by the code the URI matcher returns and gives back the number
     * of rows changed. Each case writes to exactly one table. A URI the matcher does not know is
     * only logged, and the method then returns 0 without throwing. Callers therefore cannot tell
     * an unknown URI apart from a selection that matched no rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Every case writes through this one handle from the shared static helper. Each table name
        // below must match the schema that the helper creates.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Despite its name, this holds the number of rows updated, as returned by each update
        // call. It stays 0 when no case matches.
        int deleted = 0;
        switch (uriMatcher.match(uri)) {
            case 3:
                // Tables that have no notifyChange call in their case, like this one, update
                // silently. Cursors that observe them are not refreshed by this method.
                deleted = NBSSQLiteInstrumentation.update(db, "Announcement", values, selection, selectionArgs);
                break;
            case 4:
                deleted = NBSSQLiteInstrumentation.update(db, "Bank", values, selection, selectionArgs);
                break;
            case 5:
                deleted = NBSSQLiteInstrumentation.update(db, "Bill", values, selection, selectionArgs);
                // This returns the count directly instead of breaking out of the switch. Because
                // no notification is sent for this table, the result is the same as a break.
                return deleted;
            case 6:
                deleted = NBSSQLiteInstrumentation.update(db, "ShoppingCategory", values, selection, selectionArgs);
                break;
            case 7:
                deleted = NBSSQLiteInstrumentation.update(db, "ShoppingSheet", values, selection, selectionArgs);
                break;
            case 9:
                deleted = NBSSQLiteInstrumentation.update(db, "UserBank", values, selection, selectionArgs);
                break;
            case 8:
                deleted = NBSSQLiteInstrumentation.update(db, "SysMaster", values, selection, selectionArgs);
                break;
            case 10:
                deleted = NBSSQLiteInstrumentation.update(db, "UserCard", values, selection, selectionArgs);
                break;
            case 11:
                deleted = NBSSQLiteInstrumentation.update(db, "BillReturn", values, selection, selectionArgs);
                break;
            case 12:
                deleted = NBSSQLiteInstrumentation.update(db, "Chart", values, selection, selectionArgs);
                break;
            case 13:
                deleted = NBSSQLiteInstrumentation.update(db, "MailAccount", values, selection, selectionArgs);
                break;
            case 14:
                deleted = NBSSQLiteInstrumentation.update(db, "MailBill", values, selection, selectionArgs);
                break;
            case 15:
                deleted = NBSSQLiteInstrumentation.update(db, "ShoppingSheetRemark", values, selection, selectionArgs);
                break;
            case 16:
                deleted = NBSSQLiteInstrumentation.update(db, "UserInfoExt", values, selection, selectionArgs);
                break;
            case 17:
                deleted = NBSSQLiteInstrumentation.update(db, "BankServiceExt", values, selection, selectionArgs);
                break;
            case 18:
                deleted = NBSSQLiteInstrumentation.update(db, "SyncTask", values, selection, selectionArgs);
                break;
            case 19:
                deleted = NBSSQLiteInstrumentation.update(db, "MailBillRecord", values, selection, selectionArgs);
                break;
            case 20:
                deleted = NBSSQLiteInstrumentation.update(db, "user_history", values, selection, selectionArgs);
                break;
            case 21:
                // The row id is the second path segment, for example the 5 in a path like
                // bill_regex/5. It is bound as an argument rather than joined into the SQL text.
                String regexId = uri.getPathSegments().get(1);
                // The caller's selection is wrapped in parentheses so that an OR inside it cannot
                // widen the match past this one _id. With selection "a = ? OR b = ?" the result is
                // "_id = ? AND (a = ? OR b = ?)". A null or empty selection leaves just "_id = ?".
                String regexIdSelection = "_id = ?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                // prependArg puts the id first because "_id = ?" is the first placeholder in the
                // built selection. Caller arguments follow in their own order to fill the
                // placeholders of the caller's selection.
                deleted = NBSSQLiteInstrumentation.update(db, "bill_regex", values, regexIdSelection, prependArg(regexId, selectionArgs));
                break;
            case 22:
                // The collection form of the URI passes the caller's selection through unchanged.
                // A null selection updates every row in the table.
                deleted = NBSSQLiteInstrumentation.update(db, "bill_regex", values, selection, selectionArgs);
                break;
            case 23:
                // This has the same shape as the bill_regex id case. The second path segment is
                // the row id and is bound ahead of the caller's arguments.
                String smsNumId = uri.getPathSegments().get(1);
                String smsNumIdSelection = "_id = ?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "bill_sms_num", values, smsNumIdSelection, prependArg(smsNumId, selectionArgs));
                break;
            case 24:
                deleted = NBSSQLiteInstrumentation.update(db, "bill_sms_num", values, selection, selectionArgs);
                break;
            case 25:
                // This has the same id-from-path pattern, this time for bill_data rows.
                String dataId = uri.getPathSegments().get(1);
                String dataIdSelection = "_id = ?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "bill_data", values, dataIdSelection, prependArg(dataId, selectionArgs));
                break;
            case 26:
                deleted = NBSSQLiteInstrumentation.update(db, "bill_data", values, selection, selectionArgs);
                break;
            case 27:
                deleted = NBSSQLiteInstrumentation.update(db, "SmsUserBank", values, selection, selectionArgs);
                break;
            case 28:
                deleted = NBSSQLiteInstrumentation.update(db, "BillStage", values, selection, selectionArgs);
                break;
            case 29:
                deleted = NBSSQLiteInstrumentation.update(db, "Weather", values, selection, selectionArgs);
                break;

            case 30:
                deleted = NBSSQLiteInstrumentation.update(db, "SysNotice", values, selection, selectionArgs);
                break;
            case 31:
                // This case limits the update to one row by its path id and also notifies
                // observers. The notification uses the table's base content URI, not the row URI,
                // so every observer of the table is told about the change.
                String ebankList = uri.getPathSegments().get(1);
                String ebanklistSql = "_id = ?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_detail_list", values, ebanklistSql, prependArg(ebankList, selectionArgs));
                // Observers registered on the table URI, or with descendant matching on a parent
                // URI, get this notification. The call runs even when no rows changed.
                getContext().getContentResolver().notifyChange(EbankDetailListContract.CONTENT_URI, null);
                break;
            case 32:
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_detail_list", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(EbankDetailListContract.CONTENT_URI, null);
                break;
            case 33:
                // This case for ebank_infos limits the update to one row by its path id, as above.
                String ebankinfosIdString = uri.getPathSegments().get(1);
                String ebankinfosSql = "_id = ?" +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_infos", values, ebankinfosSql, prependArg(ebankinfosIdString, selectionArgs));
                // This notification is sent whatever the row count, including 0.
                getContext().getContentResolver().notifyChange(EbankInfosContract.CONTENT_URI, null);
                break;
            case 34:
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_infos", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(EbankInfosContract.CONTENT_URI, null);
                break;
            case 35:
                // This case for EBANK_LOGIN_CONFIG limits the update to one row by its path id.
                // The table name is uppercase here and must match the name used when the table was
                // created.
                String elconfigIdString = uri.getPathSegments().get(1);
                String elconfigSql = "_id = ?" +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "EBANK_LOGIN_CONFIG", values, elconfigSql, prependArg(elconfigIdString, selectionArgs));
                getContext().getContentResolver().notifyChange(EbankLoginConfigContract.CONTENT_URI, null);
                break;
            case 36:
                deleted = NBSSQLiteInstrumentation.update(db, "EBANK_LOGIN_CONFIG", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(EbankLoginConfigContract.CONTENT_URI, null);
                break;
            case 37:
                // This case for ebank_psw_rule limits the update to one row by its path id.
                String epswRulIdString = uri.getPathSegments().get(1);
                String epswRulSql = "_id = ?" +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_psw_rule", values, epswRulSql, prependArg(epswRulIdString, selectionArgs));
                getContext().getContentResolver().notifyChange(EbankPswRuleContract.CONTENT_URI, null);
                break;
            case 38:
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_psw_rule", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(EbankPswRuleContract.CONTENT_URI, null);
                break;
            case 39:
                // This case for alipay_account_config limits the update to one row by its path id.
                String aliConfigIdString = uri.getPathSegments().get(1);
                String aliConfigSql = "_id = ?" +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "alipay_account_config", values, aliConfigSql, prependArg(aliConfigIdString, selectionArgs));
                getContext().getContentResolver().notifyChange(AlipayAccountConfigContract.CONTENT_URI, null);
                break;
            case 40:
                deleted = NBSSQLiteInstrumentation.update(db, "alipay_account_config", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(AlipayAccountConfigContract.CONTENT_URI, null);
                break;
            case 41:
                // This case for ebank_login_info_by_id limits the update to one row by its path
                // id.
                String eLoginInfoByIdString = uri.getPathSegments().get(1);
                String eLoginInfoByIdSql = "_id = ?" +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_login_info_by_id", values, eLoginInfoByIdSql, prependArg(eLoginInfoByIdString, selectionArgs));
                getContext().getContentResolver().notifyChange(EbankLoginInfoByIdContract.CONTENT_URI, null);
                break;
            case 42:
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_login_info_by_id", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(EbankLoginInfoByIdContract.CONTENT_URI, null);
                break;
            case 43:
                // This case for alipay_detail limits the update to one row by its path id.
                String alipayDelailIdString = uri.getPathSegments().get(1);
                String alipayDelailSql = "_id = ?" +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "alipay_detail", values, alipayDelailSql, prependArg(alipayDelailIdString, selectionArgs));
                getContext().getContentResolver().notifyChange(AlipayDetailContract.CONTENT_URI, null);
                break;
            case 44:
                deleted = NBSSQLiteInstrumentation.update(db, "alipay_detail", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(AlipayDetailContract.CONTENT_URI, null);
                break;
            // ViolatonRecord is spelled this way as the table name. Any query against this table
            // has to use the same spelling.
            case 45:
                deleted = NBSSQLiteInstrumentation.update(db, "ViolatonRecord", values, selection, selectionArgs);
                break;
            case 46:
                deleted = NBSSQLiteInstrumentation.update(db, "VehicleInfo", values, selection, selectionArgs);
                break;
            case 47:
                deleted = NBSSQLiteInstrumentation.update(db, "bank_refresh_config", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(BankRefreshConfigContract.CONTENT_URI, null);
                break;
            case 48:
                deleted = NBSSQLiteInstrumentation.update(db, "user_idcard_num", values, selection, selectionArgs);
                // This notification is sent after the update call returns. When the update runs
                // inside applyBatch, observers can hear of the change before the surrounding
                // transaction commits.
                getContext().getContentResolver().notifyChange(UserIdcardNumContract.CONTENT_URI, null);
                break;
            case 49:
                deleted = NBSSQLiteInstrumentation.update(db, "SplashImage", values, selection, selectionArgs);
                break;
            case 50:
                deleted = NBSSQLiteInstrumentation.update(db, "dredge_support_bank", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(DredgeSupportBankContract.CONTENT_URI, null);
                break;
            case 51:
                deleted = NBSSQLiteInstrumentation.update(db, "dredge_regeist_bank", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(DredgeRegeistBankContract.CONTENT_URI, null);
                break;
            case 52:
                deleted = NBSSQLiteInstrumentation.update(db, "ViolationCitiesInfo", values, selection, selectionArgs);
                break;
            case 53:
                deleted = NBSSQLiteInstrumentation.update(db, "telecom_config", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(TelecomConfigContract.CONTENT_URI, null);
                break;
            case 54:
                deleted = NBSSQLiteInstrumentation.update(db, "telecom_history", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(TelecomHistoryContract.CONTENT_URI, null);
                break;
            case 55:
                deleted = NBSSQLiteInstrumentation.update(db, "AdvertiseImage", values, selection, selectionArgs);
                // A few contracts expose their URI as contentUri or uri rather than CONTENT_URI.
                // This notification must use the field each contract actually defines.
                getContext().getContentResolver().notifyChange(AdvertiseImageContract.contentUri, null);
                break;
            case 56:
                deleted = NBSSQLiteInstrumentation.update(db, "AdvertiseEmail", values, selection, selectionArgs);
                break;
            case 57:
                deleted = NBSSQLiteInstrumentation.update(db, "RepaymentCreditCard", values, selection, selectionArgs);
                break;
            case 58:
                deleted = NBSSQLiteInstrumentation.update(db, "RepaymentDebtCard", values, selection, selectionArgs);
                break;
            case 59:
                deleted = NBSSQLiteInstrumentation.update(db, "PaymentMoney", values, selection, selectionArgs);
                break;
            case 60:
                deleted = NBSSQLiteInstrumentation.update(db, "UpShoppingSheet", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(UpShoppingSheetTable.CONTENT_URI, null);
                break;
            case 61:
                deleted = NBSSQLiteInstrumentation.update(db, "UnionAuthCard", values, selection, selectionArgs);
                break;
            case 62:
                deleted = NBSSQLiteInstrumentation.update(db, "EmptyBillAlert", values, selection, selectionArgs);
                break;
            case 63:
                deleted = NBSSQLiteInstrumentation.update(db, "ban_ka", values, selection, selectionArgs);
                // The table name ban_ka is tied to BankCardContract by its URI. Both must change
                // together.
                getContext().getContentResolver().notifyChange(BankCardContract.CONTENT_URI, null);
                break;
            case 64:
                deleted = NBSSQLiteInstrumentation.update(db, "hot_new", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(HotNewTable.CONTENT_URI, null);
                break;
            case 65:
                deleted = NBSSQLiteInstrumentation.update(db, "h5rule", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(H5RuleTable.CONTENT_URI, null);
                break;
            case 66:
                deleted = NBSSQLiteInstrumentation.update(db, "MainTabRedPoint", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(MainTabRedPointTable.CONTENT_URI, null);
                break;
            case 67:
                deleted = NBSSQLiteInstrumentation.update(db, "user_money", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(UserMoneyContract.contentUri, null);
                break;
            case 68:
                deleted = NBSSQLiteInstrumentation.update(db, "ServicePageConfig", values, selection, selectionArgs);
                break;
            case 69:
                deleted = NBSSQLiteInstrumentation.update(db, "MoneyPageConfig", values, selection, selectionArgs);
                break;
            case 70:
                deleted = NBSSQLiteInstrumentation.update(db, "FuyouCreditCard", values, selection, selectionArgs);
                break;
            case 71:
                deleted = NBSSQLiteInstrumentation.update(db, "FuyouDebitCard", values, selection, selectionArgs);
                break;
            case 72:
                deleted = NBSSQLiteInstrumentation.update(db, "BankSupportConfig", values, selection, selectionArgs);
                break;
            // This case is reached only when the matcher registered code 74. Codes with no case
            // fall through to the default and only log.
            case 74:
                deleted = NBSSQLiteInstrumentation.update(db, "UserReminder", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(UserReminderContract.CONTENT_URI, null);
                break;
            case 75:
                deleted = NBSSQLiteInstrumentation.update(db, "AppConfig", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(AppConfigContract.contentUri, null);
                break;
            case 76:
                deleted = NBSSQLiteInstrumentation.update(db, "import_bank_config", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(ImportBankConfigTable.CONTENT_URI, null);
                break;
            case 77:
                deleted = NBSSQLiteInstrumentation.update(db, "AppRepayInfo", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(AppRepayInfoContract.contentUri, null);
                break;
            case 78:
                deleted = NBSSQLiteInstrumentation.update(db, "YiXinBill", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(YiXinBillContract.contentUri, null);
                break;
            case 79:
                // The card table shares its notification URI with CardTable. Observers of card
                // data depend on this call.
                deleted = NBSSQLiteInstrumentation.update(db, "card", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(CardTable.CONTENT_URI, null);
                break;
            case 80:
                deleted = NBSSQLiteInstrumentation.update(db, "card_shopping_sheet", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(ShoppingSheetColumns.contentUri, null);
                break;
            case 81:
                deleted = NBSSQLiteInstrumentation.update(db, "card_rank", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(CardRankColumns.contentUri, null);
                break;
            case 82:
                deleted = NBSSQLiteInstrumentation.update(db, "bill_fenqi_bills", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(BillFenQiColumns.CONTENT_URI, null);
                break;
            case 83:
                deleted = NBSSQLiteInstrumentation.update(db, "notice", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(NoticeColumns.CONTENT_URI, null);
                break;
            case 84:
                deleted = NBSSQLiteInstrumentation.update(db, "user_reminder_line", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(ReminderLineTable.CONTENT_URI, null);
                break;
            case 85:
                deleted = NBSSQLiteInstrumentation.update(db, "hua_bei_line", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(CreditLineContract.uri, null);
                break;
            case 86:
                deleted = NBSSQLiteInstrumentation.update(db, "jd_line", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(JingdongLineContract.contentUri, null);
                break;
            case 87:
                deleted = NBSSQLiteInstrumentation.update(db, "hua_bei_bill", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(HuabeiBillTable.CONTENT_URI, null);
                break;
            case 88:
                deleted = NBSSQLiteInstrumentation.update(db, "hua_bei_deal_info", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(HuaBeiDealInfoContract.uri, null);
                break;
            case 89:
                deleted = NBSSQLiteInstrumentation.update(db, "jd_bill", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(JingdongBillContract.contentUri, null);
                break;
            default:
                // An unknown URI is logged with the full URI and not rejected. The method then
                // returns 0 below.
                Log.e("DataProvider", "Update Unknown URI " + uri);
                break;
        }
        // This is the row count from the update call that ran, or 0 if no case matched.
        return deleted;
    }

    /**
     * Runs a batch of operations inside one SQLite transaction, so that a failure partway through
     * leaves the database as it was before the batch started.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // This is the same database handle that update and the other per-table calls obtain.
        // Because of that, the operations that super.applyBatch runs through this provider join
        // the transaction opened here instead of each committing on its own.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The base implementation runs the operations in list order, and a back reference can
            // use the result of an earlier operation. If any operation throws,
            // setTransactionSuccessful is never reached and endTransaction rolls back every
            // operation in the batch. The batch is therefore all or nothing.
            ContentProviderResult[] results = super.applyBatch(operations);
            // This call must come after super.applyBatch returns. Marking success earlier would
            // commit a partly applied batch when a later operation throws.
            db.setTransactionSuccessful();
            return results;
        } finally {
            // This runs on success and on failure alike, so the transaction is always closed. It
            // commits only when setTransactionSuccessful was called first; otherwise it rolls
            // back.
            db.endTransaction();
        }
    }

    /**
     * Returns a new array with arg at index 0, followed by every element of selectionArgs in
     * order. For example, "7" and {"a", "b"} give {"7", "a", "b"}. A null or empty selectionArgs
     * gives {"7"}. The caller's array is never modified. The result always has exactly one more
     * element than the input.
     */
    private static String[] prependArg(String arg, String[] selectionArgs) {
        // A null selectionArgs is treated the same as an empty one, so id-based updates work
        // without any caller arguments.
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        args[0] = arg;
        // When count is zero there is nothing to copy, and the array already holds only the id.
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }

}
