/*
 * Routes each content URI call to one SQLite table. query, delete, insert and update match the URI
 * to an int code through the shared static matcher, choose the table for that code and pass it,
 * with the caller's selection and values, to the matching NBSSQLiteInstrumentation call. Codes
 * registered with a "/#" path address one row, so prependArg puts the numeric path segment first
 * as the argument of an "_id = ?" test. Many writes then call notifyChange on a contract URI so
 * observers can reload. onCreate must run first, because every method reads the static helper it
 * stores, and applyBatch runs a batch of these calls inside one transaction.
 */
package com.torrizo.app.data.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.torrizo.app.cardmanager.model.dao.CardRankColumns;
import com.torrizo.app.cardmanager.model.dao.CardTable;
import com.torrizo.app.cardmanager.model.dao.ShoppingSheetColumns;
import com.torrizo.app.data.db.bankcard.BankCardContract;
import com.torrizo.app.data.db.bill.BillDataContract;
import com.torrizo.app.data.db.bill.BillRegexContract;
import com.torrizo.app.data.db.bill.BillSmsNumContract;
import com.torrizo.app.data.db.card.BankSupportConfigContract;
import com.torrizo.app.data.db.card.FuyouCreditCardContract;
import com.torrizo.app.data.db.card.FuyouDebitCardContract;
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
import com.torrizo.app.data.db.page.MoneyPageContract;
import com.torrizo.app.data.db.page.ServicePageContract;
import com.torrizo.app.data.db.reminder.UserReminderContract;
import com.torrizo.app.data.db.reminder2.ReminderLineTable;
import com.torrizo.app.data.db.schema.UnionAuthCardTable;
import com.torrizo.app.data.db.schema.UpShoppingSheetTable;
import com.torrizo.app.data.db.tables.AdvertiseEmailContract;
import com.torrizo.app.data.db.tables.AdvertiseImageContract;
import com.torrizo.app.data.db.tables.AnnouncementContract;
import com.torrizo.app.data.db.tables.AppConfigContract;
import com.torrizo.app.data.db.tables.AppRepayInfoContract;
import com.torrizo.app.data.db.tables.BankContract;
import com.torrizo.app.data.db.tables.BankServiceExtContract;
import com.torrizo.app.data.db.tables.BillReturnTable;
import com.torrizo.app.data.db.tables.BillStageTable;
import com.torrizo.app.data.db.tables.BillTable;
import com.torrizo.app.data.db.tables.ChartTable;
import com.torrizo.app.data.db.tables.EmptyBillAlertTable;
import com.torrizo.app.data.db.tables.H5RuleTable;
import com.torrizo.app.data.db.tables.HotNewTable;
import com.torrizo.app.data.db.tables.ImportBankConfigTable;
import com.torrizo.app.data.db.tables.MailAccountTable;
import com.torrizo.app.data.db.tables.MailBillRecordTable;
import com.torrizo.app.data.db.tables.MailBillTable;
import com.torrizo.app.data.db.tables.MainTabRedPointTable;
import com.torrizo.app.data.db.tables.PaymentMoneyTable;
import com.torrizo.app.data.db.tables.RepaymentCreditCardTable;
import com.torrizo.app.data.db.tables.RepaymentDebtCardTable;
import com.torrizo.app.data.db.tables.ShoppingCategoryTable;
import com.torrizo.app.data.db.tables.ShoppingSheetRemarkTable;
import com.torrizo.app.data.db.tables.ShoppingSheetTable;
import com.torrizo.app.data.db.tables.SmsUserBankTable;
import com.torrizo.app.data.db.tables.SplashImageContract;
import com.torrizo.app.data.db.tables.SyncTaskContract;
import com.torrizo.app.data.db.tables.SysMasterContract;
import com.torrizo.app.data.db.tables.SysNoticeContract;
import com.torrizo.app.data.db.tables.UserBankContract;
import com.torrizo.app.data.db.tables.UserCardContract;
import com.torrizo.app.data.db.tables.UserHistoryContract;
import com.torrizo.app.data.db.tables.UserInfoExtContract;
import com.torrizo.app.data.db.tables.UserMoneyContract;
import com.torrizo.app.data.db.tables.WeatherContract;
import com.torrizo.app.data.db.tables.YiXinBillContract;
import com.torrizo.app.data.db.vehicle.VehicleInfoContract;
import com.torrizo.app.data.db.vehicle.ViolationCitiesInfoContract;
import com.torrizo.app.data.db.vehicle.ViolationRecordContract;
import com.torrizo.app.huabei.model.CreditLineContract;
import com.torrizo.app.huabei.model.HuaBeiDealInfoContract;
import com.torrizo.app.huabei.model.HuabeiBillTable;
import com.torrizo.app.jingdong.model.JingdongBillContract;
import com.torrizo.app.jingdong.model.JingdongLineContract;
import com.torrizo.app.msgcenter.model.dao.NoticeColumns;
import com.torrizo.app.repay.billfenqi.model.BillFenQiColumns;

import java.util.ArrayList;

/**
 * ContentProvider for the "com.torrizo.app" authority. A static UriMatcher turns each path into
 * an int code, and getType maps that code to a MIME type. Database access goes through the static
 * helper created in onCreate.
 */
public class DataProvider extends ContentProvider {

    /**
     * Its path, raw_query, matches RAW_QUERY. For that code query runs the selection string itself
     * as SQL and binds selectionArgs to its placeholders. For example, query(rawQueryUri, null,
     * "SELECT count(*) FROM Bill", null, null) runs that statement. The projection and sortOrder
     * arguments play no part on this path.
     */
    public static Uri rawQueryUri = Uri.parse("content://com.torrizo.app/raw_query");
    /**
     * Its path, raw_insert, matches RAW_INSERT in the matcher. getTableName has no table for that
     * code, so query logs it as unknown and returns null.
     */
    public static Uri rawInsertUri = Uri.parse("content://com.torrizo.app/raw_insert");

    /**
     * Shared by every instance of the provider and by every caller of getDbHelper. It stays null
     * until onCreate assigns it, so query, insert, update, delete and applyBatch all depend on
     * onCreate having run first. Each of them dereferences this field at once.
     */
    private static ZhangdanDatabaseHelper dbHelper ;

    /**
     * Built once in the static block, before any instance exists. getType, query, insert, update
     * and delete all read it to turn a URI into one of the codes declared here. Each code must be
     * unique and must differ from UriMatcher.NO_MATCH (-1), which every unregistered path returns.
     */
    private static final UriMatcher uriMatcher ;

    // Match codes returned by uriMatcher for each content path
    private static final int RAW_QUERY = 1;
    private static final int RAW_INSERT = 2;
    /**
     * Codes 3 to 20 each have a single path with no "/#" form. In delete, insert and update their
     * cases pass the caller's arguments straight through and never call notifyChange, so observers
     * of these tables are not told about writes made here.
     */
    private static final int ANNOUNCEMENT = 3;
    private static final int BANK = 4;
    private static final int BILL = 5;
    private static final int SHOPPING_CATEGORY = 6;
    private static final int SHOPPING_SHEET = 7;
    private static final int SYS_MASTER = 8;
    private static final int USER_BANK = 9;
    private static final int USER_CARD = 10;
    private static final int BILL_RETURN = 11;
    private static final int ChART = 12;
    private static final int MAIL_ACCOUNT = 13;
    private static final int MAIL_BILL = 14;
    private static final int SHOPPING_SHEET_REMARK = 15;
    private static final int USER_INFO_EXT = 16;
    private static final int BANK_SVC = 17;
    private static final int SYNC_TASK = 18;
    private static final int MAIL_REC = 19;
    private static final int USER = 20;
    /**
     * A 1 suffix names the code for the "/#" path that addresses one row, and a 2 suffix names the
     * code for the bare path over the whole table. Codes 21 to 26 form three such pairs. None of
     * them calls notifyChange in any write method, so only the _id handling sets them apart from
     * the single-path tables.
     */
    private static final int BILL_REGEX1 = 21;
    private static final int BILL_REGEX2 = 22;
    private static final int BILL_SMS_NUM1 = 23;
    private static final int BILL_SMS_NUM2 = 24;
    private static final int BILL_DATA1 = 25;
    private static final int BILL_DATA2 = 26;
    private static final int SMS_USER_BANK = 27;
    private static final int BILL_STAGE = 28;
    private static final int WEATHER = 29;
    private static final int SYS_NOTICE = 30;
    /**
     * Codes 31 to 44 form item and table pairs in the same way. Unlike codes 21 to 26, every one
     * of them notifies its contract URI after a delete or update, whatever count comes back, and
     * after a successful insert.
     */
    private static final int EBANK_DETAILS1 = 31 ;
    private static final int EBANK_DETAILS2 = 32 ;
    private static final int EBANK_INFOS1 = 33 ;
    private static final int EBANK_INFOS2 = 34 ;
    /**
     * This constant is itself the single-row code. The whole-table code is written
     * EBANK_LOGIN_CONFIG + 1, which is 36, the one value left free between 35 and 37. A new
     * constant given the value 36 would put two equal labels into every switch that handles both,
     * and Java rejects duplicate case labels at compile time.
     */
    private static final int EBANK_LOGIN_CONFIG = 35;
    private static final int EBANK_PSW_RULE1 = 37;
    private static final int EBANK_PSW_RULE2 = 38;
    private static final int ALIPAY_CONFIG1 = 39;
    private static final int ALIPAY_CONFIG2 = 40;
    private static final int EBANK_LOGIN_INFO1 = 41;
    private static final int EBANK_LOGIN_INFO2 = 42;
    private static final int ALIPAY_DETAIL1 = 43;
    private static final int ALIPAY_DETAIL2 = 44;
    private static final int VIOLATION_RECORD = 45 ;
    private static final int VEHICLE_INFO = 46 ;
    /**
     * BANK_REFRESH_CONFIG and USER_ID_CARD_NUM notify in delete, insert and update. SPLASH_IMAGE,
     * declared next, notifies in none of them.
     */
    private static final int BANK_REFRESH_CONFIG = 47 ;
    private static final int USER_ID_CARD_NUM = 48 ;
    private static final int SPLASH_IMAGE = 49 ;
    /**
     * Declared ahead of 50 and 51 but numbered 52. Only the value matters to the matcher and to
     * the switches, not the order of declaration.
     */
    private static final int VIOLATION_CITIES_INFO = 52 ;
    private static final int DREDGE_SUPPORT_BANK = 50;
    private static final int DREDGE_REGEIST_BANK = 51;
    private static final int TELECOM_CONFIG = 53;
    private static final int TELECOM_HISTORY = 54;
    private static final int ADVERTISE_TOP_IMAGE = 55;
    private static final int ADVERTISE_MAIL = 56;

    /**
     * Codes 57, 58, 59, 61 and 62 never call notifyChange in delete, insert or update.
     * UP_SHOPPING_SHEET, code 60, notifies in all three.
     */
    private static final int REPAYMENT_CREDIT_CARD = 57;
    private static final int REPAYMENT_DEBT_CARD = 58;
    private static final int PAYMENT_MONEY = 59;
    private static final int UP_SHOPPING_SHEET = 60;
    private static final int UNION_AUTH_CARD = 61;
    private static final int EMPTY_BILL_ALERT = 62;
    /**
     * Registered under the path "banka" but stored in the table "ban_ka", and its writes notify
     * BankCardContract.CONTENT_URI. All three strings must be kept in step by hand across getType,
     * getTableName, delete, insert and update.
     */
    private static final int BANK_A = 63;
    private static final int HOT_NEW = 64;
    private static final int H5_RULE = 65;
    private static final int MAIN_TAB_RED_POINT = 66;
    private static final int USER_MONEY = 67;
    private static final int SERVICE_PAGE = 68;
    private static final int MONEY_PAGE = 69;

    /**
     * Codes 68 to 72 write without any notification in all three write methods.
     */
    private static final int FUYOU_CREDIT_CARD = 70;
    private static final int FUYOU_DEBIT_CARD = 71;
    private static final int BANK_REPAY_SUPPORT_LIST = 72;
    /**
     * No constant takes 73, so the codes run from 72 to 74. Codes 74 to 89 notify their contract
     * URI after every delete, every update and every successful insert. In each case the same URI
     * is used in all three methods.
     */
    private static final int USER_REMINDER = 74;
    private static final int APP_CONFIG = 75;
    private static final int IMPORT_BANK_CONFIG = 76;
    private static final int APP_REPAY_INFO = 77;
    private static final int YI_XIN_BILL = 78;
    private static final int CARD =79;

    private static final int CARD_SHOPPING = 80;
    private static final int CARD_RANK = 81;
    private static final int BILL_FE_BILLS = 82;
    private static final int NOTICE = 83;
    private static final int USER_REMINDER_LINE = 84;
    private static final int HUA_BEI_LINE = 85;
    private static final int JD_LINE = 86;
    private static final int HUA_BEI_BILL = 87;
    private static final int HUA_BEI_DEAL_INFO = 88;
    /**
     * The highest code, 89, is registered first in the static block. Registration order does not
     * decide which code a path receives, because each path string is added only once.
     */
    private static final int JD_BILL = 89;

