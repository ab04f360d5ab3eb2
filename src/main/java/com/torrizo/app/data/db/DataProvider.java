package com.torrizo.app.data.db;

import android.content.ContentProvider;
import android.content.UriMatcher;
import android.net.Uri;

/**
 * ContentProvider for the "com.torrizo.app" authority. A static UriMatcher turns each path into
 * an int code, and getType maps that code to a MIME type. Database access goes through the static
 * helper created in onCreate.
 */
public class DataProvider extends ContentProvider {

    /**
     * Public, static and non-final, so any code can reassign these. The path segments must stay
     * equal to the "raw_query" and "raw_insert" strings registered in the matcher, or matching
     * these URIs returns NO_MATCH.
     */
    public static Uri rawQueryUri = Uri.parse("content://com.torrizo.app/raw_query");
    public static Uri rawInsertUri = Uri.parse("content://com.torrizo.app/raw_insert");

    /**
     * Static and assigned only in onCreate, so it is shared by the whole process. It is null until
     * the system has created this provider.
     */
    private static ZhangdanDatabaseHelper dbHelper ;

    private static final UriMatcher uriMatcher ;

    // Match codes returned by uriMatcher for each content path
    private static final int RAW_QUERY = 1;
    private static final int RAW_INSERT = 2;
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
    private static final int EBANK_DETAILS1 = 31 ;
    private static final int EBANK_DETAILS2 = 32 ;
    private static final int EBANK_INFOS1 = 33 ;
    private static final int EBANK_INFOS2 = 34 ;
    /**
     * 35 marks the "/#" item path. The bare "ebankloginconfig" path uses 35 + 1 = 36 in the
     * matcher and in getType.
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
    private static final int BANK_REFRESH_CONFIG = 47 ;
    private static final int USER_ID_CARD_NUM = 48 ;
    private static final int SPLASH_IMAGE = 49 ;
    private static final int VIOLATION_CITIES_INFO = 52 ;
    private static final int DREDGE_SUPPORT_BANK = 50;
    private static final int DREDGE_REGEIST_BANK = 51;
    private static final int TELECOM_CONFIG = 53;
    private static final int TELECOM_HISTORY = 54;
    private static final int ADVERTISE_TOP_IMAGE = 55;
    private static final int ADVERTISE_MAIL = 56;

    private static final int REPAYMENT_CREDIT_CARD = 57;
    private static final int REPAYMENT_DEBT_CARD = 58;
    private static final int PAYMENT_MONEY = 59;
    private static final int UP_SHOPPING_SHEET = 60;
    private static final int UNION_AUTH_CARD = 61;
    private static final int EMPTY_BILL_ALERT = 62;
    private static final int BANK_A = 63;
    private static final int HOT_NEW = 64;
    private static final int H5_RULE = 65;
    private static final int MAIN_TAB_RED_POINT = 66;
    private static final int USER_MONEY = 67;
    private static final int SERVICE_PAGE = 68;
    private static final int MONEY_PAGE = 69;

    private static final int FUYOU_CREDIT_CARD = 70;
    private static final int FUYOU_DEBIT_CARD = 71;
    private static final int BANK_REPAY_SUPPORT_LIST = 72;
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
    private static final int JD_BILL = 89;

    static {
        // A URI whose path is not registered below makes match() return NO_MATCH (-1). Every path
        // is registered under the "com.torrizo.app" authority, so a URI with another authority
        // never matches.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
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
        // Same authority and path as rawQueryUri, so a match() on that URI returns RAW_QUERY. The
        // next line pairs rawInsertUri with RAW_INSERT the same way.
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
        // "#" matches a single path segment of digits only, so "billregex/12" yields BILL_REGEX1
        // and "billregex" yields BILL_REGEX2. A non-numeric segment such as "billregex/x" matches
        // neither and gives NO_MATCH. The same pairing applies to the other "/#" entries below.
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
        // Registered as 36 rather than through a named constant. That is why 36 is never declared
        // and EBANK_PSW_RULE1 starts at 37. Any new code must not reuse 36.
        uriMatcher.addURI("com.torrizo.app", "ebankloginconfig", EBANK_LOGIN_CONFIG+1);
        uriMatcher.addURI("com.torrizo.app", "ebankpswrule/#", EBANK_PSW_RULE1);
        uriMatcher.addURI("com.torrizo.app", "ebankpswrule", EBANK_PSW_RULE2);
        uriMatcher.addURI("com.torrizo.app", "alipayconfig/#", ALIPAY_CONFIG1);
        uriMatcher.addURI("com.torrizo.app", "alipayconfig", ALIPAY_CONFIG2);
        uriMatcher.addURI("com.torrizo.app", "ebanklogininfobyid/#", EBANK_LOGIN_INFO1);
        uriMatcher.addURI("com.torrizo.app", "ebanklogininfobyid", EBANK_LOGIN_INFO2);
        uriMatcher.addURI("com.torrizo.app", "alipay_detail/#", ALIPAY_DETAIL1);
        uriMatcher.addURI("com.torrizo.app", "alipay_detail", ALIPAY_DETAIL2);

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
        uriMatcher.addURI("com.torrizo.app", "app_config", APP_CONFIG);
    }

    @Override
    public boolean onCreate() {
        // The helper is built from the provider's context. Whether a database file is opened here
        // depends on ZhangdanDatabaseHelper.
        dbHelper = new ZhangdanDatabaseHelper(getContext());

        return false;
    }

    /**
     * Returns the helper set in onCreate. Callers that run before the provider is created receive
     * null.
     */
    public static ZhangdanDatabaseHelper getDbHelper() {
        return dbHelper ;
    }



    @Override
    public String getType(Uri uri) {
        // Starts as null so that any code not handled by the switch returns null.
        String type = null;
        // Maps each matched code to its MIME type. "item" types belong to the "/#" paths, which
        // address one numeric row, and "dir" types to the bare paths, which address a set. A code
        // with no case here, and any URI the matcher rejects (NO_MATCH, -1), leaves type as null.
        switch (uriMatcher.match(uri)) {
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
            // MAIL_REC ("mailbillrecord") reports the same MIME type as MAIL_BILL, so callers
            // cannot tell the two apart by type alone.
            case MAIL_REC:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.mailbill";
                break;
            // The code named USER is registered for the "user_history" path, yet its type suffix
            // is "user".
            case USER:
                type = "vnd.android.cursor.dir/vnd.zhangdan.app.user";
                break;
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
            case EBANK_LOGIN_CONFIG:
                type = "vnd.android.cursor.item/vnd.zhangdan.app.ebankloginconfig";
                break;
            // Same value, 36, that the "ebankloginconfig" path is registered with, so the two must
            // stay in step.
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
        return type;
    }

}