    static {
        // A URI whose path is not registered below makes match() return NO_MATCH (-1). Every path
        // is registered under the "com.torrizo.app" authority, so a URI with another authority
        // never matches.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Each path string is added once, so a URI matches exactly one entry or none. Segments are
        // compared as exact text, so "Card" would not match the "card" entry, and a trailing extra
        // segment such as "card/1" finds no entry and gives NO_MATCH.
        uriMatcher.addURI("com.torrizo.app", "jd_bill", JD_BILL);
        uriMatcher.addURI("com.torrizo.app", "hua_bei_deal_info", HUA_BEI_DEAL_INFO);
        uriMatcher.addURI("com.torrizo.app", "hua_bei_bill", HUA_BEI_BILL);
        uriMatcher.addURI("com.torrizo.app", "jd_line", JD_LINE);
        uriMatcher.addURI("com.torrizo.app", "hua_bei_line", HUA_BEI_LINE);
        uriMatcher.addURI("com.torrizo.app", "user_reminder_line", USER_REMINDER_LINE);
        uriMatcher.addURI("com.torrizo.app", "bill_fenqi_bills", BILL_FE_BILLS);
        uriMatcher.addURI("com.torrizo.app", "card_rank", CARD_RANK);
        uriMatcher.addURI("com.torrizo.app", "notice", NOTICE);
        uriMatcher.addURI("com.torrizo.app", "card", CARD);
        uriMatcher.addURI("com.torrizo.app", "card_shopping_sheet", CARD_SHOPPING);
        uriMatcher.addURI("com.torrizo.app", "YiXinBill", YI_XIN_BILL);
        uriMatcher.addURI("com.torrizo.app", "app_repay_info", APP_REPAY_INFO);
        uriMatcher.addURI("com.torrizo.app", "import_bank_config", IMPORT_BANK_CONFIG);
        uriMatcher.addURI("com.torrizo.app", "user_reminder", USER_REMINDER);
        // Neither raw_query nor raw_insert has a table of its own. query treats RAW_QUERY
        // specially, and getTableName returns null for both.
        uriMatcher.addURI("com.torrizo.app", "raw_query", RAW_QUERY);
        uriMatcher.addURI("com.torrizo.app", "raw_insert", RAW_INSERT);
        uriMatcher.addURI("com.torrizo.app", "announcement", ANNOUNCEMENT);
        uriMatcher.addURI("com.torrizo.app", "bank", BANK);
        uriMatcher.addURI("com.torrizo.app", "bill", BILL);
        uriMatcher.addURI("com.torrizo.app", "shopping_category", SHOPPING_CATEGORY);
        uriMatcher.addURI("com.torrizo.app", "shopping_sheet", SHOPPING_SHEET);
        uriMatcher.addURI("com.torrizo.app", "sysmaster", SYS_MASTER);
        uriMatcher.addURI("com.torrizo.app", "userbank", USER_BANK);
        uriMatcher.addURI("com.torrizo.app", "usercard", USER_CARD);
        uriMatcher.addURI("com.torrizo.app", "billreturn", BILL_RETURN);
        uriMatcher.addURI("com.torrizo.app", "chart", ChART);
        uriMatcher.addURI("com.torrizo.app", "mailaccount", MAIL_ACCOUNT);
        uriMatcher.addURI("com.torrizo.app", "mailbill", MAIL_BILL);
        uriMatcher.addURI("com.torrizo.app", "shopping_sheet_remark", SHOPPING_SHEET_REMARK);
        uriMatcher.addURI("com.torrizo.app", "userinfoext", USER_INFO_EXT);
        uriMatcher.addURI("com.torrizo.app", "bank_service", BANK_SVC);
        uriMatcher.addURI("com.torrizo.app", "sync_task", SYNC_TASK);
        uriMatcher.addURI("com.torrizo.app", "mailbillrecord", MAIL_REC);
        uriMatcher.addURI("com.torrizo.app", "user_history", USER);
        // In UriMatcher a "#" segment matches digits only. So "billregex/12" gives BILL_REGEX1,
        // "billregex" gives BILL_REGEX2, and "billregex/abc" gives NO_MATCH. The numeric segment
        // is read later as getPathSegments().get(1), which is safe only because the match has
        // already required a second segment.
        uriMatcher.addURI("com.torrizo.app", "billregex/#", BILL_REGEX1);
        uriMatcher.addURI("com.torrizo.app", "billregex", BILL_REGEX2);
        uriMatcher.addURI("com.torrizo.app", "billsmsnum/#", BILL_SMS_NUM1);
        uriMatcher.addURI("com.torrizo.app", "billsmsnum", BILL_SMS_NUM2);
        uriMatcher.addURI("com.torrizo.app", "billdata/#", BILL_DATA1);
        uriMatcher.addURI("com.torrizo.app", "billdata", BILL_DATA2);
        uriMatcher.addURI("com.torrizo.app", "sms_user_bank", SMS_USER_BANK);
        uriMatcher.addURI("com.torrizo.app", "bill_stage", BILL_STAGE);
        uriMatcher.addURI("com.torrizo.app", "weather", WEATHER);
        uriMatcher.addURI("com.torrizo.app", "sys_notice", SYS_NOTICE);
        uriMatcher.addURI("com.torrizo.app", "ebankdetails/#", EBANK_DETAILS1);
        uriMatcher.addURI("com.torrizo.app", "ebankdetails", EBANK_DETAILS2);
        uriMatcher.addURI("com.torrizo.app", "ebankinfos/#", EBANK_INFOS1);
        uriMatcher.addURI("com.torrizo.app", "ebankinfos", EBANK_INFOS2);
        uriMatcher.addURI("com.torrizo.app", "ebankloginconfig/#", EBANK_LOGIN_CONFIG);
        // The bare ebankloginconfig path gets EBANK_LOGIN_CONFIG + 1 (36). Every switch spells the
        // whole-table case the same way, so the constant and this expression have to change
        // together.
        uriMatcher.addURI("com.torrizo.app", "ebankloginconfig", EBANK_LOGIN_CONFIG+1);
        uriMatcher.addURI("com.torrizo.app", "ebankpswrule/#", EBANK_PSW_RULE1);
        uriMatcher.addURI("com.torrizo.app", "ebankpswrule", EBANK_PSW_RULE2);
        uriMatcher.addURI("com.torrizo.app", "alipayconfig/#", ALIPAY_CONFIG1);
        uriMatcher.addURI("com.torrizo.app", "alipayconfig", ALIPAY_CONFIG2);
        uriMatcher.addURI("com.torrizo.app", "ebanklogininfobyid/#", EBANK_LOGIN_INFO1);
        uriMatcher.addURI("com.torrizo.app", "ebanklogininfobyid", EBANK_LOGIN_INFO2);
        uriMatcher.addURI("com.torrizo.app", "alipay_detail/#", ALIPAY_DETAIL1);
        uriMatcher.addURI("com.torrizo.app", "alipay_detail", ALIPAY_DETAIL2);

        // Every path from here on is registered without a "/#" twin. These tables are reached only
        // through whole-table URIs, and a URI with an id appended to one of these paths gives
        // NO_MATCH.
        uriMatcher.addURI("com.torrizo.app", "bankrefreshconfig", BANK_REFRESH_CONFIG);
        uriMatcher.addURI("com.torrizo.app", "violation_record", VIOLATION_RECORD);
        uriMatcher.addURI("com.torrizo.app", "vehicle_info", VEHICLE_INFO);
        uriMatcher.addURI("com.torrizo.app", "useridcardnum", USER_ID_CARD_NUM);
        uriMatcher.addURI("com.torrizo.app", "splash_image", SPLASH_IMAGE);

        uriMatcher.addURI("com.torrizo.app", "violation_cities_info", VIOLATION_CITIES_INFO);

        uriMatcher.addURI("com.torrizo.app", "dredgesupportbank", DREDGE_SUPPORT_BANK);
        uriMatcher.addURI("com.torrizo.app", "dredgeregeistbank", DREDGE_REGEIST_BANK);

        uriMatcher.addURI("com.torrizo.app", "telecomconfig", TELECOM_CONFIG);
        uriMatcher.addURI("com.torrizo.app", "telecomhistory", TELECOM_HISTORY);
        uriMatcher.addURI("com.torrizo.app", "advertise_image", ADVERTISE_TOP_IMAGE);
        uriMatcher.addURI("com.torrizo.app", "advertise_email", ADVERTISE_MAIL);
        uriMatcher.addURI("com.torrizo.app", "repayment_credit_card", REPAYMENT_CREDIT_CARD);
        uriMatcher.addURI("com.torrizo.app", "repayment_debt_card", REPAYMENT_DEBT_CARD);
        uriMatcher.addURI("com.torrizo.app", "payment_money", PAYMENT_MONEY);

        uriMatcher.addURI("com.torrizo.app", "upshoppingsheet", UP_SHOPPING_SHEET);

        uriMatcher.addURI("com.torrizo.app", "union_auth_card", UNION_AUTH_CARD);
        uriMatcher.addURI("com.torrizo.app", "empty_bill_alert", EMPTY_BILL_ALERT);
        uriMatcher.addURI("com.torrizo.app", "banka", BANK_A);
        uriMatcher.addURI("com.torrizo.app", "hot_new", HOT_NEW);
        uriMatcher.addURI("com.torrizo.app", "h5rule", H5_RULE);
        uriMatcher.addURI("com.torrizo.app", "main_tab_red_point", MAIN_TAB_RED_POINT);
        uriMatcher.addURI("com.torrizo.app", "usermoney", USER_MONEY);
        uriMatcher.addURI("com.torrizo.app", "service_page", SERVICE_PAGE);
        uriMatcher.addURI("com.torrizo.app", "money_page", MONEY_PAGE);
        uriMatcher.addURI("com.torrizo.app", "fuyou_credit_card", FUYOU_CREDIT_CARD);
        uriMatcher.addURI("com.torrizo.app", "fuyou_debit_card", FUYOU_DEBIT_CARD);
        uriMatcher.addURI("com.torrizo.app", "bank_repay_support_list", BANK_REPAY_SUPPORT_LIST);
        // With this registration every declared code has exactly one path. A new code needs its
        // own addURI call here, a table in getTableName, and a case in each write switch that
        // should handle it.
        uriMatcher.addURI("com.torrizo.app", "app_config", APP_CONFIG);
    }

    @Override
    public boolean onCreate() {
        // Stores the helper in the static field that query, insert, update, delete, applyBatch and
        // getDbHelper all read. getContext() is usable here because the platform attaches the
        // provider's context before it calls onCreate.
        dbHelper = new ZhangdanDatabaseHelper(getContext());

        return false;
    }

    /**
     * Hands out the same static helper the provider uses, so other code can reach the database
     * directly. Writes made that way skip URI matching and every notifyChange call in this class.
     * The result is null if no provider instance has run onCreate yet.
     */
    public static ZhangdanDatabaseHelper getDbHelper() {
        return dbHelper ;
    }



    @Override
    public String getType(Uri uri) {
        // Stays null for any code without a case, including NO_MATCH, and the method then returns
        // that null.
        String type = null;
        // Each case picks a MIME string. A whole-table path gets "vnd.android.cursor.dir/" and a
        // "/#" single-row path gets "vnd.android.cursor.item/", each followed by a per-path
        // subtype that mostly repeats the path text.
        switch (uriMatcher.match(uri)) {
            // ANNOUNCEMENT through USER report only dir types, since none of them has a "/#" path.
            case ANNOUNCEMENT:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.announcement";
                break;
            case BANK:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.bank";
                break;
            case BILL:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.bill";
                break;
            case SHOPPING_CATEGORY:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.shopping_category";
                break;
            case SHOPPING_SHEET:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.shopping_sheet";
                break;
            case SYS_MASTER:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.sysmaster";
                break;
            case USER_BANK:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.userbank";
                break;
            case USER_CARD:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.usercard";
                break;
            case BILL_RETURN:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.billreturn";
                break;
            case ChART:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.chart";
                break;
            case MAIL_ACCOUNT:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.mailaccount";
                break;
            case MAIL_BILL:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.mailbill";
                break;
            case SHOPPING_SHEET_REMARK:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.shopping_sheet_remark";
                break;
            case USER_INFO_EXT:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.userinfoext";
                break;
            case BANK_SVC:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.bank_service";
                break;
            case SYNC_TASK:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.sync_task";
                break;
            // MAIL_REC reports the same type string as MAIL_BILL, even though getTableName maps
            // them to MailBillRecord and MailBill.
            case MAIL_REC:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.mailbill";
                break;
            case USER:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.user";
                break;
            // This is an item code, so "billregex/5" reports the item form. "billregex", in the
            // next case, reports the dir form for the same table.
            case BILL_REGEX1:
                type = "vnd.android.cursor.item/vnd.zhangdan.app.billregex";
                break;
            case BILL_REGEX2:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.billregex";
                break;
            case BILL_SMS_NUM1:
                type = "vnd.android.cursor.item/vnd.zhangdan.app.billsmsnum";
                break;
            case BILL_SMS_NUM2:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.billsmsnum";
                break;
            case BILL_DATA1:
                type = "vnd.android.cursor.item/vnd.zhangdan.app.billdata";
                break;
            case BILL_DATA2:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.billdata";
                break;
            case SMS_USER_BANK:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.sms_user_bank";
                break;
            case BILL_STAGE:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.bill_stage";
                break;
            case WEATHER:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.weather";
                break;
            case SYS_NOTICE:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.sys_notice";
                break;
            case EBANK_DETAILS1:
                type = "vnd.android.cursor.item/vnd.zhangdan.app.ebankdetails";
                break;
            case EBANK_DETAILS2:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.ebankdetails";
                break;
            case EBANK_INFOS1:
                type = "vnd.android.cursor.item/vnd.zhangdan.app.ebankinfos";
                break;
            case EBANK_INFOS2:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.ebankinfos";
                break;
            // The single-row code gets the item type. The next case, EBANK_LOGIN_CONFIG + 1, is
            // the bare path and gets the dir type.
            case EBANK_LOGIN_CONFIG:
                type = "vnd.android.cursor.item/vnd.zhangdan.app.ebankloginconfig";
                break;
            case EBANK_LOGIN_CONFIG+1:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.ebankloginconfig";
                break;
            case EBANK_PSW_RULE1:
                type = "vnd.android.cursor.item/vnd.zhangdan.app.ebankpswrule";
                break;
            case EBANK_PSW_RULE2:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.ebankpswrule";
                break;

            case ALIPAY_CONFIG1:
                type = "vnd.android.cursor.item/vnd.zhangdan.app.alipayconfig";
                break;
            case ALIPAY_CONFIG2:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.alipayconfig";
                break;
            case EBANK_LOGIN_INFO1:
                type = "vnd.android.cursor.item/vnd.zhangdan.app.ebanklogininfobyid";
                break;
            case EBANK_LOGIN_INFO2:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.ebanklogininfobyid";
                break;
            case ALIPAY_DETAIL1:
                type = "vnd.android.cursor.item/vnd.zhangdan.app.alipay_detail";
                break;
            case ALIPAY_DETAIL2:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.alipay_detail";
                break;
            // From here to the end of the switch every type is a dir type, matching the paths
            // registered without "/#".
            case VIOLATION_RECORD:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.violation_record";
                break;
            case VEHICLE_INFO:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.vehicle_info";
                break;
            case BANK_REFRESH_CONFIG:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.bankrefreshconfig";
                break;
            case USER_ID_CARD_NUM:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.useridcardnum";
                break;
            case SPLASH_IMAGE:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.splash_image";
                break;
            case DREDGE_SUPPORT_BANK:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.dredgesupportbank";
                break;
            case DREDGE_REGEIST_BANK:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.dredgeregeistbank";
                break;
            case VIOLATION_CITIES_INFO:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.violation_cities_info";
                break;
            case TELECOM_CONFIG:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.telecomconfig";
                break;
            case TELECOM_HISTORY:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.telecomhistory";
                break;
            case ADVERTISE_TOP_IMAGE:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.advertise_image";
                break;
            case ADVERTISE_MAIL:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.advertise_email";
                break;
            case REPAYMENT_CREDIT_CARD:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.repayment_credit_card";
                break;
            case REPAYMENT_DEBT_CARD:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.repayment_debt_card";
                break;
            case PAYMENT_MONEY:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.payment_money";
                break;
            case UP_SHOPPING_SHEET:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.upshoppingsheet";
                break;
            case UNION_AUTH_CARD:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.union_auth_card";
                break;
            case EMPTY_BILL_ALERT:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.empty_bill_alert";
                break;
            case BANK_A:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.banka";
                break;
            case HOT_NEW:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.hot_new";
                break;
            case H5_RULE:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.h5rule";
                break;
            case MAIN_TAB_RED_POINT:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.main_tab_red_point";
                break;
            case USER_MONEY:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.usermoney";
                break;
            case SERVICE_PAGE:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.service_page";
                break;
            case MONEY_PAGE:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.money_page";
                break;
            case FUYOU_CREDIT_CARD:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.fuyou_credit_card";
                break;
            case FUYOU_DEBIT_CARD:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.fuyou_debit_card";
                break;
            case BANK_REPAY_SUPPORT_LIST:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.bank_repay_support_list";
                break;
            case APP_CONFIG:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.app_config";
                break;
            case IMPORT_BANK_CONFIG:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.import_bank_config";
                break;
            case APP_REPAY_INFO:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.app_repay_info";
                break;
            case YI_XIN_BILL:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.YiXinBill";
                break;
            case CARD:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.card";
                break;
            case CARD_SHOPPING:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.card_shopping_sheet";
                break;
            case CARD_RANK:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.card_rank";
                break;
            case BILL_FE_BILLS:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.bill_fenqi_bills";
                break;
            case NOTICE:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.notice";
                break;
            case USER_REMINDER:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.user_reminder";
                break;
            case USER_REMINDER_LINE:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.user_reminder_line";
                break;
            case HUA_BEI_LINE:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.hua_bei_line";
                break;
            case JD_LINE:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.jd_line";
                break;
            case HUA_BEI_BILL:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.hua_bei_bill";
                break;
            case HUA_BEI_DEAL_INFO:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.hua_bei_deal_info";
                break;

        }
        // A null result here means the URI matched no case, as happens for raw_query and
        // raw_insert.
        return type;
    }

    /**
     * Reads from the table chosen by the URI, on the same tables and codes as delete. RAW_QUERY
     * runs the selection itself as SQL with selectionArgs bound; an item URI ("/#") is narrowed to
     * its _id. An unknown URI is logged and gives null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Opened readable because every path in this method only reads. The database is fetched
        // before matching, so even an unknown URI opens it before null is returned.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // This one match result drives all three branches: RAW_QUERY, a code with no table, or a
        // table code.
        int match = uriMatcher.match(uri);
        if (match == RAW_QUERY) {
            // Returns before setNotificationUri, so a raw cursor is never registered for change
            // notifications. It also never gets the _id narrowing, because the SQL comes whole
            // from the caller.
            return NBSSQLiteInstrumentation.rawQuery(db, selection, selectionArgs);
        }
        // Gives null for RAW_INSERT, NO_MATCH (-1) and any code without a table entry.
        String table = getTableName(match);
        if (table == null) {
            // The URI is logged and null returned. ContentResolver.query passes that null on, so
            // callers must check for it.
            Log.e("DataProvider", "Query Unknown URI " + uri);
            return null;
        }
        // Only codes whose path ends in "/#" get the extra _id test. The bare-path twin of the
        // same table keeps the caller's selection unchanged.
        if (isItemCode(match)) {
            // Builds the selection so the _id placeholder always comes first. Example: the
            // selection "status = ?" becomes "_id = ? AND (status = ?)", and a null or empty
            // selection becomes just "_id = ?". The parentheses stop an OR inside the caller's
            // selection from escaping the _id test.
            selection = "_id = ?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
            // Index 1 is the numeric segment after the path name, for example "7" for the path
            // billregex/7. With selectionArgs {"1"} the result is {"7", "1"}, which matches the
            // order of the placeholders built just before.
            selectionArgs = prependArg(uri.getPathSegments().get(1), selectionArgs);
        }
        // groupBy and having are passed as null, so every table path reads plain rows, filtered by
        // the selection and ordered by sortOrder. A null projection asks for all columns.
        Cursor cursor = NBSSQLiteInstrumentation.query(db, table, projection, selection, selectionArgs,
                null, null, sortOrder);
        // Checks for a null cursor and a missing context before registering. Without this
        // registration the cursor would not react to later notifications.
        if (cursor != null && getContext() != null) {
            // The cursor watches the request URI, but the write methods notify contract URIs
            // instead. A cursor therefore hears a write only when the notified URI matches or
            // contains the watched one under ContentResolver's notification rules.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        // The caller owns the returned cursor and must close it. For an item URI whose row is
        // gone, the cursor is empty rather than null.
        return cursor;
    }

    /**
     * The codes registered with a "/#" path, which address one row by its _id.
     */
    private static boolean isItemCode(int match) {
        // Must list exactly the codes registered with "/#" in the static block. A "/#" code
        // missing from this list would let query ignore the id in the path and return every row
        // the selection allows.
        switch (match) {
            case BILL_REGEX1:
            case BILL_SMS_NUM1:
            case BILL_DATA1:
            case EBANK_DETAILS1:
            case EBANK_INFOS1:
            // This is the single-row code for that table; EBANK_LOGIN_CONFIG + 1 is the
            // whole-table code.
            case EBANK_LOGIN_CONFIG:
            case EBANK_PSW_RULE1:
            case ALIPAY_CONFIG1:
            case EBANK_LOGIN_INFO1:
            case ALIPAY_DETAIL1:
                return true;
            // Every bare-path code ends up here. RAW_QUERY never does, because query returns
            // before asking.
            default:
                return false;
        }
    }

    /**
     * The table behind each match code, as delete, insert and update use them; null for codes
     * that name no table.
     */
    private static String getTableName(int match) {
        // query is the only caller. The write switches repeat these table strings inline instead
        // of calling this method, so renaming a table means changing it here and in delete, insert
        // and update. Each string is used as the SQL table name exactly as written.
        switch (match) {
            case ANNOUNCEMENT:
                return "Announcement";
            case BANK:
                return "Bank";
            case BILL:
                return "Bill";
            case SHOPPING_CATEGORY:
                return "ShoppingCategory";
            case SHOPPING_SHEET:
                return "ShoppingSheet";
            case SYS_MASTER:
                return "SysMaster";
            case USER_BANK:
                return "UserBank";
            case USER_CARD:
                return "UserCard";
            case BILL_RETURN:
                return "BillReturn";
            case ChART:
                return "Chart";
            case MAIL_ACCOUNT:
                return "MailAccount";
            case MAIL_BILL:
                return "MailBill";
            case SHOPPING_SHEET_REMARK:
                return "ShoppingSheetRemark";
            case USER_INFO_EXT:
                return "UserInfoExt";
            case BANK_SVC:
                return "BankServiceExt";
            case SYNC_TASK:
                return "SyncTask";
            case MAIL_REC:
                return "MailBillRecord";
            // The USER code reads the user_history table, the same table its write cases use.
            case USER:
                return "user_history";
            case BILL_REGEX1:
                return "bill_regex";
            case BILL_REGEX2:
                return "bill_regex";
            case BILL_SMS_NUM1:
                return "bill_sms_num";
            case BILL_SMS_NUM2:
                return "bill_sms_num";
            case BILL_DATA1:
                return "bill_data";
            case BILL_DATA2:
                return "bill_data";
            case SMS_USER_BANK:
                return "SmsUserBank";
            case BILL_STAGE:
                return "BillStage";
            case WEATHER:
                return "Weather";
            case SYS_NOTICE:
                return "SysNotice";
            case EBANK_DETAILS1:
                return "ebank_detail_list";
            case EBANK_DETAILS2:
                return "ebank_detail_list";
            case EBANK_INFOS1:
                return "ebank_infos";
            case EBANK_INFOS2:
                return "ebank_infos";
            // Both codes for this table resolve to the upper-case name EBANK_LOGIN_CONFIG, which
            // is also how the write switches spell it.
            case EBANK_LOGIN_CONFIG:
                return "EBANK_LOGIN_CONFIG";
            case EBANK_LOGIN_CONFIG + 1:
                return "EBANK_LOGIN_CONFIG";
            case EBANK_PSW_RULE1:
                return "ebank_psw_rule";
            case EBANK_PSW_RULE2:
                return "ebank_psw_rule";
            case ALIPAY_CONFIG1:
                return "alipay_account_config";
            case ALIPAY_CONFIG2:
                return "alipay_account_config";
            case EBANK_LOGIN_INFO1:
                return "ebank_login_info_by_id";
            case EBANK_LOGIN_INFO2:
                return "ebank_login_info_by_id";
            case ALIPAY_DETAIL1:
                return "alipay_detail";
            case ALIPAY_DETAIL2:
                return "alipay_detail";
            case VIOLATION_RECORD:
                return "ViolatonRecord";
            case VEHICLE_INFO:
                return "VehicleInfo";
            case BANK_REFRESH_CONFIG:
                return "bank_refresh_config";
            case USER_ID_CARD_NUM:
                return "user_idcard_num";
            case SPLASH_IMAGE:
                return "SplashImage";
            case DREDGE_SUPPORT_BANK:
                return "dredge_support_bank";
            case DREDGE_REGEIST_BANK:
                return "dredge_regeist_bank";
            case VIOLATION_CITIES_INFO:
                return "ViolationCitiesInfo";
            case TELECOM_CONFIG:
                return "telecom_config";
            case TELECOM_HISTORY:
                return "telecom_history";
            case ADVERTISE_TOP_IMAGE:
                return "AdvertiseImage";
            case ADVERTISE_MAIL:
                return "AdvertiseEmail";
            case REPAYMENT_CREDIT_CARD:
                return "RepaymentCreditCard";
            case REPAYMENT_DEBT_CARD:
                return "RepaymentDebtCard";
            case PAYMENT_MONEY:
                return "PaymentMoney";
            case UP_SHOPPING_SHEET:
                return "UpShoppingSheet";
            case UNION_AUTH_CARD:
                return "UnionAuthCard";
            case EMPTY_BILL_ALERT:
                return "EmptyBillAlert";
            case BANK_A:
                return "ban_ka";
            case HOT_NEW:
                return "hot_new";
            case H5_RULE:
                return "h5rule";
            case MAIN_TAB_RED_POINT:
                return "MainTabRedPoint";
            case USER_MONEY:
                return "user_money";
            case SERVICE_PAGE:
                return "ServicePageConfig";
            case MONEY_PAGE:
                return "MoneyPageConfig";
            case FUYOU_CREDIT_CARD:
                return "FuyouCreditCard";
            case FUYOU_DEBIT_CARD:
                return "FuyouDebitCard";
            case BANK_REPAY_SUPPORT_LIST:
                return "BankSupportConfig";
            case USER_REMINDER:
                return "UserReminder";
            case APP_CONFIG:
                return "AppConfig";
            case IMPORT_BANK_CONFIG:
                return "import_bank_config";
            case APP_REPAY_INFO:
                return "AppRepayInfo";
            case YI_XIN_BILL:
                return "YiXinBill";
            case CARD:
                return "card";
            case CARD_SHOPPING:
                return "card_shopping_sheet";
            case CARD_RANK:
                return "card_rank";
            case BILL_FE_BILLS:
                return "bill_fenqi_bills";
            case NOTICE:
                return "notice";
            case USER_REMINDER_LINE:
                return "user_reminder_line";
            case HUA_BEI_LINE:
                return "hua_bei_line";
            case JD_LINE:
                return "jd_line";
            case HUA_BEI_BILL:
                return "hua_bei_bill";
            case HUA_BEI_DEAL_INFO:
                return "hua_bei_deal_info";
            case JD_BILL:
                return "jd_bill";
            // RAW_QUERY, RAW_INSERT and NO_MATCH all arrive here. Since query handles RAW_QUERY
            // before calling, a null from this method always means an unknown URI to query.
            default:
                return null;
        }
    }

	@Override
	public int delete(Uri uri, String condition, String[] conditionArgs) {
		// Stays 0 for an unknown URI, so the caller gets the same result for "nothing matched" and
		// "URI not recognised". Only the log entry tells the two apart.
		int count = 0;
		// Holds the numeric path segment for the single-row codes; the bare-path cases never set
		// it.
		String uuid = null;
		// Each case deletes from its table with condition as the WHERE clause. A null condition is
		// passed on unchanged, and SQLiteDatabase.delete treats a null clause as deleting every
		// row in the table.
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// The cases from ANNOUNCEMENT to USER pass the condition straight through and send no
		// notification. Later cases add the _id test for "/#" codes and, for many tables, call
		// notifyChange.
		switch (uriMatcher.match(uri)) {
		case ANNOUNCEMENT:
			count = NBSSQLiteInstrumentation.delete(db, "Announcement", condition, conditionArgs);
			break;
		case BANK:
			count = NBSSQLiteInstrumentation.delete(db, "Bank", condition, conditionArgs);
			break;
		case BILL:
			count = NBSSQLiteInstrumentation.delete(db, "Bill", condition, conditionArgs);
			break;
		case SHOPPING_CATEGORY:
			count = NBSSQLiteInstrumentation.delete(db, "ShoppingCategory", condition, conditionArgs);
			break;
		case SHOPPING_SHEET:
			count = NBSSQLiteInstrumentation.delete(db, "ShoppingSheet", condition, conditionArgs);
			break;
		case SYS_MASTER:
			count = NBSSQLiteInstrumentation.delete(db, "SysMaster", condition, conditionArgs);
			break;
		case USER_BANK:
			count = NBSSQLiteInstrumentation.delete(db, "UserBank", condition, conditionArgs);
			break;
		case USER_CARD:
			count = NBSSQLiteInstrumentation.delete(db, "UserCard", condition, conditionArgs);
			break;
		case BILL_RETURN:
			count = NBSSQLiteInstrumentation.delete(db, "BillReturn", condition, conditionArgs);
			break;
		case ChART:
			count = NBSSQLiteInstrumentation.delete(db, "Chart", condition, conditionArgs);
			break;
		case MAIL_ACCOUNT:
			count = NBSSQLiteInstrumentation.delete(db, "MailAccount", condition, conditionArgs);
			break;
		case MAIL_BILL:
			count = NBSSQLiteInstrumentation.delete(db, "MailBill", condition, conditionArgs);
			break;
		case SHOPPING_SHEET_REMARK:
			count = NBSSQLiteInstrumentation.delete(db, "ShoppingSheetRemark",condition, conditionArgs);
			break;
		case USER_INFO_EXT:
			count = NBSSQLiteInstrumentation.delete(db, "UserInfoExt", condition, conditionArgs);
			break;
		case BANK_SVC:
			count = NBSSQLiteInstrumentation.delete(db, "BankServiceExt",condition, conditionArgs);
			break;
		case SYNC_TASK:
			count = NBSSQLiteInstrumentation.delete(db, "SyncTask", condition, conditionArgs);
			break;
		case MAIL_REC:
			count = NBSSQLiteInstrumentation.delete(db, "MailBillRecord",condition, conditionArgs);
			break;
		case USER:
			count = NBSSQLiteInstrumentation.delete(db, "user_history",condition, conditionArgs);
			break;
		case BILL_REGEX1:
			// For the path billregex/9 this reads "9". The matcher has already checked that the
			// segment is all digits.
			uuid = uri.getPathSegments().get(1);
			// Puts the _id test first so it binds the first argument. For example, the condition
			// "type = ?" becomes "_id = ? AND (type = ?)".
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			// Keeps the arguments in step with the placeholders: {"2"} becomes {"9", "2"}, and
			// null becomes {"9"}.
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "bill_regex",condition, conditionArgs);
			break;
		// A bare path, so the condition alone decides which rows go, and a null condition empties
		// bill_regex.
		case BILL_REGEX2:
			count = NBSSQLiteInstrumentation.delete(db, "bill_regex",condition, conditionArgs);
			break;
		case BILL_SMS_NUM1:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "bill_sms_num",condition, conditionArgs);
			break;
		case BILL_SMS_NUM2:
			count = NBSSQLiteInstrumentation.delete(db, "bill_sms_num",condition, conditionArgs);
			break;
		case BILL_DATA1:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "bill_data",condition, conditionArgs);
			break;
		case BILL_DATA2:
			count = NBSSQLiteInstrumentation.delete(db, "bill_data",condition, conditionArgs);
			break;
		case SMS_USER_BANK:
			count = NBSSQLiteInstrumentation.delete(db, "SmsUserBank",condition, conditionArgs);
			break;
		case BILL_STAGE:
			count = NBSSQLiteInstrumentation.delete(db, "BillStage", condition, conditionArgs);
			break;
		case WEATHER:
			count = NBSSQLiteInstrumentation.delete(db, "Weather", condition, conditionArgs);
			break;
		case SYS_NOTICE:
			count = NBSSQLiteInstrumentation.delete(db, "SysNotice", condition, conditionArgs);
			break;
		// Uses the same _id composition as BILL_REGEX1, then notifies after the delete.
		case EBANK_DETAILS1:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "ebank_detail_list",condition, conditionArgs);
			
			// Fires after the delete whatever count it returned, including 0. It uses the contract
			// URI rather than the request URI, so observers of that URI reload even when nothing
			// was removed.
			getContext().getContentResolver().notifyChange(EbankDetailListContract.CONTENT_URI, null);
			break;
		case EBANK_DETAILS2:
			count = NBSSQLiteInstrumentation.delete(db, "ebank_detail_list",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankDetailListContract.CONTENT_URI, null);
			break;
		case EBANK_INFOS1:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "ebank_infos",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankInfosContract.CONTENT_URI, null);
			break;
		case EBANK_INFOS2:
			count = NBSSQLiteInstrumentation.delete(db, "ebank_infos",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankInfosContract.CONTENT_URI, null);
			break;
		// The single-row form for this table. The bare form follows as EBANK_LOGIN_CONFIG + 1 and
		// shares the table and the notification URI.
		case EBANK_LOGIN_CONFIG:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "EBANK_LOGIN_CONFIG",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankLoginConfigContract.CONTENT_URI, null);
			break;
		case EBANK_LOGIN_CONFIG + 1:
			count = NBSSQLiteInstrumentation.delete(db, "EBANK_LOGIN_CONFIG",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankLoginConfigContract.CONTENT_URI, null);
			break;
		case EBANK_PSW_RULE1:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "ebank_psw_rule",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankPswRuleContract.CONTENT_URI, null);
			break;
		case EBANK_PSW_RULE2:
			count = NBSSQLiteInstrumentation.delete(db, "ebank_psw_rule",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankPswRuleContract.CONTENT_URI, null);
			break;
		case ALIPAY_CONFIG1:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "alipay_account_config",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(AlipayAccountConfigContract.CONTENT_URI, null);
			break;
		case ALIPAY_CONFIG2:
			count = NBSSQLiteInstrumentation.delete(db, "alipay_account_config",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(AlipayAccountConfigContract.CONTENT_URI, null);
			break;
		case EBANK_LOGIN_INFO1:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "ebank_login_info_by_id",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankLoginInfoByIdContract.CONTENT_URI, null);
			break;
		case EBANK_LOGIN_INFO2:
			count = NBSSQLiteInstrumentation.delete(db, "ebank_login_info_by_id",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(EbankLoginInfoByIdContract.CONTENT_URI, null);
			break;
		case ALIPAY_DETAIL1:
			uuid = uri.getPathSegments().get(1);
			condition = "_id = ?" + (!TextUtils.isEmpty(condition) ? " AND (" + condition + ")" : "");
			conditionArgs = prependArg(uuid, conditionArgs);
			count = NBSSQLiteInstrumentation.delete(db, "alipay_detail",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(AlipayDetailContract.CONTENT_URI, null);
			break;
		case ALIPAY_DETAIL2:
			count = NBSSQLiteInstrumentation.delete(db, "alipay_detail",condition, conditionArgs);
			
			getContext().getContentResolver().notifyChange(AlipayDetailContract.CONTENT_URI, null);
			break;
		case VIOLATION_RECORD:
			count = NBSSQLiteInstrumentation.delete(db, "ViolatonRecord", condition, conditionArgs);
			break;
		case VEHICLE_INFO:
			count = NBSSQLiteInstrumentation.delete(db, "VehicleInfo", condition, conditionArgs);
			break;
		case BANK_REFRESH_CONFIG:
			count = NBSSQLiteInstrumentation.delete(db, "bank_refresh_config", condition, conditionArgs);
			// This table notifies after deleting. SPLASH_IMAGE and VIOLATION_CITIES_INFO, a few
			// cases later, do not, so observers of those tables are not told about deletes made
			// here.
			getContext().getContentResolver().notifyChange(BankRefreshConfigContract.CONTENT_URI, null);
			break;
		case USER_ID_CARD_NUM:
			count = NBSSQLiteInstrumentation.delete(db, "user_idcard_num", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(UserIdcardNumContract.CONTENT_URI, null);
			break;
		case SPLASH_IMAGE:
			count = NBSSQLiteInstrumentation.delete(db, "SplashImage", condition, conditionArgs);
			break;	
		case DREDGE_SUPPORT_BANK:
			count = NBSSQLiteInstrumentation.delete(db, "dredge_support_bank", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(DredgeSupportBankContract.CONTENT_URI, null);
			break;
		case DREDGE_REGEIST_BANK:
			count = NBSSQLiteInstrumentation.delete(db, "dredge_regeist_bank", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(DredgeRegeistBankContract.CONTENT_URI, null);
			break;
		case VIOLATION_CITIES_INFO:
			count = NBSSQLiteInstrumentation.delete(db, "ViolationCitiesInfo", condition, conditionArgs);
			break;
		case TELECOM_CONFIG:
			count = NBSSQLiteInstrumentation.delete(db, "telecom_config", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(TelecomConfigContract.CONTENT_URI, null);
			break;
		case TELECOM_HISTORY:
			count = NBSSQLiteInstrumentation.delete(db, "telecom_history", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(TelecomHistoryContract.CONTENT_URI, null);
			break;
		case ADVERTISE_TOP_IMAGE:
			count = NBSSQLiteInstrumentation.delete(db, "AdvertiseImage", condition, conditionArgs);
			// Notifies AdvertiseImageContract.contentUri. The ADVERTISE_MAIL case that follows
			// deletes without notifying.
			getContext().getContentResolver().notifyChange(AdvertiseImageContract.contentUri, null);
			break;
		case ADVERTISE_MAIL:
			count = NBSSQLiteInstrumentation.delete(db, "AdvertiseEmail", condition, conditionArgs);
			break;
		case REPAYMENT_CREDIT_CARD:
			count = NBSSQLiteInstrumentation.delete(db, "RepaymentCreditCard", condition, conditionArgs);
			break;
		case REPAYMENT_DEBT_CARD:
			count = NBSSQLiteInstrumentation.delete(db, "RepaymentDebtCard", condition, conditionArgs);
			break;
		case PAYMENT_MONEY:
			count = NBSSQLiteInstrumentation.delete(db, "PaymentMoney", condition, conditionArgs);
			break;
		case UP_SHOPPING_SHEET:
			count = NBSSQLiteInstrumentation.delete(db, "UpShoppingSheet", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(UpShoppingSheetTable.CONTENT_URI, null);
			break;
		case UNION_AUTH_CARD:
			count = NBSSQLiteInstrumentation.delete(db, "UnionAuthCard", condition, conditionArgs);
			break;
		case EMPTY_BILL_ALERT:
			count = NBSSQLiteInstrumentation.delete(db, "EmptyBillAlert", condition, conditionArgs);
			break;
		case BANK_A:
			count = NBSSQLiteInstrumentation.delete(db, "ban_ka", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(BankCardContract.CONTENT_URI, null);
			break;
		case HOT_NEW:
			count = NBSSQLiteInstrumentation.delete(db, "hot_new", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(HotNewTable.CONTENT_URI, null);
			break;
		case H5_RULE:
			count = NBSSQLiteInstrumentation.delete(db, "h5rule", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(H5RuleTable.CONTENT_URI, null);
			break;
		case MAIN_TAB_RED_POINT:
			count = NBSSQLiteInstrumentation.delete(db, "MainTabRedPoint", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(MainTabRedPointTable.CONTENT_URI, null);
			break;
		case USER_MONEY:
			count = NBSSQLiteInstrumentation.delete(db, "user_money", condition, conditionArgs);
			getContext().getContentResolver().notifyChange(UserMoneyContract.contentUri, null);
			break;
		case SERVICE_PAGE:
			count = NBSSQLiteInstrumentation.delete(db, "ServicePageConfig", condition, conditionArgs);
			break;
		case MONEY_PAGE:
			count = NBSSQLiteInstrumentation.delete(db, "MoneyPageConfig", condition, conditionArgs);
			break;
		case FUYOU_CREDIT_CARD:
			count = NBSSQLiteInstrumentation.delete(db, "FuyouCreditCard", condition, conditionArgs);
			break;
		case FUYOU_DEBIT_CARD:
			count = NBSSQLiteInstrumentation.delete(db, "FuyouDebitCard", condition, conditionArgs);
			break;
		case BANK_REPAY_SUPPORT_LIST:
			count = NBSSQLiteInstrumentation.delete(db, "BankSupportConfig", condition, conditionArgs);
			break;
			// From USER_REMINDER to the end of the switch, every case calls notifyChange after its
			// delete.
			case USER_REMINDER:
				count = NBSSQLiteInstrumentation.delete(db, "UserReminder", condition, conditionArgs);
				getContext().getContentResolver().notifyChange(UserReminderContract.CONTENT_URI, null);
				break;
			case APP_CONFIG:
				count = NBSSQLiteInstrumentation.delete(db, "AppConfig", condition, conditionArgs);
				getContext().getContentResolver().notifyChange(AppConfigContract.contentUri, null);
				break;
			case IMPORT_BANK_CONFIG:
	    		count = NBSSQLiteInstrumentation.delete(db, "import_bank_config", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(ImportBankConfigTable.CONTENT_URI, null);
	    		break;
			case APP_REPAY_INFO:
				count = NBSSQLiteInstrumentation.delete(db, "AppRepayInfo", condition, conditionArgs);
				getContext().getContentResolver().notifyChange(AppRepayInfoContract.contentUri, null);
				break;
			case YI_XIN_BILL:
				count = NBSSQLiteInstrumentation.delete(db, "YiXinBill", condition, conditionArgs);
				getContext().getContentResolver().notifyChange(YiXinBillContract.contentUri, null);
				break;
			case CARD:
	    		count = NBSSQLiteInstrumentation.delete(db, "card", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(CardTable.CONTENT_URI, null);
	    		break;
	    	case CARD_SHOPPING:
	    		count = NBSSQLiteInstrumentation.delete(db, "card_shopping_sheet", condition, conditionArgs);
	    		// The card_shopping_sheet table is announced through
	    		// ShoppingSheetColumns.contentUri, not the ShoppingSheetTable contract that the
	    		// ShoppingSheet table uses on insert.
	    		getContext().getContentResolver().notifyChange(ShoppingSheetColumns.contentUri, null);
	    		break;
	    	case CARD_RANK:
	    		count = NBSSQLiteInstrumentation.delete(db, "card_rank", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(CardRankColumns.contentUri, null);
	    		break;
	    	case BILL_FE_BILLS:
	    		count = NBSSQLiteInstrumentation.delete(db, "bill_fenqi_bills", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(BillFenQiColumns.CONTENT_URI, null);
	    		break;
	    	case NOTICE:
	    		count = NBSSQLiteInstrumentation.delete(db, "notice", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(NoticeColumns.CONTENT_URI, null);
	    		break;
	    	case USER_REMINDER_LINE:
	    		count = NBSSQLiteInstrumentation.delete(db, "user_reminder_line", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(ReminderLineTable.CONTENT_URI, null);
	    		break;
	    	case HUA_BEI_LINE:
	    		count = NBSSQLiteInstrumentation.delete(db, "hua_bei_line", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(CreditLineContract.uri, null);
	    		break;
	    	case JD_LINE:
	    		count = NBSSQLiteInstrumentation.delete(db, "jd_line", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(JingdongLineContract.contentUri, null);
	    		break;
	    	case HUA_BEI_BILL:
	    		count = NBSSQLiteInstrumentation.delete(db, "hua_bei_bill", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(HuabeiBillTable.CONTENT_URI, null);
	    		break;
	    	case HUA_BEI_DEAL_INFO:
	    		count = NBSSQLiteInstrumentation.delete(db, "hua_bei_deal_info", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(HuaBeiDealInfoContract.uri, null);
	    		break;
	    	case JD_BILL:
	    		count = NBSSQLiteInstrumentation.delete(db, "jd_bill", condition, conditionArgs);
	    		getContext().getContentResolver().notifyChange(JingdongBillContract.contentUri, null);
	    		break;
		// Reached for NO_MATCH and for RAW_QUERY and RAW_INSERT, which have no delete case.
		// Nothing is deleted and the count stays 0.
		default:
			Log.e("DataProvider", "Delete Unknown URI " + uri);
			break;
		}

		// The number of rows removed, as the delete call reported it. Any notification for this
		// table has already been sent by this point.
		return count;
	}

	/**
	 * Returns a new array with arg first, keeping the order of args, so it lines up with a
	 * selection that starts with "_id = ?". The array passed in is left unchanged.
	 */
	private static String[] prependArg(String arg, String[] args) {
		// Both null and an empty array give a one-element result; for example ("4", null) gives
		// {"4"}.
		if (args == null || args.length == 0) {
			return new String[] { arg };
		}
		// One slot longer than args, so ("4", {"a", "b"}) gives {"4", "a", "b"}.
		String[] result = new String[args.length + 1];
		result[0] = arg;
		System.arraycopy(args, 0, result, 1, args.length);
		return result;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Every case passes null as nullColumnHack. An empty values set therefore cannot form a
		// valid INSERT, the insert fails, and the method returns null.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Unlike query, insert has no shared table lookup. Each case names its table and the
		// contract URI it builds the result from.
		switch (uriMatcher.match(uri)) {
			case ANNOUNCEMENT:
				long newAnnouncementId = NBSSQLiteInstrumentation.insert(db, "Announcement", null, values);
				// Only a positive row id counts as success. The -1 that SQLiteDatabase.insert
				// reports on failure skips this block, breaks out of the switch and ends in the
				// final null return.
				if (newAnnouncementId > 0) {
					// Builds the result from the contract's URI, not the request URI. A new id of
					// 12 gives AnnouncementContract.contentUri with "/12" appended.
					Uri getAnnouncementUri = ContentUris.withAppendedId(AnnouncementContract.contentUri, newAnnouncementId);
					return getAnnouncementUri;
				}
				break;
			case BANK:
				long newBankId = NBSSQLiteInstrumentation.insert(db, "Bank", null, values);
				if (newBankId > 0) {
					Uri getBankUri = ContentUris.withAppendedId(BankContract.contentUri, newBankId);
					return getBankUri;
				}
				break;
			case BILL:
				long newBillId = NBSSQLiteInstrumentation.insert(db, "Bill", null, values);
				if (newBillId > 0) {
					Uri getBillUri = ContentUris.withAppendedId(BillTable.CONTENT_URI, newBillId);
					return getBillUri;
				}
				break;
			case SHOPPING_CATEGORY:
				long newShoppingCategoryId = NBSSQLiteInstrumentation.insert(db, "ShoppingCategory", null, values);
				if (newShoppingCategoryId > 0) {
					Uri getShoppingCategoryUri = ContentUris.withAppendedId(ShoppingCategoryTable.CONTENT_URI, newShoppingCategoryId);
					return getShoppingCategoryUri;
				}
				break;
			case SHOPPING_SHEET:
				long newShoppingSheetId = NBSSQLiteInstrumentation.insert(db, "ShoppingSheet", null, values);
				if (newShoppingSheetId > 0) {
					Uri getShoppingSheetUri = ContentUris.withAppendedId(ShoppingSheetTable.CONTENT_URI, newShoppingSheetId);
					return getShoppingSheetUri;
				}
				break;
			case SYS_MASTER:
				long newSysMasterId = NBSSQLiteInstrumentation.insert(db, "SysMaster", null, values);
				if (newSysMasterId > 0) {
					Uri getSysMasterUri = ContentUris.withAppendedId(SysMasterContract.contentUri, newSysMasterId);
					return getSysMasterUri;
				}
				break;
			case USER_BANK:
				long newUserBankId = NBSSQLiteInstrumentation.insert(db, "UserBank", null, values);
				if (newUserBankId > 0) {
					Uri getUserBankUri = ContentUris.withAppendedId(UserBankContract.contentUri, newUserBankId);
					return getUserBankUri;
				}
				break;
			case USER_CARD:
				long newUserCardId = NBSSQLiteInstrumentation.insert(db, "UserCard", null, values);
				if (newUserCardId > 0) {
					Uri getUserCardUri = ContentUris.withAppendedId(UserCardContract.contentUri, newUserCardId);
					return getUserCardUri;
				}
				break;
			case BILL_RETURN:
				long newBillReturnId = NBSSQLiteInstrumentation.insert(db, "BillReturn", null, values);
				if (newBillReturnId > 0) {
					Uri getBillReturnUri = ContentUris.withAppendedId(BillReturnTable.CONTENT_URI, newBillReturnId);
					return getBillReturnUri;
				}
				break;
			case ChART:
				long newChartId = NBSSQLiteInstrumentation.insert(db, "Chart", null, values);
				if (newChartId > 0) {
					Uri getChartUri = ContentUris.withAppendedId(ChartTable.CONTENT_URI, newChartId);
					return getChartUri;
				}
				break;
			case MAIL_ACCOUNT:
				long newMailAccountId = NBSSQLiteInstrumentation.insert(db, "MailAccount", null, values);
				if (newMailAccountId > 0) {
					Uri getMailAccountUri = ContentUris.withAppendedId(MailAccountTable.CONTENT_URI, newMailAccountId);
					return getMailAccountUri;
				}
				break;
            case MAIL_BILL:
            	long newMailBillId = NBSSQLiteInstrumentation.insert(db, "MailBill", null, values);
            	if (newMailBillId > 0) {
            		Uri getMailBillUri = ContentUris.withAppendedId(MailBillTable.CONTENT_URI, newMailBillId);
					return getMailBillUri;
				}
            	break;
			case SHOPPING_SHEET_REMARK:
				long newShoppingSheetRemarkId = NBSSQLiteInstrumentation.insert(db, "ShoppingSheetRemark", null, values);
				if (newShoppingSheetRemarkId > 0) {
					Uri getShoppingSheetRemarkUri = ContentUris.withAppendedId(ShoppingSheetRemarkTable.CONTENT_URI, newShoppingSheetRemarkId);
					return getShoppingSheetRemarkUri;
				}
				break;
			case USER_INFO_EXT:
				long newUserInfoExtId = NBSSQLiteInstrumentation.insert(db, "UserInfoExt", null, values);
				if (newUserInfoExtId > 0) {
					Uri getUserInfoExtUri = ContentUris.withAppendedId(UserInfoExtContract.contentUri, newUserInfoExtId);
					return getUserInfoExtUri;
				}
				break;
			case BANK_SVC:
				long newBankServiceExtId = NBSSQLiteInstrumentation.insert(db, "BankServiceExt", null, values);
				if (newBankServiceExtId > 0) {
					Uri getBankServiceExtUri = ContentUris.withAppendedId(BankServiceExtContract.contentUri, newBankServiceExtId);
					return getBankServiceExtUri;
				}
				break;
			case SYNC_TASK:
				long newSyncTaskId = NBSSQLiteInstrumentation.insert(db, "SyncTask", null, values);
				if (newSyncTaskId > 0) {
					Uri getSyncTaskUri = ContentUris.withAppendedId(SyncTaskContract.contentUri, newSyncTaskId);
					return getSyncTaskUri;
				}
				break;
            case MAIL_REC:
            	long newMailBillRecordId = NBSSQLiteInstrumentation.insert(db, "MailBillRecord", null, values);
            	if (newMailBillRecordId > 0) {
            		Uri getMailBillRecordUri = ContentUris.withAppendedId(MailBillRecordTable.CONTENT_URI, newMailBillRecordId);
					return getMailBillRecordUri;
				}
            	break;
			// Inserts into user_history and returns a URI built on UserHistoryContract.contentUri.
			case USER:
				long newHistoryId = NBSSQLiteInstrumentation.insert(db, "user_history", null, values);
				if (newHistoryId > 0) {
					Uri getHistoryUri = ContentUris.withAppendedId(UserHistoryContract.contentUri, newHistoryId);
					return getHistoryUri;
				}
				break;
			// Both the "/#" code and the bare code insert a new row. The id in a URI such as
			// billregex/5 is ignored, and the row takes whatever id the insert assigns.
			case BILL_REGEX1:
			case BILL_REGEX2:
				long newBillRegexId = NBSSQLiteInstrumentation.insert(db, "bill_regex", null, values);
				// Returns null directly on failure, which gives the caller the same result as
				// breaking out of the switch.
				return newBillRegexId > 0 ? ContentUris.withAppendedId(BillRegexContract.CONTENT_URI, newBillRegexId) : null;
			case BILL_SMS_NUM1:
			case BILL_SMS_NUM2:
				long newBillSmsNumId = NBSSQLiteInstrumentation.insert(db, "bill_sms_num", null, values);
				return newBillSmsNumId > 0 ? ContentUris.withAppendedId(BillSmsNumContract.CONTENT_URI, newBillSmsNumId) : null;
			case BILL_DATA1:
			case BILL_DATA2:
				long newBillDataId = NBSSQLiteInstrumentation.insert(db, "bill_data", null, values);
				return newBillDataId > 0 ? ContentUris.withAppendedId(BillDataContract.CONTENT_URI, newBillDataId) : null;
			// SMS_USER_BANK through SYS_NOTICE return without any notifyChange, so observers hear
			// about these rows only from some other notification.
			case SMS_USER_BANK:
				long newSmsUserBankId = NBSSQLiteInstrumentation.insert(db, "SmsUserBank", null, values);
				return newSmsUserBankId > 0 ? ContentUris.withAppendedId(SmsUserBankTable.CONTENT_URI, newSmsUserBankId) : null;
			case BILL_STAGE:
				long newBillingStageId = NBSSQLiteInstrumentation.insert(db, "BillStage", null, values);
				return newBillingStageId > 0 ? ContentUris.withAppendedId(BillStageTable.CONTENT_URI, newBillingStageId) : null;
			case WEATHER:
				long newWeatherId = NBSSQLiteInstrumentation.insert(db, "Weather", null, values);
				return newWeatherId > 0 ? ContentUris.withAppendedId(WeatherContract.contentUri, newWeatherId) : null;
			case SYS_NOTICE:
				long newSysNoticeId = NBSSQLiteInstrumentation.insert(db, "SysNotice", null, values);
				return newSysNoticeId > 0 ? ContentUris.withAppendedId(SysNoticeContract.contentUri, newSysNoticeId) : null;
			// Both codes insert. The single-row form does not use the id in its path for the new
			// row.
			case EBANK_DETAILS1:
			case EBANK_DETAILS2:
				long ebankDetailListId = NBSSQLiteInstrumentation.insert(db, "ebank_detail_list", null, values);
				if (ebankDetailListId > 0) {
					Uri ebankDetailListUri = ContentUris.withAppendedId(EbankDetailListContract.CONTENT_URI, ebankDetailListId);
					// Notifies only after a successful insert, on the contract URI without the new
					// id. A failed insert sends nothing, whereas delete and update notify whatever
					// their count.
					getContext().getContentResolver().notifyChange(EbankDetailListContract.CONTENT_URI, null);
					return ebankDetailListUri;
				}
				break;
			case EBANK_INFOS1:
			case EBANK_INFOS2:
				long ebankInfosId = NBSSQLiteInstrumentation.insert(db, "ebank_infos", null, values);
				if (ebankInfosId > 0) {
					Uri ebankInfosUri = ContentUris.withAppendedId(EbankInfosContract.CONTENT_URI, ebankInfosId);
					getContext().getContentResolver().notifyChange(EbankInfosContract.CONTENT_URI, null);
					return ebankInfosUri;
				}
				break;
			// EBANK_LOGIN_CONFIG is the "/#" code and EBANK_LOGIN_CONFIG + 1 the bare one; both
			// insert into the same table.
			case EBANK_LOGIN_CONFIG:
			case EBANK_LOGIN_CONFIG + 1:
				long ebankLoginConfigId = NBSSQLiteInstrumentation.insert(db, "EBANK_LOGIN_CONFIG", null, values);
				if (ebankLoginConfigId > 0) {
					Uri ebankLoginConfigUri = ContentUris.withAppendedId(EbankLoginConfigContract.CONTENT_URI, ebankLoginConfigId);
					getContext().getContentResolver().notifyChange(EbankLoginConfigContract.CONTENT_URI, null);
					return ebankLoginConfigUri;
				}
				break;
			case EBANK_PSW_RULE1:
			case EBANK_PSW_RULE2:
				long ebankPswRuleId = NBSSQLiteInstrumentation.insert(db, "ebank_psw_rule", null, values);
				if (ebankPswRuleId > 0) {
					Uri ebankPswRuleUri = ContentUris.withAppendedId(EbankPswRuleContract.CONTENT_URI, ebankPswRuleId);
					getContext().getContentResolver().notifyChange(EbankPswRuleContract.CONTENT_URI, null);
					return ebankPswRuleUri;
				}
				break;
			case ALIPAY_CONFIG1:
			case ALIPAY_CONFIG2:
				long alipayAccountConfigId = NBSSQLiteInstrumentation.insert(db, "alipay_account_config", null, values);
				if (alipayAccountConfigId > 0) {
					Uri alipayAccountConfigUri = ContentUris.withAppendedId(AlipayAccountConfigContract.CONTENT_URI, alipayAccountConfigId);
					getContext().getContentResolver().notifyChange(AlipayAccountConfigContract.CONTENT_URI, null);
					return alipayAccountConfigUri;
				}
				break;
			case EBANK_LOGIN_INFO1:
			case EBANK_LOGIN_INFO2:
				long ebankLoginInfoId = NBSSQLiteInstrumentation.insert(db, "ebank_login_info_by_id", null, values);
				if (ebankLoginInfoId > 0) {
					Uri ebankLoginInfoUri = ContentUris.withAppendedId(EbankLoginInfoByIdContract.CONTENT_URI, ebankLoginInfoId);
					getContext().getContentResolver().notifyChange(EbankLoginInfoByIdContract.CONTENT_URI, null);
					return ebankLoginInfoUri;
				}
				break;
			case VIOLATION_RECORD:
				long newViolationRecordId = NBSSQLiteInstrumentation.insert(db, "ViolatonRecord", null, values);
				return newViolationRecordId > 0 ? ContentUris.withAppendedId(ViolationRecordContract.CONTENT_URI, newViolationRecordId) : null;
			case VEHICLE_INFO:
				long newVehicleInfoId = NBSSQLiteInstrumentation.insert(db, "VehicleInfo", null, values);
				return newVehicleInfoId > 0 ? ContentUris.withAppendedId(VehicleInfoContract.CONTENT_URI, newVehicleInfoId) : null;
			case SPLASH_IMAGE:
				long newSplachImageId = NBSSQLiteInstrumentation.insert(db, "SplashImage", null, values);
				return newSplachImageId > 0 ? ContentUris.withAppendedId(SplashImageContract.contentUri, newSplachImageId) : null;
			case VIOLATION_CITIES_INFO:
				long newViolationCitiesId = NBSSQLiteInstrumentation.insert(db, "ViolationCitiesInfo", null, values);
				return newViolationCitiesId > 0 ? ContentUris.withAppendedId(ViolationCitiesInfoContract.CONTENT_URI, newViolationCitiesId) : null;
			// ADVERTISE_MAIL inserts without notifying, while ADVERTISE_TOP_IMAGE, further down,
			// notifies on success.
			case ADVERTISE_MAIL:
				long newEmailId = NBSSQLiteInstrumentation.insert(db, "AdvertiseEmail", null, values);
				return newEmailId > 0 ? ContentUris.withAppendedId(AdvertiseEmailContract.contentUri, newEmailId) : null;
			case REPAYMENT_CREDIT_CARD:
				long newRepaymentCreditCardId = NBSSQLiteInstrumentation.insert(db, "RepaymentCreditCard", null, values);
				return newRepaymentCreditCardId > 0 ? ContentUris.withAppendedId(RepaymentCreditCardTable.CONTENT_URI, newRepaymentCreditCardId) : null;
			case REPAYMENT_DEBT_CARD:
				long newRepaymentDebtCardId = NBSSQLiteInstrumentation.insert(db, "RepaymentDebtCard", null, values);
				return newRepaymentDebtCardId > 0 ? ContentUris.withAppendedId(RepaymentDebtCardTable.CONTENT_URI, newRepaymentDebtCardId) : null;
			case PAYMENT_MONEY:
				long newPaymentMoneyId = NBSSQLiteInstrumentation.insert(db, "PaymentMoney", null, values);
				return newPaymentMoneyId > 0 ? ContentUris.withAppendedId(PaymentMoneyTable.CONTENT_URI, newPaymentMoneyId) : null;
			case UNION_AUTH_CARD:
				long newUnionCardId = NBSSQLiteInstrumentation.insert(db, "UnionAuthCard", null, values);
				return newUnionCardId > 0 ? ContentUris.withAppendedId(UnionAuthCardTable.CONTENT_URI, newUnionCardId) : null;
			case EMPTY_BILL_ALERT:
				long newEmptyBillAlertId = NBSSQLiteInstrumentation.insert(db, "EmptyBillAlert", null, values);
				return newEmptyBillAlertId > 0 ? ContentUris.withAppendedId(EmptyBillAlertTable.CONTENT_URI, newEmptyBillAlertId) : null;
			case SERVICE_PAGE:
				long newServiceConfig = NBSSQLiteInstrumentation.insert(db, "ServicePageConfig", null, values);
				return newServiceConfig > 0 ? ContentUris.withAppendedId(ServicePageContract.CONTENT_URI, newServiceConfig) : null;
			case MONEY_PAGE:
				long newMoneyPageConfig = NBSSQLiteInstrumentation.insert(db, "MoneyPageConfig", null, values);
				return newMoneyPageConfig > 0 ? ContentUris.withAppendedId(MoneyPageContract.CONTENT_URI, newMoneyPageConfig) : null;
			case FUYOU_CREDIT_CARD:
				long newFuyouCreditCardId = NBSSQLiteInstrumentation.insert(db, "FuyouCreditCard", null, values);
				return newFuyouCreditCardId > 0 ? ContentUris.withAppendedId(FuyouCreditCardContract.CONTENT_URI, newFuyouCreditCardId) : null;
			case FUYOU_DEBIT_CARD:
				long newFuyouDebitCardId = NBSSQLiteInstrumentation.insert(db, "FuyouDebitCard", null, values);
				// On success this returns at once. Otherwise it leaves the switch and returns
				// null.
				if (newFuyouDebitCardId > 0) {
					Uri getFuyouCardUri = ContentUris.withAppendedId(FuyouDebitCardContract.CONTENT_URI, newFuyouDebitCardId);
					return getFuyouCardUri;
				}
				// a failed insert leaves the switch and returns null
				break;
			// Returns directly either way, so this case never reaches the break that ends most of
			// the others.
			case BANK_REPAY_SUPPORT_LIST:
				long newSupportNewBankId = NBSSQLiteInstrumentation.insert(db, "BankSupportConfig", null, values);
				return newSupportNewBankId > 0 ? ContentUris.withAppendedId(BankSupportConfigContract.CONTENT_URI, newSupportNewBankId) : null;

			// from here on each case leaves the switch when its insert fails
			case JD_BILL:
				// Every case from here to the end of the switch notifies its table's contract URI
				// on success, before returning the new row's URI built from that same contract
				// URI.
				long jingdongBillId = NBSSQLiteInstrumentation.insert(db, "jd_bill", null, values);
				if (jingdongBillId > 0) {
					Uri jingdongBillUri = ContentUris.withAppendedId(JingdongBillContract.contentUri, jingdongBillId);
					getContext().getContentResolver().notifyChange(JingdongBillContract.contentUri, null);
					return jingdongBillUri;
				}
				break;

			case HUA_BEI_DEAL_INFO:
				long huabeiDealInfoId = NBSSQLiteInstrumentation.insert(db, "hua_bei_deal_info", null, values);
				if (huabeiDealInfoId > 0) {
					Uri huabeiDealInfoUri = ContentUris.withAppendedId(HuaBeiDealInfoContract.uri, huabeiDealInfoId);
					getContext().getContentResolver().notifyChange(HuaBeiDealInfoContract.uri, null);
					return huabeiDealInfoUri;
				}
				break;

			case HUA_BEI_BILL:
				long huabeiBillId = NBSSQLiteInstrumentation.insert(db, "hua_bei_bill", null, values);
				if (huabeiBillId > 0) {
					Uri huabeiBillUri = ContentUris.withAppendedId(HuabeiBillTable.CONTENT_URI, huabeiBillId);
					getContext().getContentResolver().notifyChange(HuabeiBillTable.CONTENT_URI, null);
					return huabeiBillUri;
				}
				break;

			case JD_LINE:
				long jingdongLineId = NBSSQLiteInstrumentation.insert(db, "jd_line", null, values);
				if (jingdongLineId > 0) {
					Uri jingdongLineUri = ContentUris.withAppendedId(JingdongLineContract.contentUri, jingdongLineId);
					getContext().getContentResolver().notifyChange(JingdongLineContract.contentUri, null);
					return jingdongLineUri;
				}
				break;

			case HUA_BEI_LINE:
				long huabeiLineId = NBSSQLiteInstrumentation.insert(db, "hua_bei_line", null, values);
				if (huabeiLineId > 0) {
					Uri huabeiLineUri = ContentUris.withAppendedId(CreditLineContract.uri, huabeiLineId);
					getContext().getContentResolver().notifyChange(CreditLineContract.uri, null);
					return huabeiLineUri;
				}
				break;

			case USER_REMINDER_LINE:
				long userReminderLineId = NBSSQLiteInstrumentation.insert(db, "user_reminder_line", null, values);
				if (userReminderLineId > 0) {
					Uri userReminderLineUri = ContentUris.withAppendedId(ReminderLineTable.CONTENT_URI, userReminderLineId);
					getContext().getContentResolver().notifyChange(ReminderLineTable.CONTENT_URI, null);
					return userReminderLineUri;
				}
				break;

			case NOTICE:
				long noticeId = NBSSQLiteInstrumentation.insert(db, "notice", null, values);
				if (noticeId > 0) {
					Uri noticeUri = ContentUris.withAppendedId(NoticeColumns.CONTENT_URI, noticeId);
					getContext().getContentResolver().notifyChange(NoticeColumns.CONTENT_URI, null);
					return noticeUri;
				}
				break;

			case BILL_FE_BILLS:
				long billFenQiId = NBSSQLiteInstrumentation.insert(db, "bill_fenqi_bills", null, values);
				if (billFenQiId > 0) {
					Uri billFenQiUri = ContentUris.withAppendedId(BillFenQiColumns.CONTENT_URI, billFenQiId);
					getContext().getContentResolver().notifyChange(BillFenQiColumns.CONTENT_URI, null);
					return billFenQiUri;
				}
				break;

			// Code 80 comes before 81 here, unlike the descending order around it. A failed
			// card_shopping_sheet insert leaves the switch and returns null.
			case CARD_SHOPPING:
				long sheetId = NBSSQLiteInstrumentation.insert(db, "card_shopping_sheet",
						null, values);
				if (sheetId > 0) {
					Uri sheetUri = ContentUris.withAppendedId(
							ShoppingSheetColumns.contentUri, sheetId);
					getContext().getContentResolver().notifyChange(
							ShoppingSheetColumns.contentUri, null);
					return sheetUri;
				}
				break;

			case CARD_RANK:
				long cardRankId = NBSSQLiteInstrumentation.insert(db, "card_rank",
						null, values);
				if (cardRankId > 0) {
					Uri cardRankUri = ContentUris.withAppendedId(
							CardRankColumns.contentUri, cardRankId);
					getContext().getContentResolver().notifyChange(
							CardRankColumns.contentUri, null);
					return cardRankUri;
				}
				break;

			case CARD:
				long cardId = NBSSQLiteInstrumentation.insert(db, "card", null,
						values);
				if (cardId > 0) {
					Uri cardUri = ContentUris.withAppendedId(CardTable.CONTENT_URI, cardId);
					getContext().getContentResolver().notifyChange(
							CardTable.CONTENT_URI, null);
					return cardUri;
				}
				break;

			case YI_XIN_BILL:
				long yiXinBillId = NBSSQLiteInstrumentation.insert(db, "YiXinBill", null, values);
				if (yiXinBillId > 0) {
					Uri yiXinBillUri = ContentUris.withAppendedId(YiXinBillContract.contentUri, yiXinBillId);
					getContext().getContentResolver().notifyChange(
							YiXinBillContract.contentUri, null);
					return yiXinBillUri;
				}
				break;

			case APP_REPAY_INFO:
				long newRepayInfoId = NBSSQLiteInstrumentation.insert(db, "AppRepayInfo", null, values);
				if (newRepayInfoId > 0) {
					Uri repayInfoUri = ContentUris.withAppendedId(AppRepayInfoContract.contentUri, newRepayInfoId);
					getContext().getContentResolver().notifyChange(AppRepayInfoContract.contentUri, null);
					return repayInfoUri;
				}
				break;

			case IMPORT_BANK_CONFIG:
				long importBankId = NBSSQLiteInstrumentation.insert(db, "import_bank_config", null, values);
				if (importBankId > 0) {
					Uri importBankUri = ContentUris.withAppendedId(ImportBankConfigTable.CONTENT_URI, importBankId);
					getContext().getContentResolver().notifyChange(ImportBankConfigTable.CONTENT_URI, null);
					return importBankUri;
				}
				break;

			case APP_CONFIG:
				long clientConfigId = NBSSQLiteInstrumentation.insert(db, "AppConfig", null, values);
				if(clientConfigId > 0) {
					Uri clientConfigUri = ContentUris.withAppendedId(AppConfigContract.contentUri, clientConfigId);
					getContext().getContentResolver().notifyChange(AppConfigContract.contentUri, null);
					return clientConfigUri;
				}
				break;

			case USER_REMINDER:
				long reminderId = NBSSQLiteInstrumentation.insert(db, "UserReminder", null, values);
				if (reminderId > 0) {
					Uri reminderUri = ContentUris.withAppendedId(UserReminderContract.CONTENT_URI, reminderId);
					getContext().getContentResolver().notifyChange(UserReminderContract.CONTENT_URI, null);
					return reminderUri;
				}
				break;

			case USER_MONEY:
				long userMoneyId = NBSSQLiteInstrumentation.insert(db, "user_money", null, values);
				if (userMoneyId > 0) {
					Uri userMoneyUri = ContentUris.withAppendedId(UserMoneyContract.contentUri, userMoneyId);
					getContext().getContentResolver().notifyChange(UserMoneyContract.contentUri, null);
					return userMoneyUri;
				}
				break;

			case MAIN_TAB_RED_POINT:
				long newTabRedPointId = NBSSQLiteInstrumentation.insert(db, "MainTabRedPoint", null, values);
				if (newTabRedPointId > 0) {
					Uri getTabRedPointIdUri = ContentUris.withAppendedId(MainTabRedPointTable.CONTENT_URI, newTabRedPointId);
					getContext().getContentResolver().notifyChange(MainTabRedPointTable.CONTENT_URI, null);
					return getTabRedPointIdUri;
				}
				break;

			case H5_RULE:
				long newRuleId = NBSSQLiteInstrumentation.insert(db, "h5rule", null, values);
				if (newRuleId > 0) {
					Uri noticeH5Uri = ContentUris.withAppendedId(H5RuleTable.CONTENT_URI, newRuleId);
					getContext().getContentResolver().notifyChange(H5RuleTable.CONTENT_URI, null);
					return noticeH5Uri;
				}
				break;

			case HOT_NEW:
				long newHotNewId = NBSSQLiteInstrumentation.insert(db, "hot_new", null, values);
				if (newHotNewId > 0) {
					Uri hotNewUri = ContentUris.withAppendedId(HotNewTable.CONTENT_URI, newHotNewId);
					getContext().getContentResolver().notifyChange(HotNewTable.CONTENT_URI, null);
					return hotNewUri;
				}
				break;

			case BANK_A:
				// The ban_ka row is announced through BankCardContract.CONTENT_URI, the same URI
				// that delete and update notify for this table.
				long newBankCardId = NBSSQLiteInstrumentation.insert(db, "ban_ka", null, values);
				if (newBankCardId > 0) {
					Uri getcardUri = ContentUris.withAppendedId(BankCardContract.CONTENT_URI, newBankCardId);
					getContext().getContentResolver().notifyChange(BankCardContract.CONTENT_URI, null);
					return getcardUri;
				}
				break;

			case UP_SHOPPING_SHEET:
				long newUpShoppingSheetId = NBSSQLiteInstrumentation.insert(db, "UpShoppingSheet", null, values);
				if (newUpShoppingSheetId > 0) {
					Uri getUpShoppingSheetUri = ContentUris.withAppendedId(UpShoppingSheetTable.CONTENT_URI, newUpShoppingSheetId);
					getContext().getContentResolver().notifyChange(UpShoppingSheetTable.CONTENT_URI, null);
					return getUpShoppingSheetUri;
				}
				break;

			case ADVERTISE_TOP_IMAGE:
				long newAdvertiseImageId = NBSSQLiteInstrumentation.insert(db, "AdvertiseImage", null, values);
				if(newAdvertiseImageId > 0) {
					Uri getAdvertiseImageUri = ContentUris.withAppendedId(AdvertiseImageContract.contentUri, newAdvertiseImageId);
					getContext().getContentResolver().notifyChange(AdvertiseImageContract.contentUri, null);
					return getAdvertiseImageUri;
				}
				break;

			case TELECOM_HISTORY:
				long newTelecomHistoryId = NBSSQLiteInstrumentation.insert(db, "telecom_history", null, values);
				if(newTelecomHistoryId > 0) {
					Uri telecomHistoryUri = ContentUris.withAppendedId(TelecomHistoryContract.CONTENT_URI, newTelecomHistoryId);
					getContext().getContentResolver().notifyChange(TelecomHistoryContract.CONTENT_URI, null);
					return telecomHistoryUri;
				}
				break;

			case TELECOM_CONFIG:
				long newTelecomConfigId = NBSSQLiteInstrumentation.insert(db, "telecom_config", null, values);
				if(newTelecomConfigId > 0) {
					Uri telecomConfigUri = ContentUris.withAppendedId(TelecomConfigContract.CONTENT_URI, newTelecomConfigId);
					getContext().getContentResolver().notifyChange(TelecomConfigContract.CONTENT_URI, null);
					return telecomConfigUri;
				}
				break;

			case DREDGE_REGEIST_BANK:
				long dredgeRegeistBankId = NBSSQLiteInstrumentation.insert(db, "dredge_regeist_bank", null, values);
				if(dredgeRegeistBankId > 0) {
					Uri dredgeRegeistBankUri = ContentUris.withAppendedId(DredgeRegeistBankContract.CONTENT_URI, dredgeRegeistBankId);
					getContext().getContentResolver().notifyChange(DredgeRegeistBankContract.CONTENT_URI, null);
					return dredgeRegeistBankUri;
				}
				break;

			case DREDGE_SUPPORT_BANK:
				long dredgeSupportBankId = NBSSQLiteInstrumentation.insert(db, "dredge_support_bank", null, values);
				if(dredgeSupportBankId > 0) {
					Uri dredgeSupportBankUri = ContentUris.withAppendedId(DredgeSupportBankContract.CONTENT_URI, dredgeSupportBankId);
					getContext().getContentResolver().notifyChange(DredgeSupportBankContract.CONTENT_URI, null);
					return dredgeSupportBankUri;
				}
				break;

			case USER_ID_CARD_NUM:
				long userIdCardNumId = NBSSQLiteInstrumentation.insert(db, "user_idcard_num", null, values);
				if(userIdCardNumId > 0) {
					Uri userIdCardNumUri = ContentUris.withAppendedId(UserIdcardNumContract.CONTENT_URI, userIdCardNumId);
					getContext().getContentResolver().notifyChange(UserIdcardNumContract.CONTENT_URI, null);
					return userIdCardNumUri;
				}
				break;

			case BANK_REFRESH_CONFIG:
				long bankConfigId = NBSSQLiteInstrumentation.insert(db, "bank_refresh_config", null, values);
				if(bankConfigId > 0) {
					Uri bankConfigUri = ContentUris.withAppendedId(BankRefreshConfigContract.CONTENT_URI, bankConfigId);
					getContext().getContentResolver().notifyChange(BankRefreshConfigContract.CONTENT_URI, null);
					return bankConfigUri;
				}
				break;

			// Both codes insert into alipay_detail. This case ends with break, so a failure here
			// leaves the switch and returns null.
			case ALIPAY_DETAIL1:
			case ALIPAY_DETAIL2:
				long alipayDetailListId = NBSSQLiteInstrumentation.insert(db, "alipay_detail", null, values);
				if(alipayDetailListId > 0) {
					Uri alipayDetailListUri = ContentUris.withAppendedId(AlipayDetailContract.CONTENT_URI, alipayDetailListId);
					getContext().getContentResolver().notifyChange(AlipayDetailContract.CONTENT_URI, null);
					return alipayDetailListUri;
				}
				break;

			// Besides NO_MATCH, only RAW_QUERY and RAW_INSERT reach this log, since neither has an
			// insert case.
			default:
				Log.e("DataProvider", "Insert Unknown URI " + uri);
				break;
		}
		// Reached after any break: a failed insert in a case that ends with break, or an unknown
		// URI.
		return null;
	}

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Every case passes values and the caller's selection to the update call. A null selection
        // updates every row in the table.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Holds the count the update call returns, which is the number of rows changed. It stays 0
        // for an unknown URI.
        int deleted = 0;
        switch (uriMatcher.match(uri)) {
            case ANNOUNCEMENT:
                deleted = NBSSQLiteInstrumentation.update(db, "Announcement", values, selection, selectionArgs);
                break;
            case BANK:
                deleted = NBSSQLiteInstrumentation.update(db, "Bank", values, selection, selectionArgs);
                break;
            case BILL:
                deleted = NBSSQLiteInstrumentation.update(db, "Bill", values, selection, selectionArgs);
                // Returns at once instead of breaking. Only the return follows the switch, so the
                // caller gets the same count either way.
                return deleted;
            case SHOPPING_CATEGORY:
                deleted = NBSSQLiteInstrumentation.update(db, "ShoppingCategory", values, selection, selectionArgs);
                break;
            case SHOPPING_SHEET:
                deleted = NBSSQLiteInstrumentation.update(db, "ShoppingSheet", values, selection, selectionArgs);
                break;
            case USER_BANK:
                deleted = NBSSQLiteInstrumentation.update(db, "UserBank", values, selection, selectionArgs);
                break;
            case SYS_MASTER:
                deleted = NBSSQLiteInstrumentation.update(db, "SysMaster", values, selection, selectionArgs);
                break;
            case USER_CARD:
                deleted = NBSSQLiteInstrumentation.update(db, "UserCard", values, selection, selectionArgs);
                break;
            case BILL_RETURN:
                deleted = NBSSQLiteInstrumentation.update(db, "BillReturn", values, selection, selectionArgs);
                break;
            case ChART:
                deleted = NBSSQLiteInstrumentation.update(db, "Chart", values, selection, selectionArgs);
                break;
            case MAIL_ACCOUNT:
                deleted = NBSSQLiteInstrumentation.update(db, "MailAccount", values, selection, selectionArgs);
                break;
            case MAIL_BILL:
                deleted = NBSSQLiteInstrumentation.update(db, "MailBill", values, selection, selectionArgs);
                break;
            case SHOPPING_SHEET_REMARK:
                deleted = NBSSQLiteInstrumentation.update(db, "ShoppingSheetRemark", values, selection, selectionArgs);
                break;
            case USER_INFO_EXT:
                deleted = NBSSQLiteInstrumentation.update(db, "UserInfoExt", values, selection, selectionArgs);
                break;
            case BANK_SVC:
                deleted = NBSSQLiteInstrumentation.update(db, "BankServiceExt", values, selection, selectionArgs);
                break;
            case SYNC_TASK:
                deleted = NBSSQLiteInstrumentation.update(db, "SyncTask", values, selection, selectionArgs);
                break;
            case MAIL_REC:
                deleted = NBSSQLiteInstrumentation.update(db, "MailBillRecord", values, selection, selectionArgs);
                break;
            case USER:
                deleted = NBSSQLiteInstrumentation.update(db, "user_history", values, selection, selectionArgs);
                break;
            // A single-row update: the id from a path such as billregex/3 is joined to the
            // selection the same way as in query and delete.
            case BILL_REGEX1:
                String regexId = uri.getPathSegments().get(1);
                String regexIdSelection = "_id = ?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                // prependArg is called inline, so the _id argument comes first. With the selection
                // "flag = ?" and args {"1"}, the update runs "_id = ? AND (flag = ?)" with {"3",
                // "1"}.
                deleted = NBSSQLiteInstrumentation.update(db, "bill_regex", values, regexIdSelection, prependArg(regexId, selectionArgs));
                break;
            case BILL_REGEX2:
                deleted = NBSSQLiteInstrumentation.update(db, "bill_regex", values, selection, selectionArgs);
                break;
            case BILL_SMS_NUM1:
                String smsNumId = uri.getPathSegments().get(1);
                String smsNumIdSelection = "_id = ?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "bill_sms_num", values, smsNumIdSelection, prependArg(smsNumId, selectionArgs));
                break;
            case BILL_SMS_NUM2:
                deleted = NBSSQLiteInstrumentation.update(db, "bill_sms_num", values, selection, selectionArgs);
                break;
            case BILL_DATA1:
                String dataId = uri.getPathSegments().get(1);
                String dataIdSelection = "_id = ?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "bill_data", values, dataIdSelection, prependArg(dataId, selectionArgs));
                break;
            case BILL_DATA2:
                deleted = NBSSQLiteInstrumentation.update(db, "bill_data", values, selection, selectionArgs);
                break;
            case SMS_USER_BANK:
                deleted = NBSSQLiteInstrumentation.update(db, "SmsUserBank", values, selection, selectionArgs);
                break;
            case BILL_STAGE:
                deleted = NBSSQLiteInstrumentation.update(db, "BillStage", values, selection, selectionArgs);
                break;
            case WEATHER:
                deleted = NBSSQLiteInstrumentation.update(db, "Weather", values, selection, selectionArgs);
                break;

            case SYS_NOTICE:
                deleted = NBSSQLiteInstrumentation.update(db, "SysNotice", values, selection, selectionArgs);
                break;
            case EBANK_DETAILS1:
                String ebankList = uri.getPathSegments().get(1);
                String ebanklistSql = "_id = ?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_detail_list", values, ebanklistSql, prependArg(ebankList, selectionArgs));
                // Notifies even when no row matched, because the count is not checked before
                // notifyChange.
                getContext().getContentResolver().notifyChange(EbankDetailListContract.CONTENT_URI, null);
                break;
            case EBANK_DETAILS2:
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_detail_list", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(EbankDetailListContract.CONTENT_URI, null);
                break;
            case EBANK_INFOS1:
                String ebankinfosIdString = uri.getPathSegments().get(1);
                String ebankinfosSql = "_id = ?" +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_infos", values, ebankinfosSql, prependArg(ebankinfosIdString, selectionArgs));
                getContext().getContentResolver().notifyChange(EbankInfosContract.CONTENT_URI, null);
                break;
            case EBANK_INFOS2:
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_infos", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(EbankInfosContract.CONTENT_URI, null);
                break;
            case EBANK_LOGIN_CONFIG:
                String elconfigIdString = uri.getPathSegments().get(1);
                String elconfigSql = "_id = ?" +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "EBANK_LOGIN_CONFIG", values, elconfigSql, prependArg(elconfigIdString, selectionArgs));
                getContext().getContentResolver().notifyChange(EbankLoginConfigContract.CONTENT_URI, null);
                break;
            // The bare-path update on the same upper-case table. It notifies the same contract URI
            // as the single-row case before it.
            case EBANK_LOGIN_CONFIG + 1:
                deleted = NBSSQLiteInstrumentation.update(db, "EBANK_LOGIN_CONFIG", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(EbankLoginConfigContract.CONTENT_URI, null);
                break;
            case EBANK_PSW_RULE1:
                String epswRulIdString = uri.getPathSegments().get(1);
                String epswRulSql = "_id = ?" +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_psw_rule", values, epswRulSql, prependArg(epswRulIdString, selectionArgs));
                getContext().getContentResolver().notifyChange(EbankPswRuleContract.CONTENT_URI, null);
                break;
            case EBANK_PSW_RULE2:
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_psw_rule", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(EbankPswRuleContract.CONTENT_URI, null);
                break;
            case ALIPAY_CONFIG1:
                String aliConfigIdString = uri.getPathSegments().get(1);
                String aliConfigSql = "_id = ?" +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "alipay_account_config", values, aliConfigSql, prependArg(aliConfigIdString, selectionArgs));
                getContext().getContentResolver().notifyChange(AlipayAccountConfigContract.CONTENT_URI, null);
                break;
            case ALIPAY_CONFIG2:
                deleted = NBSSQLiteInstrumentation.update(db, "alipay_account_config", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(AlipayAccountConfigContract.CONTENT_URI, null);
                break;
            case EBANK_LOGIN_INFO1:
                String eLoginInfoByIdString = uri.getPathSegments().get(1);
                String eLoginInfoByIdSql = "_id = ?" +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_login_info_by_id", values, eLoginInfoByIdSql, prependArg(eLoginInfoByIdString, selectionArgs));
                getContext().getContentResolver().notifyChange(EbankLoginInfoByIdContract.CONTENT_URI, null);
                break;
            case EBANK_LOGIN_INFO2:
                deleted = NBSSQLiteInstrumentation.update(db, "ebank_login_info_by_id", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(EbankLoginInfoByIdContract.CONTENT_URI, null);
                break;
            case ALIPAY_DETAIL1:
                String alipayDelailIdString = uri.getPathSegments().get(1);
                String alipayDelailSql = "_id = ?" +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                deleted = NBSSQLiteInstrumentation.update(db, "alipay_detail", values, alipayDelailSql, prependArg(alipayDelailIdString, selectionArgs));
                getContext().getContentResolver().notifyChange(AlipayDetailContract.CONTENT_URI, null);
                break;
            case ALIPAY_DETAIL2:
                deleted = NBSSQLiteInstrumentation.update(db, "alipay_detail", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(AlipayDetailContract.CONTENT_URI, null);
                break;
            // VIOLATION_RECORD, VEHICLE_INFO and SPLASH_IMAGE updates send no notification, just
            // as their delete cases send none.
            case VIOLATION_RECORD:
                deleted = NBSSQLiteInstrumentation.update(db, "ViolatonRecord", values, selection, selectionArgs);
                break;
            case VEHICLE_INFO:
                deleted = NBSSQLiteInstrumentation.update(db, "VehicleInfo", values, selection, selectionArgs);
                break;
            case BANK_REFRESH_CONFIG:
                deleted = NBSSQLiteInstrumentation.update(db, "bank_refresh_config", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(BankRefreshConfigContract.CONTENT_URI, null);
                break;
            case USER_ID_CARD_NUM:
                deleted = NBSSQLiteInstrumentation.update(db, "user_idcard_num", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(UserIdcardNumContract.CONTENT_URI, null);
                break;
            case SPLASH_IMAGE:
                deleted = NBSSQLiteInstrumentation.update(db, "SplashImage", values, selection, selectionArgs);
                break;
            case DREDGE_SUPPORT_BANK:
                deleted = NBSSQLiteInstrumentation.update(db, "dredge_support_bank", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(DredgeSupportBankContract.CONTENT_URI, null);
                break;
            case DREDGE_REGEIST_BANK:
                deleted = NBSSQLiteInstrumentation.update(db, "dredge_regeist_bank", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(DredgeRegeistBankContract.CONTENT_URI, null);
                break;
            case VIOLATION_CITIES_INFO:
                deleted = NBSSQLiteInstrumentation.update(db, "ViolationCitiesInfo", values, selection, selectionArgs);
                break;
            case TELECOM_CONFIG:
                deleted = NBSSQLiteInstrumentation.update(db, "telecom_config", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(TelecomConfigContract.CONTENT_URI, null);
                break;
            case TELECOM_HISTORY:
                deleted = NBSSQLiteInstrumentation.update(db, "telecom_history", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(TelecomHistoryContract.CONTENT_URI, null);
                break;
            case ADVERTISE_TOP_IMAGE:
                deleted = NBSSQLiteInstrumentation.update(db, "AdvertiseImage", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(AdvertiseImageContract.contentUri, null);
                break;
            case ADVERTISE_MAIL:
                deleted = NBSSQLiteInstrumentation.update(db, "AdvertiseEmail", values, selection, selectionArgs);
                break;
            case REPAYMENT_CREDIT_CARD:
                deleted = NBSSQLiteInstrumentation.update(db, "RepaymentCreditCard", values, selection, selectionArgs);
                break;
            case REPAYMENT_DEBT_CARD:
                deleted = NBSSQLiteInstrumentation.update(db, "RepaymentDebtCard", values, selection, selectionArgs);
                break;
            case PAYMENT_MONEY:
                deleted = NBSSQLiteInstrumentation.update(db, "PaymentMoney", values, selection, selectionArgs);
                break;
            case UP_SHOPPING_SHEET:
                deleted = NBSSQLiteInstrumentation.update(db, "UpShoppingSheet", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(UpShoppingSheetTable.CONTENT_URI, null);
                break;
            case UNION_AUTH_CARD:
                deleted = NBSSQLiteInstrumentation.update(db, "UnionAuthCard", values, selection, selectionArgs);
                break;
            case EMPTY_BILL_ALERT:
                deleted = NBSSQLiteInstrumentation.update(db, "EmptyBillAlert", values, selection, selectionArgs);
                break;
            case BANK_A:
                deleted = NBSSQLiteInstrumentation.update(db, "ban_ka", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(BankCardContract.CONTENT_URI, null);
                break;
            case HOT_NEW:
                deleted = NBSSQLiteInstrumentation.update(db, "hot_new", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(HotNewTable.CONTENT_URI, null);
                break;
            case H5_RULE:
                deleted = NBSSQLiteInstrumentation.update(db, "h5rule", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(H5RuleTable.CONTENT_URI, null);
                break;
            case MAIN_TAB_RED_POINT:
                deleted = NBSSQLiteInstrumentation.update(db, "MainTabRedPoint", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(MainTabRedPointTable.CONTENT_URI, null);
                break;
            case USER_MONEY:
                deleted = NBSSQLiteInstrumentation.update(db, "user_money", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(UserMoneyContract.contentUri, null);
                break;
            case SERVICE_PAGE:
                deleted = NBSSQLiteInstrumentation.update(db, "ServicePageConfig", values, selection, selectionArgs);
                break;
            case MONEY_PAGE:
                deleted = NBSSQLiteInstrumentation.update(db, "MoneyPageConfig", values, selection, selectionArgs);
                break;
            case FUYOU_CREDIT_CARD:
                deleted = NBSSQLiteInstrumentation.update(db, "FuyouCreditCard", values, selection, selectionArgs);
                break;
            case FUYOU_DEBIT_CARD:
                deleted = NBSSQLiteInstrumentation.update(db, "FuyouDebitCard", values, selection, selectionArgs);
                break;
            case BANK_REPAY_SUPPORT_LIST:
                deleted = NBSSQLiteInstrumentation.update(db, "BankSupportConfig", values, selection, selectionArgs);
                break;
            // From USER_REMINDER to the end of the switch, every update notifies the same contract
            // URI that its delete case uses.
            case USER_REMINDER:
                deleted = NBSSQLiteInstrumentation.update(db, "UserReminder", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(UserReminderContract.CONTENT_URI, null);
                break;
            case APP_CONFIG:
                deleted = NBSSQLiteInstrumentation.update(db, "AppConfig", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(AppConfigContract.contentUri, null);
                break;
            case IMPORT_BANK_CONFIG:
                deleted = NBSSQLiteInstrumentation.update(db, "import_bank_config", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(ImportBankConfigTable.CONTENT_URI, null);
                break;
            case APP_REPAY_INFO:
                deleted = NBSSQLiteInstrumentation.update(db, "AppRepayInfo", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(AppRepayInfoContract.contentUri, null);
                break;
            case YI_XIN_BILL:
                deleted = NBSSQLiteInstrumentation.update(db, "YiXinBill", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(YiXinBillContract.contentUri, null);
                break;
            case CARD:
                deleted = NBSSQLiteInstrumentation.update(db, "card", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(CardTable.CONTENT_URI, null);
                break;
            case CARD_SHOPPING:
                deleted = NBSSQLiteInstrumentation.update(db, "card_shopping_sheet", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(ShoppingSheetColumns.contentUri, null);
                break;
            case CARD_RANK:
                deleted = NBSSQLiteInstrumentation.update(db, "card_rank", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(CardRankColumns.contentUri, null);
                break;
            case BILL_FE_BILLS:
                deleted = NBSSQLiteInstrumentation.update(db, "bill_fenqi_bills", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(BillFenQiColumns.CONTENT_URI, null);
                break;
            case NOTICE:
                deleted = NBSSQLiteInstrumentation.update(db, "notice", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(NoticeColumns.CONTENT_URI, null);
                break;
            case USER_REMINDER_LINE:
                deleted = NBSSQLiteInstrumentation.update(db, "user_reminder_line", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(ReminderLineTable.CONTENT_URI, null);
                break;
            case HUA_BEI_LINE:
                deleted = NBSSQLiteInstrumentation.update(db, "hua_bei_line", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(CreditLineContract.uri, null);
                break;
            case JD_LINE:
                deleted = NBSSQLiteInstrumentation.update(db, "jd_line", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(JingdongLineContract.contentUri, null);
                break;
            case HUA_BEI_BILL:
                deleted = NBSSQLiteInstrumentation.update(db, "hua_bei_bill", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(HuabeiBillTable.CONTENT_URI, null);
                break;
            case HUA_BEI_DEAL_INFO:
                deleted = NBSSQLiteInstrumentation.update(db, "hua_bei_deal_info", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(HuaBeiDealInfoContract.uri, null);
                break;
            case JD_BILL:
                deleted = NBSSQLiteInstrumentation.update(db, "jd_bill", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(JingdongBillContract.contentUri, null);
                break;
            // Reached for RAW_QUERY, RAW_INSERT and NO_MATCH. The log entry is the only sign,
            // because the method still returns 0.
            default:
                Log.e("DataProvider", "Update Unknown URI " + uri);
                break;
        }
        // The rows changed by the update, or 0 if the URI was unknown or no row matched the
        // selection.
        return deleted;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // Each operation's insert, update or delete calls getWritableDatabase again. The batch
        // commits or rolls back as one unit only when that call returns this same database object.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Started before any operation runs, so their writes happen inside this transaction.
        db.beginTransaction();
        try {
            // super.applyBatch applies each operation in order through this provider's insert,
            // update, delete or query and collects one result per operation. An
            // OperationApplicationException, such as one for a failed expected count, propagates
            // out of this call.
            ContentProviderResult[] results = super.applyBatch(operations);
            // Reached only if every operation returned without throwing. A throw skips this call,
            // so the finally block rolls the transaction back.
            db.setTransactionSuccessful();
            return results;
        } finally {
            // Always ends the transaction, committing if it was marked successful and otherwise
            // undoing every write in the batch. Any notifyChange calls made by the operations have
            // already been sent by then, even when the writes are undone.
            db.endTransaction();
        }
    }
}
