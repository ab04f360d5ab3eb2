/*
 * Creates and migrates the app's single SQLite database file. The constructor fixes the file name
 * and schema version, and the framework calls onCreate for a file with no schema or onUpgrade when
 * the stored version is lower. onCreate builds the whole current schema at once from the contract
 * classes' statements, plus one inline table and the chart_data view. onUpgrade walks a chain of
 * independent oldVersion checks, so an old file replays every later step in file order; the last
 * two steps live in helper methods. Column additions are guarded by hasColumn, which inspects the
 * CREATE text that sqlite_master stores for a table.
 */
package com.torrizo.app.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.torrizo.app.cardmanager.model.dao.CardRankColumns;
import com.torrizo.app.cardmanager.model.dao.CardTable;
import com.torrizo.app.cardmanager.model.dao.ShoppingSheetColumns;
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
import com.torrizo.app.data.db.tables.TalkContract;
import com.torrizo.app.data.db.tables.UserBankContract;
import com.torrizo.app.data.db.tables.UserCardContract;
import com.torrizo.app.data.db.tables.UserInfoExtContract;
import com.torrizo.app.data.db.tables.UserMoneyContract;
import com.torrizo.app.data.db.tables.WeatherContract;
import com.torrizo.app.data.db.tables.YiXinBillContract;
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

/**
 * Extends SQLiteOpenHelper, which opens the file lazily on the first getReadableDatabase or
 * getWritableDatabase call. On that call it compares the stored user_version with DATABASE_VERSION
 * and then calls onCreate, onUpgrade or neither. The helper keeps no state of its own beyond the
 * name and version passed to the superclass.
 */
public class ZhangdanDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes the next open of an existing file call onUpgrade with the old
     * stored number as oldVersion. The last step in onUpgrade is bound to 43, which matches this
     * value, so a higher version needs a matching new step at the end of the chain.
     */
    private static final int DATABASE_VERSION = 43;
    /**
     * File name of the database in the app's default database directory. Changing it would open a
     * different, empty file, and that file would go through onCreate rather than onUpgrade.
     */
    private static final String DATABASE_NAME = "51zhangdan.db";

    /**
     * Passes a null cursor factory, so the framework's default cursors are used. Constructing the
     * helper only records name and version; the file is not opened or checked until a database is
     * first requested.
     */
    public ZhangdanDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Called by SQLiteOpenHelper only when the file has no schema version yet, inside a
     * transaction the framework opens around it. If any statement throws, the DDL rolls back and
     * the version stays unset, so the next open retries onCreate. A fresh install never passes
     * through onUpgrade, so every table and column the upgrade chain adds has to come out of the
     * statements listed here as well.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("ZhangdanDatabaseHelper", "onCreate()");
        // db is declared as SQLiteDatabase, so the instanceof test is true for any non-null db.
        // The statement is therefore handed to NBSSQLiteInstrumentation.execSQL together with db,
        // and the direct db.execSQL branch is reached only when db is null. The same conditional
        // wraps every statement, query, update and delete in this class, so new statements should
        // follow it to be routed the same way.
        if(!(db instanceof SQLiteDatabase)) db.execSQL(AnnouncementContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,AnnouncementContract.SQL_CREATE_TABLE);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(BankContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,BankContract.SQL_CREATE_TABLE);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(BillTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,BillTable.CREATE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(ShoppingCategoryTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,ShoppingCategoryTable.CREATE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(ShoppingSheetTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,ShoppingSheetTable.CREATE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(SysMasterContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,SysMasterContract.SQL_CREATE_TABLE);

        if(!(db instanceof SQLiteDatabase)) db.execSQL(UserBankContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,UserBankContract.SQL_CREATE_TABLE);

        if(!(db instanceof SQLiteDatabase)) db.execSQL(UserCardContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,UserCardContract.SQL_CREATE_TABLE);

        if(!(db instanceof SQLiteDatabase)) db.execSQL(BillReturnTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,BillReturnTable.CREATE_SQL);

        if(!(db instanceof SQLiteDatabase)) db.execSQL(ChartTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,ChartTable.CREATE_SQL);

        if(!(db instanceof SQLiteDatabase)) db.execSQL(MailAccountTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,MailAccountTable.CREATE_SQL);

        if(!(db instanceof SQLiteDatabase)) db.execSQL(MailBillTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,MailBillTable.CREATE_SQL);

        if(!(db instanceof SQLiteDatabase)) db.execSQL(ShoppingSheetRemarkTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,ShoppingSheetRemarkTable.CREATE_SQL);

        if(!(db instanceof SQLiteDatabase)) db.execSQL(UserInfoExtContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,UserInfoExtContract.SQL_CREATE_TABLE);

        if(!(db instanceof SQLiteDatabase)) db.execSQL(BankServiceExtContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,BankServiceExtContract.SQL_CREATE_TABLE);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(TalkContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,TalkContract.SQL_CREATE_TABLE);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(SyncTaskContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,SyncTaskContract.SQL_CREATE_TABLE);
        
        if(!(db instanceof SQLiteDatabase)) db.execSQL(MailBillRecordTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,MailBillRecordTable.CREATE_SQL);
        // The only table whose DDL is written inline rather than taken from a contract class. It
        // already carries the type column with default 0 that the version 27 step adds to older
        // files, and IF NOT EXISTS makes running it against a file that has the table a no-op.
        if(!(db instanceof SQLiteDatabase)) db.execSQL("create table if not exists user_history(_id integer primary key, user_name varchar(50), pwd  varchar(50), type  INTEGER DEFAULT 0 )"); else NBSSQLiteInstrumentation.execSQL(db,"create table if not exists user_history(_id integer primary key, user_name varchar(50), pwd  varchar(50), type  INTEGER DEFAULT 0 )");
        if(!(db instanceof SQLiteDatabase)) db.execSQL(BillRegexContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,BillRegexContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(BillDataContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,BillDataContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(BillSmsNumContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,BillSmsNumContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(SmsUserBankTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,SmsUserBankTable.CREATE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(BillStageTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,BillStageTable.CREATE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(WeatherContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,WeatherContract.SQL_CREATE_TABLE);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(SysNoticeContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,SysNoticeContract.SQL_CREATE_TABLE);
        // Defines chart_data in three layers. The inner select joins each ShoppingSheet row to its
        // Bill by bill_id, so purchases without a matching bill are left out. The middle layer
        // picks a category per row: custom_category_id if nonzero, else 50 when category_id is 0,
        // else category_id. It then rolls that up to the category's parent as cateId, keeping the
        // category itself when parent_id is -1. The outer layer adds cateId's name and sorts by
        // cateId. Example: custom 0, category 12 with parent_id 3 gives cateId 3.
        if(!(db instanceof SQLiteDatabase)) db.execSQL("create view chart_data as select s2.* , sc2.category_name from (select s1.*, (case when sc.parent_id =-1 then sc.category_id else sc.parent_id end) cateId from ( select ss.auto_id, ss.bill_id,ss.user_id, ss.discription, ss.amount_money,ss.currency_type, ss.trans_date,ss.category_id,ss.custom_category_id,ss.card_no, ss.consumption_type, ss.remark, ss.store_name, b.name_on_card,b.bank_id  from  ShoppingSheet ss ,Bill b where ss. bill_id = b. bill_id) s1 , ShoppingCategory sc  where (case when s1.custom_category_id <> 0 then s1.custom_category_id when s1.category_id=0 then 50 else s1.category_id  end) = sc.category_id) s2, ShoppingCategory sc2 where cateId = sc2.category_id order by cateId;"); else NBSSQLiteInstrumentation.execSQL(db,"create view chart_data as select s2.* , sc2.category_name from (select s1.*, (case when sc.parent_id =-1 then sc.category_id else sc.parent_id end) cateId from ( select ss.auto_id, ss.bill_id,ss.user_id, ss.discription, ss.amount_money,ss.currency_type, ss.trans_date,ss.category_id,ss.custom_category_id,ss.card_no, ss.consumption_type, ss.remark, ss.store_name, b.name_on_card,b.bank_id  from  ShoppingSheet ss ,Bill b where ss. bill_id = b. bill_id) s1 , ShoppingCategory sc  where (case when s1.custom_category_id <> 0 then s1.custom_category_id when s1.category_id=0 then 50 else s1.category_id  end) = sc.category_id) s2, ShoppingCategory sc2 where cateId = sc2.category_id order by cateId;");
        if(!(db instanceof SQLiteDatabase)) db.execSQL(EbankDetailListContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,EbankDetailListContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(EbankInfosContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,EbankInfosContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(EbankLoginConfigContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,EbankLoginConfigContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(EbankPswRuleContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,EbankPswRuleContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(AlipayAccountConfigContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,AlipayAccountConfigContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(EbankLoginInfoByIdContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,EbankLoginInfoByIdContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(AlipayDetailContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,AlipayDetailContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(BankRefreshConfigContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,BankRefreshConfigContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(ViolationRecordContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,ViolationRecordContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(VehicleInfoContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,VehicleInfoContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(UserIdcardNumContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,UserIdcardNumContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(SplashImageContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,SplashImageContract.SQL_CREATE_TABLE);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(DredgeSupportBankContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,DredgeSupportBankContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(DredgeRegeistBankContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,DredgeRegeistBankContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(ViolationCitiesInfoContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,ViolationCitiesInfoContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(TelecomConfigContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,TelecomConfigContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(TelecomHistoryContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,TelecomHistoryContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(AdvertiseImageContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,AdvertiseImageContract.SQL_CREATE_TABLE);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(AdvertiseEmailContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,AdvertiseEmailContract.SQL_CREATE_TABLE);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(RepaymentCreditCardTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,RepaymentCreditCardTable.CREATE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(RepaymentDebtCardTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,RepaymentDebtCardTable.CREATE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(PaymentMoneyTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,PaymentMoneyTable.CREATE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(UpShoppingSheetTable.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,UpShoppingSheetTable.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(UnionAuthCardTable.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,UnionAuthCardTable.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(EmptyBillAlertTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,EmptyBillAlertTable.CREATE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(BankCardContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,BankCardContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(HotNewTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,HotNewTable.CREATE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(H5RuleTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,H5RuleTable.CREATE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(UserMoneyContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,UserMoneyContract.SQL_CREATE_TABLE);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(MainTabRedPointTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,MainTabRedPointTable.CREATE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(ServicePageContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,ServicePageContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(MoneyPageContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,MoneyPageContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(FuyouCreditCardContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,FuyouCreditCardContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(FuyouDebitCardContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,FuyouDebitCardContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(BankSupportConfigContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,BankSupportConfigContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(UserReminderContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,UserReminderContract.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(AppConfigContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,AppConfigContract.SQL_CREATE_TABLE);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(ImportBankConfigTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,ImportBankConfigTable.CREATE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(AppRepayInfoContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,AppRepayInfoContract.SQL_CREATE_TABLE);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(YiXinBillContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,YiXinBillContract.SQL_CREATE_TABLE);
        // Each table from here to the end of onCreate is also created by one of the version 39 to
        // 43 upgrade steps. An upgraded file therefore gains the same tables that a fresh file
        // gets from these lines.
        if(!(db instanceof SQLiteDatabase)) db.execSQL(CardTable.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,CardTable.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(ShoppingSheetColumns.createTableSql); else NBSSQLiteInstrumentation.execSQL(db,ShoppingSheetColumns.createTableSql);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(CardRankColumns.createTableSql); else NBSSQLiteInstrumentation.execSQL(db,CardRankColumns.createTableSql);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(NoticeColumns.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,NoticeColumns.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(BillFenQiColumns.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,BillFenQiColumns.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(ReminderLineTable.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,ReminderLineTable.CREATE_TABLE_SQL);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(CreditLineContract.createTableSql); else NBSSQLiteInstrumentation.execSQL(db,CreditLineContract.createTableSql);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(JingdongLineContract.createTableSql); else NBSSQLiteInstrumentation.execSQL(db,JingdongLineContract.createTableSql);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(JingdongBillContract.createTableSql); else NBSSQLiteInstrumentation.execSQL(db,JingdongBillContract.createTableSql);

        if(!(db instanceof SQLiteDatabase)) db.execSQL(HuabeiBillTable.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,HuabeiBillTable.CREATE_TABLE_SQL);

        if(!(db instanceof SQLiteDatabase)) db.execSQL(HuaBeiDealInfoContract.createTableSql); else NBSSQLiteInstrumentation.execSQL(db,HuaBeiDealInfoContract.createTableSql);
    }

    /**
     * Called by SQLiteOpenHelper when the stored version is below DATABASE_VERSION, inside one
     * transaction, with oldVersion the stored value and newVersion 43. The steps are separate if
     * blocks, not else-if, so every block whose bound is at least oldVersion runs, in file order.
     * For example, oldVersion 40 runs the 40, 41, 42 and 43 steps. newVersion is only logged. A
     * schema change belongs in a new block at the end with the next bound, plus the matching DDL
     * in onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("ZhangdanDatabaseHelper", "onUpgrade():oldVersion=" + oldVersion + ",newVersion=" + newVersion);

        // Files stored at version 1 or lower gain the five tables that onCreate builds from the
        // same five statements. Later steps that touch bill_data rely on this step having run
        // first.
        if (oldVersion <= 1) {
            if(!(db instanceof SQLiteDatabase)) db.execSQL(BillRegexContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,BillRegexContract.CREATE_TABLE_SQL);
            if(!(db instanceof SQLiteDatabase)) db.execSQL(BillDataContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,BillDataContract.CREATE_TABLE_SQL);
            if(!(db instanceof SQLiteDatabase)) db.execSQL(BillSmsNumContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db,BillSmsNumContract.CREATE_TABLE_SQL);
            if(!(db instanceof SQLiteDatabase)) db.execSQL(SmsUserBankTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,SmsUserBankTable.CREATE_SQL);
            if(!(db instanceof SQLiteDatabase)) db.execSQL(BillStageTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,BillStageTable.CREATE_SQL);
        }
        // Adds is_star to ShoppingSheet and is_delete to BillReturn, each only if hasColumn does
        // not already find it. ALTER TABLE ADD COLUMN fails on a column that exists, and that
        // would roll back the whole upgrade transaction. The guard lets this step meet a file that
        // already has the column and still succeed.
        if (oldVersion <= 2) {
            ContentValues values = new ContentValues();

            if(!hasColumn(db, "ShoppingSheet", "is_star")) {
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("ShoppingSheet")
                .append(" ADD COLUMN ").append("is_star")
                .append(" INTEGER DEFAULT 0");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());
                // In SQLite, ADD COLUMN with DEFAULT 0 already makes existing rows read 0. The
                // update then writes 0 explicitly into every row, because a null where clause and
                // null arguments match all rows.
                values.put("is_star", 0);
                if(!(db instanceof SQLiteDatabase)) db.update("ShoppingSheet", values, null, null); else NBSSQLiteInstrumentation.update(db,"ShoppingSheet", values, null, null);
            }
            
            if(!hasColumn(db, "BillReturn", "is_delete")) {
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("BillReturn")
                .append(" ADD COLUMN ").append("is_delete")
                .append(" INTEGER DEFAULT 0");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());
                ContentValues values1 = new ContentValues();
                values1.put("is_delete", 0);
                if(!(db instanceof SQLiteDatabase)) db.update("BillReturn", values1, null, null); else NBSSQLiteInstrumentation.update(db,"BillReturn", values1, null, null);
            }
        }

        // Files at version 3 or lower gain the weather table; the statement is the same one
        // onCreate runs.
        if (oldVersion <= 3) {
            if(!(db instanceof SQLiteDatabase)) db.execSQL(WeatherContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,WeatherContract.SQL_CREATE_TABLE);
        }

        // The version 4 step extends UserCard with a block of columns and then creates the
        // SysNotice table.
        if (oldVersion <= 4) {
            // The presence of annual_date stands for the whole group. All eleven UserCard columns
            // below are added together, or none are if annual_date already appears in the table's
            // CREATE text. A file that had only some of them would therefore not gain the rest
            // here.
            if (!hasColumn(db, "UserCard", "annual_date")) {
                Log.d("ZhangdanDatabaseHelper", "alter table user_card add column annual_date");

                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("UserCard")
                        .append(" ADD COLUMN ").append("annual_date")
                        .append(" TEXT ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());

                // Each statement rebuilds sb from scratch so the ALTER texts never run together.
                // The columns before annual_fee_auto_id are TEXT with no default, so rows that
                // exist at upgrade time read NULL for them.
                sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("UserCard")
                        .append(" ADD COLUMN ").append("annual_times")
                        .append(" TEXT ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());

                sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("UserCard")
                        .append(" ADD COLUMN ").append("annual_amount")
                        .append(" TEXT ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());

                sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("UserCard")
                        .append(" ADD COLUMN ").append("annual_coins")
                        .append(" TEXT ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());

                sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("UserCard")
                        .append(" ADD COLUMN ").append("secret_info")
                        .append(" TEXT ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());

                sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("UserCard")
                        .append(" ADD COLUMN ").append("bank_name")
                        .append(" TEXT ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());

                sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("UserCard")
                        .append(" ADD COLUMN ").append("card_type")
                        .append(" TEXT ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());

                sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("UserCard")
                        .append(" ADD COLUMN ").append("is_set_annual_fee")
                        .append(" TEXT ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());

                sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("UserCard")
                        .append(" ADD COLUMN ").append("curr_amount")
                        .append(" TEXT ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());

                sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("UserCard")
                        .append(" ADD COLUMN ").append("curr_count")
                        .append(" TEXT ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());

                // annual_fee_auto_id is the only INTEGER column in the group and the only one with
                // a default, 0, which existing rows pick up without a backfill.
                sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("UserCard")
                        .append(" ADD COLUMN ").append("annual_fee_auto_id")
                        .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());
            }
            // The SysNotice table statement sits outside the annual_date check, so it runs for
            // every file at version 4 or lower, whatever UserCard holds.
            if(!(db instanceof SQLiteDatabase)) db.execSQL(SysNoticeContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db,SysNoticeContract.SQL_CREATE_TABLE);
        }

        // Checks bill_data's stored CREATE text directly rather than through hasColumn. The effect
        // is the same substring test. If bill_data has no row in sqlite_master, sqls stays null
        // and no column is added.
        if (oldVersion <= 5) {
            String sqls = null;
            // The table name is a fixed literal formatted into the quoted string, so the query
            // always asks sqlite_master for bill_data.
            String sql = String.format("select sql from sqlite_master where type = 'table' and name = '%s'",
                    "bill_data");
            Cursor cursor = null;
            if(!(db instanceof SQLiteDatabase)){
            	cursor = db.rawQuery(sql, null); 
            }else{
            	cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            try {
                // moveToFirst is false when sqlite_master has no matching row, which leaves sqls
                // null. The finally block closes the cursor even if reading the column throws.
                if (null != cursor && cursor.moveToFirst()){
                    sqls = cursor.getString(cursor.getColumnIndex("sql"));
                }
            }
            finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
            

            // sms_id is added as INTEGER with default 0, so every existing bill_data row reads 0
            // until it is rewritten.
            if (null != sqls && !sqls.contains("sms_id")) {
            	StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("bill_data")
                .append(" ADD COLUMN ").append("sms_id")
                .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());
            }

            // After the column check, bill_sms_num, bill_data and SmsUserBank lose all their rows,
            // since each delete has a null where clause. Data stored under the older layout does
            // not survive this step.
            Log.d("db", "delete old BillSmsNum...");
            if(!(db instanceof SQLiteDatabase))db.delete("bill_sms_num", null, null); else NBSSQLiteInstrumentation.delete(db,"bill_sms_num", null, null);
            if(!(db instanceof SQLiteDatabase))  db.delete("bill_data", null, null); else NBSSQLiteInstrumentation.delete(db, "bill_data", null, null);
            if(!(db instanceof SQLiteDatabase)) db.delete("SmsUserBank", null, null); else NBSSQLiteInstrumentation.delete(db,"SmsUserBank", null, null);

            // Blanks val for the one SysMaster entry whose type is LastModifyTime and whose name
            // is UserBank, matched through bound ? arguments in that order. Code that later reads
            // this entry sees an empty string instead of its previous value. Rows with any other
            // type or name are untouched.
            ContentValues values = new ContentValues();
            values.put("val", "");
            String where = "type = ? and name = ?";
            String[] args = { "LastModifyTime", "UserBank" };
            if(!(db instanceof SQLiteDatabase))  db.update("SysMaster", values, where, args); else NBSSQLiteInstrumentation.update(db,  "SysMaster", values, where, args);
        }

        // Exact match, not a lower bound. Only a file stored at exactly version 6 gets this clear:
        // files at 5 or lower already emptied bill_sms_num in the step above, and files at 7 or
        // higher skip it.
        if(oldVersion == 6){
        	if(!(db instanceof SQLiteDatabase)) db.delete("bill_sms_num", null, null); else NBSSQLiteInstrumentation.delete(db,"bill_sms_num", null, null);
        }
        
        if (oldVersion <= 7) {
            // sb is created once here and filled only by the consumption_type branch. The
            // currency_type branch replaces it with a fresh buffer before appending, so the two
            // ALTER texts never concatenate even when both branches run.
            StringBuffer sb = new StringBuffer();

            if (!hasColumn(db, "ShoppingSheet", "consumption_type")) {
                Log.d("ZhangdanDatabaseHelper", "add column consumption_type");

                sb.append("ALTER TABLE ").append("ShoppingSheet")
                        .append(" ADD COLUMN ").append("consumption_type")
                        .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());
                ContentValues values = new ContentValues();
                values.put("consumption_type", 0);
                // Writes 0 to consumption_type in every ShoppingSheet row, the same value the
                // column default already gives.
                if(!(db instanceof SQLiteDatabase)) db.update("ShoppingSheet", values, null, null); else NBSSQLiteInstrumentation.update(db,"ShoppingSheet", values, null, null);
            }
            // Bill.currency_type gets the same treatment: it is added with default 0, and then 0
            // is written into every Bill row.
            if (!hasColumn(db, "Bill", "currency_type")) {
                Log.d("ZhangdanDatabaseHelper", "add column currency_type");

                sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("Bill")
                    .append(" ADD COLUMN ").append("currency_type")
                    .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db,sb.toString());

                ContentValues values = new ContentValues();
                values.put("currency_type", 0);
                if(!(db instanceof SQLiteDatabase)) db.update("Bill", values, null, null); else NBSSQLiteInstrumentation.update(db,"Bill", values, null, null);
            }
        }

        // Creates chart_data only when sqlite_master does not already list a view of that name.
        // CREATE VIEW without IF NOT EXISTS fails when the view exists, so the check keeps this
        // step rerunnable.
        if (oldVersion <= 8) {
            Log.d("ZhangdanDatabaseHelper", "v = 8, create view...");

            boolean hasView = false;
            // count(*) always yields exactly one row, so on a working cursor moveToFirst succeeds
            // and getInt(0) is the number of matching views: 0 means absent, 1 means present.
            String sql = "select count(*) from sqlite_master where type = 'view' and name = 'chart_data'";
            Cursor cursor = null;
            if(!(db instanceof SQLiteDatabase)){
            	cursor = db.rawQuery(sql, null);
            }else{
            	cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            
            try {
                if (null != cursor && cursor.moveToFirst()
                        && cursor.getInt(0) != 0) {
                    hasView = true;
                }
            }
            finally {
                if (null != cursor) {
                    cursor.close();
                }
            }

            if (!hasView) {
            	// Same text as the view in onCreate. The two copies have to stay identical for
            	// upgraded and fresh files to expose the same view.
            	if(!(db instanceof SQLiteDatabase))db.execSQL("create view chart_data as select s2.* , sc2.category_name from (select s1.*, (case when sc.parent_id =-1 then sc.category_id else sc.parent_id end) cateId from ( select ss.auto_id, ss.bill_id,ss.user_id, ss.discription, ss.amount_money,ss.currency_type, ss.trans_date,ss.category_id,ss.custom_category_id,ss.card_no, ss.consumption_type, ss.remark, ss.store_name, b.name_on_card,b.bank_id  from  ShoppingSheet ss ,Bill b where ss. bill_id = b. bill_id) s1 , ShoppingCategory sc  where (case when s1.custom_category_id <> 0 then s1.custom_category_id when s1.category_id=0 then 50 else s1.category_id  end) = sc.category_id) s2, ShoppingCategory sc2 where cateId = sc2.category_id order by cateId;"); else NBSSQLiteInstrumentation.execSQL(db,"create view chart_data as select s2.* , sc2.category_name from (select s1.*, (case when sc.parent_id =-1 then sc.category_id else sc.parent_id end) cateId from ( select ss.auto_id, ss.bill_id,ss.user_id, ss.discription, ss.amount_money,ss.currency_type, ss.trans_date,ss.category_id,ss.custom_category_id,ss.card_no, ss.consumption_type, ss.remark, ss.store_name, b.name_on_card,b.bank_id  from  ShoppingSheet ss ,Bill b where ss. bill_id = b. bill_id) s1 , ShoppingCategory sc  where (case when s1.custom_category_id <> 0 then s1.custom_category_id when s1.category_id=0 then 50 else s1.category_id  end) = sc.category_id) s2, ShoppingCategory sc2 where cateId = sc2.category_id order by cateId;");
            }
        }

        // Reads SysNotice's CREATE text once and tests it for three column names, rather than
        // calling hasColumn three times. If the table is missing, sqls is null and the whole step,
        // including the backfill, is skipped.
        if (oldVersion <= 9) {
            StringBuffer sb = new StringBuffer();
            String sql = String.format("select sql from sqlite_master where type = 'table' and name = '%s'",
                    "SysNotice");
            Cursor cursor = null;
            if(!(db instanceof SQLiteDatabase)){
            	cursor = db.rawQuery(sql, null);
            }else{
            	cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
            }
            String sqls = null;
            try {
                if (null != cursor && cursor.moveToFirst()) {
                    sqls = cursor.getString(cursor.getColumnIndex("sql"));
                }
            }
            finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
            
            Log.d("ZhangdanDatabaseHelper", "v = 9, sql = " + sqls);
            if (sqls != null) {
                boolean needUpdate = false;
                
                // The photo_url branch uses the sb created at the top of the step; the next two
                // branches each start a fresh buffer before appending.
                if (!sqls.contains("photo_url")) {
                    Log.d("ZhangdanDatabaseHelper", "add column photo_url");

                    needUpdate  = true;
                    sb.append("ALTER TABLE ").append("SysNotice")
                            .append(" ADD COLUMN ").append("photo_url")
                            .append(" TEXT ");
                    if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
                }
                if (!sqls.contains("category")) {
                    Log.d("ZhangdanDatabaseHelper", "add column category");

                    needUpdate  = true;
                    sb = new StringBuffer();
                    sb.append("ALTER TABLE ").append("SysNotice")
                            .append(" ADD COLUMN ").append("category")
                            .append(" INTEGER DEFAULT 0 ");
                    if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
                }
                if (!sqls.contains("is_click")) {
                    Log.d("ZhangdanDatabaseHelper", "add column is_click");

                    needUpdate  = true;
                    sb = new StringBuffer();
                    sb.append("ALTER TABLE ").append("SysNotice")
                            .append(" ADD COLUMN ").append("is_click")
                            .append(" INTEGER DEFAULT 0 ");
                    if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
                }
                
                // needUpdate is set by any of the three additions. The update then writes 0 to
                // category and is_click in every row, even when only photo_url was added and the
                // other two columns already held data.
                if (needUpdate) {
                	ContentValues values = new ContentValues();
                    values.put("category", 0);
                    values.put("is_click", 0);
                    if(!(db instanceof SQLiteDatabase)) db.update("SysNotice", values, null, null); else NBSSQLiteInstrumentation.update(db, "SysNotice", values, null, null);
                }
            }
        }

        // Files at version 10 or lower gain seven tables, the same ones onCreate creates from
        // these seven statements.
        if (oldVersion <=10) {
            Log.d("ZhangdanDatabaseHelper", "v = 10, create ebank tables");
            if(!(db instanceof SQLiteDatabase)) db.execSQL(EbankDetailListContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, EbankDetailListContract.CREATE_TABLE_SQL);
            if(!(db instanceof SQLiteDatabase)) db.execSQL(EbankInfosContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, EbankInfosContract.CREATE_TABLE_SQL);
            if(!(db instanceof SQLiteDatabase)) db.execSQL(EbankLoginConfigContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, EbankLoginConfigContract.CREATE_TABLE_SQL);
            if(!(db instanceof SQLiteDatabase)) db.execSQL(EbankPswRuleContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, EbankPswRuleContract.CREATE_TABLE_SQL);
            if(!(db instanceof SQLiteDatabase)) db.execSQL(AlipayAccountConfigContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, AlipayAccountConfigContract.CREATE_TABLE_SQL);
            if(!(db instanceof SQLiteDatabase)) db.execSQL(EbankLoginInfoByIdContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, EbankLoginInfoByIdContract.CREATE_TABLE_SQL);
            if(!(db instanceof SQLiteDatabase)) db.execSQL(AlipayDetailContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, AlipayDetailContract.CREATE_TABLE_SQL);
        }

        // Files at version 11 or lower gain three tables. The version 15 step later copies rows
        // out of VehicleInfo, which is created here for files that lacked it.
        if (oldVersion <= 11) {
            if(!(db instanceof SQLiteDatabase)) db.execSQL(BankRefreshConfigContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, BankRefreshConfigContract.CREATE_TABLE_SQL);
            if(!(db instanceof SQLiteDatabase)) db.execSQL(ViolationRecordContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, ViolationRecordContract.CREATE_TABLE_SQL);
            if(!(db instanceof SQLiteDatabase)) db.execSQL(VehicleInfoContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, VehicleInfoContract.CREATE_TABLE_SQL);
        }
        
        // Adds last_modify_time as TEXT with no default, so rows present at upgrade time read NULL
        // in it.
        if (oldVersion <= 12) {
        		if(!hasColumn(db, "alipay_account_config", "last_modify_time")){
            	Log.d("ZhangdanDatabaseHelper", "alter table alipay_account_config add column last_modify_time");
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("alipay_account_config")
                        .append(" ADD COLUMN ").append("last_modify_time")
                        .append(" TEXT ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
            }
        }
        
        // Files at version 13 or lower gain two tables from the same statements onCreate uses.
        if (oldVersion <= 13) {
            if(!(db instanceof SQLiteDatabase)) db.execSQL(UserIdcardNumContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, UserIdcardNumContract.CREATE_TABLE_SQL);
            if(!(db instanceof SQLiteDatabase)) db.execSQL(SplashImageContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db, SplashImageContract.SQL_CREATE_TABLE);
        }
        
        // needUpdate records whether cmd_id was just added. The 0 backfill runs only on that path,
        // after the two new tables are created; the statements touch different tables, so their
        // order does not change the result.
        if (oldVersion <= 14) {
        		boolean needUpdate = false;
        		if(!hasColumn(db, "EBANK_LOGIN_CONFIG", "cmd_id")){
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("EBANK_LOGIN_CONFIG")
                        .append(" ADD COLUMN ").append("cmd_id")
                        .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
                needUpdate = true;
            }
	      	if(!(db instanceof SQLiteDatabase)) db.execSQL(DredgeSupportBankContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, DredgeSupportBankContract.CREATE_TABLE_SQL);
	      	if(!(db instanceof SQLiteDatabase)) db.execSQL(DredgeRegeistBankContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, DredgeRegeistBankContract.CREATE_TABLE_SQL);
	      	if (needUpdate) {
		      	ContentValues values = new ContentValues();
		      	values.put("cmd_id", 0);
		      	if(!(db instanceof SQLiteDatabase)) db.update("EBANK_LOGIN_CONFIG", values, null, null); else NBSSQLiteInstrumentation.update(db, "EBANK_LOGIN_CONFIG", values, null, null);
	      	}
        }
        
        if (oldVersion <= 15) {
	      	StringBuffer sb = new StringBuffer();
	      	// CREATE TABLE ... AS SELECT builds the table and copies the current _id, vehicle_num,
	      	// province and city of every VehicleInfo row in one statement. Column names come from
	      	// the select, and constraints such as a primary key are not carried over. With no IF
	      	// NOT EXISTS, the statement requires that ViolationCitiesInfo does not yet exist in
	      	// the file.
	      	sb.append("CREATE TABLE ViolationCitiesInfo AS SELECT _id,vehicle_num,province,city FROM VehicleInfo");
	      	if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
	      	// The telecom configuration table is created in the same step, after the copy.
	      	if(!(db instanceof SQLiteDatabase)) db.execSQL(TelecomConfigContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, TelecomConfigContract.CREATE_TABLE_SQL);
        }
        
        if (oldVersion <= 16) {
			    if(!(db instanceof SQLiteDatabase)) db.execSQL(TelecomHistoryContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, TelecomHistoryContract.CREATE_TABLE_SQL);
			   
			    boolean needUpdate = false;
		      // The presence of searchover stands for both VehicleInfo columns; resultCode is
		      // added alongside it and is not checked separately.
		      if(!hasColumn(db, "VehicleInfo", "searchover")){
	            StringBuffer sb = new StringBuffer();
	            
	            sb.append("ALTER TABLE ").append("VehicleInfo")
                .append(" ADD COLUMN ").append("searchover")
                .append(" INTEGER DEFAULT 1 ");
		      	  if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
		      	  
		      	  sb = new StringBuffer();
		      	  sb.append("ALTER TABLE ").append("VehicleInfo")
                .append(" ADD COLUMN ").append("resultCode")
                .append(" INTEGER DEFAULT 0 ");
		      	  if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
		      	  needUpdate = true;
		      }
		      // searchover defaults to 1, unlike most columns in this chain. The backfill writes 1
		      // and 0 to match the two defaults in every row.
		      if (needUpdate) {
                ContentValues values = new ContentValues();
                values.put("searchover", 1);
                values.put("resultCode", 0);
                if(!(db instanceof SQLiteDatabase)) db.update("VehicleInfo", values, null, null); else NBSSQLiteInstrumentation.update(db, "VehicleInfo", values, null, null);
		      }
        }
        
        if (oldVersion <= 17) {
        	if(!(db instanceof SQLiteDatabase)) db.execSQL(AdvertiseImageContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db, AdvertiseImageContract.SQL_CREATE_TABLE);
        }
        
        // Files at version 18 or lower gain three tables from the same statements onCreate runs.
        if (oldVersion <= 18) {
        	if(!(db instanceof SQLiteDatabase)) db.execSQL(AdvertiseEmailContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db, AdvertiseEmailContract.SQL_CREATE_TABLE);
        	if(!(db instanceof SQLiteDatabase)) db.execSQL(RepaymentCreditCardTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,RepaymentCreditCardTable.CREATE_SQL);
        	if(!(db instanceof SQLiteDatabase)) db.execSQL(RepaymentDebtCardTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db,RepaymentDebtCardTable.CREATE_SQL);
        }
        
        // No step is bound to 19. A file stored at version 19 enters the chain here, so it gets
        // PaymentMoneyTable's statement and every later step.
        if (oldVersion <= 20) {
        	if(!(db instanceof SQLiteDatabase)) db.execSQL(PaymentMoneyTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db, PaymentMoneyTable.CREATE_SQL);
        }
        
        if (oldVersion <= 21) {
        		boolean needUpdate = false;
        		// Blanks pwd in every user_history row whenever hasColumn finds that name. The
        		// column itself stays in the table; only its values are cleared.
        		if(hasColumn(db, "user_history", "pwd")){
                needUpdate = true;
            }
            if (needUpdate) {
	      	      	ContentValues values = new ContentValues();
	      	      	values.put("pwd", "");
	      	      	if(!(db instanceof SQLiteDatabase)) db.update("user_history", values, null, null); else NBSSQLiteInstrumentation.update(db, "user_history", values, null, null);
	      	}
        }
        
        if (oldVersion <= 22) {
        	boolean needUpdate = false;
        	// AdvertiseImage gains type with default 0, and the backfill writes 0 to every row
        	// only when the column was just added.
        	if(!hasColumn(db, "AdvertiseImage", "type")){
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("AdvertiseImage")
                        .append(" ADD COLUMN ").append("type")
                        .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
                needUpdate = true;
            }
            
	      	if (needUpdate) {
	      		ContentValues values = new ContentValues();
	      		values.put("type", 0);
	      		if(!(db instanceof SQLiteDatabase)) db.update("AdvertiseImage", values, null, null); else NBSSQLiteInstrumentation.update(db, "AdvertiseImage", values, null, null);
	      	}
        }
        
        // Files at version 23 or lower gain two tables from the same statements onCreate runs.
        if (oldVersion <= 23) {
        	if(!(db instanceof SQLiteDatabase)) db.execSQL(UpShoppingSheetTable.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, UpShoppingSheetTable.CREATE_TABLE_SQL);
        	if(!(db instanceof SQLiteDatabase)) db.execSQL(UnionAuthCardTable.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, UnionAuthCardTable.CREATE_TABLE_SQL);
        }
        
        
        if (oldVersion <= 24) {
        	if(!(db instanceof SQLiteDatabase)) db.execSQL(EmptyBillAlertTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db, EmptyBillAlertTable.CREATE_SQL);
        	
        	// Both additions in this step default to an empty string rather than NULL, so existing
        	// MailAccount and Bill rows read '' without a backfill.
        	if(!hasColumn(db, "MailAccount", "app_email_key")){
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("MailAccount")
                        .append(" ADD COLUMN ").append("app_email_key")
                        .append(" TEXT DEFAULT '' ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
            }
        	if(!hasColumn(db, "Bill", "out_bill_id")){
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("Bill")
                        .append(" ADD COLUMN ").append("out_bill_id")
                        .append(" TEXT DEFAULT '' ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
            }
        }
        
        if (oldVersion <= 25) {
        	// The column name auth_stauts is spelled exactly as written in the ALTER, and any
        	// query reading it has to use the same spelling.
        	if(!hasColumn(db, "UnionAuthCard", "auth_stauts")){
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("UnionAuthCard")
                        .append(" ADD COLUMN ").append("auth_stauts")
                        .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
            }
        }
        
        // Five column additions on MailBillRecord and BillReturn, each guarded separately, so a
        // file holding some of them gains only the missing ones. Only the INTEGER additions get an
        // explicit backfill; the TEXT ones rely on their '' default.
        if (oldVersion <= 26) {
        	if(!hasColumn(db, "MailBillRecord", "bank_id")){
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("MailBillRecord")
                        .append(" ADD COLUMN ").append("bank_id")
                        .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
                
                ContentValues values = new ContentValues();
                values.put("bank_id", 0);
                if(!(db instanceof SQLiteDatabase)) db.update("MailBillRecord", values, null, null); else NBSSQLiteInstrumentation.update(db, "MailBillRecord", values, null, null);
            }
        	if(!hasColumn(db, "MailBillRecord", "last_num")){
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("MailBillRecord")
                        .append(" ADD COLUMN ").append("last_num")
                        .append(" TEXT DEFAULT '' ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
            }
        	if(!hasColumn(db, "MailBillRecord", "name_on_card")){
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("MailBillRecord")
                        .append(" ADD COLUMN ").append("name_on_card")
                        .append(" TEXT DEFAULT '' ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
            }
        	
        	if(!hasColumn(db, "BillReturn", "return_type")){
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("BillReturn")
                        .append(" ADD COLUMN ").append("return_type")
                        .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
                ContentValues values = new ContentValues();
                values.put("return_type", 0);
                if(!(db instanceof SQLiteDatabase)) db.update("BillReturn", values, null, null); else NBSSQLiteInstrumentation.update(db, "BillReturn", values, null, null);
            }
        	if(!hasColumn(db, "MailBillRecord", "save_time")){
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("MailBillRecord")
                        .append(" ADD COLUMN ").append("save_time")
                        .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
                ContentValues values = new ContentValues();
                values.put("save_time", 0);
                if(!(db instanceof SQLiteDatabase)) db.update("MailBillRecord", values, null, null); else NBSSQLiteInstrumentation.update(db, "MailBillRecord", values, null, null);
            }
        	// The two table statements at the end of the version 26 step run whether or not any of
        	// the columns above were added.
        	if(!(db instanceof SQLiteDatabase)) db.execSQL(BankCardContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, BankCardContract.CREATE_TABLE_SQL);
        	if(!(db instanceof SQLiteDatabase)) db.execSQL(HotNewTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db, HotNewTable.CREATE_SQL);
        }
        
        // Files at version 27 or lower gain three tables, then user_history gets its type column
        // if hasColumn does not find it.
        if (oldVersion <= 27) {
        	if(!(db instanceof SQLiteDatabase)) db.execSQL(H5RuleTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db, H5RuleTable.CREATE_SQL);
        	if(!(db instanceof SQLiteDatabase)) db.execSQL(UserMoneyContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db, UserMoneyContract.SQL_CREATE_TABLE);
        	if(!(db instanceof SQLiteDatabase)) db.execSQL(MainTabRedPointTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db, MainTabRedPointTable.CREATE_SQL);
        	
        	boolean needUpdate = false;
        	// A user_history created by the inline DDL in onCreate already contains type, so this
        	// addition is skipped for such files. Otherwise type is added with default 0 and 0 is
        	// written to every row.
        	if(!hasColumn(db, "user_history", "type")){
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("user_history")
                        .append(" ADD COLUMN ").append("type")
                        .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
                needUpdate = true;
            }
        	if (needUpdate) {
	      		ContentValues values = new ContentValues();
	      		values.put("type", 0);
	      		if(!(db instanceof SQLiteDatabase)) db.update("user_history", values, null, null); else NBSSQLiteInstrumentation.update(db, "user_history", values, null, null);
        	}
        }
        
        // Files at version 28 or lower gain two tables from the same statements onCreate runs.
        if (oldVersion <= 28) {
		if(!(db instanceof SQLiteDatabase)) db.execSQL(ServicePageContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, ServicePageContract.CREATE_TABLE_SQL);
		if(!(db instanceof SQLiteDatabase)) db.execSQL(MoneyPageContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, MoneyPageContract.CREATE_TABLE_SQL);
        }
        
        if (oldVersion <= 29) {
		if(!(db instanceof SQLiteDatabase)) db.execSQL(FuyouCreditCardContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, FuyouCreditCardContract.CREATE_TABLE_SQL);
		if(!(db instanceof SQLiteDatabase)) db.execSQL(FuyouDebitCardContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, FuyouDebitCardContract.CREATE_TABLE_SQL);

		if(!(db instanceof SQLiteDatabase)) db.execSQL(BankSupportConfigContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, BankSupportConfigContract.CREATE_TABLE_SQL);
		
        	// ban_ka gains banka_index with default 0, and the backfill writes 0 to every row only
        	// when the column was just added.
        	if (!hasColumn(db, "ban_ka", "banka_index" )) {
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("ban_ka")
                        .append(" ADD COLUMN ").append("banka_index")
                        .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
                ContentValues values = new ContentValues();
                values.put("banka_index", 0);
                if(!(db instanceof SQLiteDatabase)) db.update("ban_ka", values, null, null); else NBSSQLiteInstrumentation.update(db, "ban_ka", values, null, null);
            }
        	// Clears the two MailAccount password columns in every row when present. Each is
        	// checked on its own, so a file with only one of them clears just that one. These are
        	// raw UPDATE statements rather than db.update calls, but they are routed the same way.
        	if (hasColumn(db, "MailAccount", "local_pw")){
                StringBuffer sb = new StringBuffer();
                sb.append("update  MailAccount set local_pw = ''");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
            }
        	if (hasColumn(db, "MailAccount", "local_special_pw")){
                StringBuffer sb = new StringBuffer();
                sb.append("update  MailAccount set local_special_pw = ''");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
            }
        }
        
        if (oldVersion <= 30) {
		if(!(db instanceof SQLiteDatabase)) db.execSQL(UserReminderContract.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, UserReminderContract.CREATE_TABLE_SQL);
        	// Adds IsOneselfCredit to BankSupportConfig with default 0 and backfills 0. This step
        	// relies on BankSupportConfig existing, which the version 29 step creates for older
        	// files.
        	if (!hasColumn(db, "BankSupportConfig", "IsOneselfCredit" )) {
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("BankSupportConfig")
                        .append(" ADD COLUMN ").append("IsOneselfCredit")
                        .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
                ContentValues values = new ContentValues();
                values.put("IsOneselfCredit", 0);
                if(!(db instanceof SQLiteDatabase)) db.update("BankSupportConfig", values, null, null); else NBSSQLiteInstrumentation.update(db, "BankSupportConfig", values, null, null);
            }
        }
        
        if (oldVersion <= 31) {
    		// Three BankSupportConfig columns are added with separate guards. The two INTEGER
    		// flags get a 0 backfill; the TEXT tip relies on its '' default.
    		if (!hasColumn(db, "BankSupportConfig", "IsWechatCredit" )) {
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("BankSupportConfig")
                        .append(" ADD COLUMN ").append("IsWechatCredit")
                        .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
                ContentValues values = new ContentValues();
                values.put("IsWechatCredit", 0);
                if(!(db instanceof SQLiteDatabase)) db.update("BankSupportConfig", values, null, null); else NBSSQLiteInstrumentation.update(db, "BankSupportConfig", values, null, null);
            }
    		if (!hasColumn(db, "BankSupportConfig", "Is51PaidCredit" )) {
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("BankSupportConfig")
                        .append(" ADD COLUMN ").append("Is51PaidCredit")
                        .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
                ContentValues values = new ContentValues();
                values.put("Is51PaidCredit", 0);
                if(!(db instanceof SQLiteDatabase)) db.update("BankSupportConfig", values, null, null); else NBSSQLiteInstrumentation.update(db, "BankSupportConfig", values, null, null);
            }
    		if (!hasColumn(db, "BankSupportConfig", "FuyouCreditTip" )) {
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("BankSupportConfig")
                        .append(" ADD COLUMN ").append("FuyouCreditTip")
                        .append(" TEXT DEFAULT '' ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
            }
    		// The app configuration table is created after the columns above, and the version 32
    		// step then extends it.
    		if(!(db instanceof SQLiteDatabase)) db.execSQL(AppConfigContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db, AppConfigContract.SQL_CREATE_TABLE);
        }
        
        if (oldVersion <= 32) {
        	if (!hasColumn(db, "AppConfig", "FuyouAlertMsgByForeign" )) {
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("AppConfig")
                        .append(" ADD COLUMN ").append("FuyouAlertMsgByForeign")
                        .append(" TEXT DEFAULT '' ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
            }
        	 // UserBank.bank_type is INTEGER with default 0 and is backfilled with 0. The later
        	 // Bank.bank_type in upgradeToVersion42 belongs to a different table and is TEXT.
        	 if (!hasColumn(db, "UserBank", "bank_type" )) {
        		StringBuffer sb = new StringBuffer();
	      	    sb.append("ALTER TABLE ").append("UserBank")
	      	    .append(" ADD COLUMN ").append("bank_type")
	      	    .append(" INTEGER DEFAULT 0 ");
	      	    if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
	      	    ContentValues bankTypes = new ContentValues();
	      	    bankTypes.put("bank_type", 0);
	      	    if(!(db instanceof SQLiteDatabase)) db.update("UserBank", bankTypes, null, null); else NBSSQLiteInstrumentation.update(db, "UserBank", bankTypes, null, null);
        	}
        }
        
        
        if (oldVersion <= 33) {
        	// UserReminder gains displayPayTime, declared INTEGER DEFAULT 0.
        	if (!hasColumn(db, "UserReminder", "displayPayTime" )) {
                StringBuffer sb = new StringBuffer();
                sb.append("ALTER TABLE ").append("UserReminder")
                        .append(" ADD COLUMN ").append("displayPayTime")
                        .append(" INTEGER DEFAULT 0 ");
                if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
                ContentValues values = new ContentValues();
                // The backfill writes an empty string, not 0, into this INTEGER column for every
                // row, replacing the default the ALTER just gave existing rows.
                values.put("displayPayTime", "");
                if(!(db instanceof SQLiteDatabase)) db.update("UserReminder", values, null, null); else NBSSQLiteInstrumentation.update(db, "UserReminder", values, null, null);
            }
        }
   	if (oldVersion <= 34) {
   		// The presence of return_type_name stands for four BillReturn columns added together. If
   		// it already appears, none of the four is added.
   		if (!hasColumn(db, "BillReturn", "return_type_name" )) {
           StringBuffer sb = new StringBuffer();
           sb.append("ALTER TABLE ").append("BillReturn")
                   .append(" ADD COLUMN ").append("return_type_name")
                   .append(" TEXT DEFAULT '' ");
           if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
           
           StringBuffer sb2 = new StringBuffer();
           sb2.append("ALTER TABLE ").append("BillReturn")
                   .append(" ADD COLUMN ").append("return_type_remark")
                   .append(" TEXT DEFAULT '' ");
           if(!(db instanceof SQLiteDatabase)) db.execSQL(sb2.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb2.toString());
           
           StringBuffer sb3 = new StringBuffer();
           sb3.append("ALTER TABLE ").append("BillReturn")
                   .append(" ADD COLUMN ").append("return_type_img")
                   .append(" TEXT DEFAULT '' ");
           if(!(db instanceof SQLiteDatabase)) db.execSQL(sb3.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb3.toString());
           
           StringBuffer sb4 = new StringBuffer();
           sb4.append("ALTER TABLE ").append("BillReturn")
                   .append(" ADD COLUMN ").append("return_state")
                   .append(" INTEGER DEFAULT 0 ");
           if(!(db instanceof SQLiteDatabase)) db.execSQL(sb4.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb4.toString());
           
           // Writes '' to all four new columns in every row, including return_state, which was
           // declared INTEGER DEFAULT 0.
           ContentValues values = new ContentValues();
           values.put("return_type_name", "");
           values.put("return_type_remark", "");
           values.put("return_type_img", "");
           values.put("return_state", "");
           
           if(!(db instanceof SQLiteDatabase)) db.update("BillReturn", values, null, null); else NBSSQLiteInstrumentation.update(db, "BillReturn", values, null, null);
           }
       	 // AppConfig gains W1PaidRecharge as TEXT with '' default, and '' is also written to every
       	 // row.
       	 if (!hasColumn(db, "AppConfig", "W1PaidRecharge" )) {
            StringBuffer sb = new StringBuffer();
            sb.append("ALTER TABLE ").append("AppConfig")
                    .append(" ADD COLUMN ").append("W1PaidRecharge")
                    .append(" TEXT DEFAULT '' ");
            if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
            
            ContentValues values = new ContentValues();
            values.put("W1PaidRecharge", "");
            if(!(db instanceof SQLiteDatabase)) db.update("AppConfig", values, null, null); else NBSSQLiteInstrumentation.update(db, "AppConfig", values, null, null);
       	 }
   	}
   	if (oldVersion <= 35) {
   		// Files at version 35 or lower gain a table and two TEXT columns defaulting to ''. Neither
   		// column is backfilled, so existing rows read their default.
   		if(!(db instanceof SQLiteDatabase)) db.execSQL(ImportBankConfigTable.CREATE_SQL); else NBSSQLiteInstrumentation.execSQL(db, ImportBankConfigTable.CREATE_SQL);
   		if (!hasColumn(db, "ServicePageConfig", "LABEL" )) {
			StringBuffer sb = new StringBuffer();
			sb.append("ALTER TABLE ").append("ServicePageConfig")
			        .append(" ADD COLUMN ").append("LABEL")
			        .append(" TEXT DEFAULT '' ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
		}
       	if (!hasColumn(db, "MailBillRecord", "bill_date")) {
           StringBuffer sb = new StringBuffer();
           sb.append("ALTER TABLE ").append("MailBillRecord")
                   .append(" ADD COLUMN ").append("bill_date")
                   .append(" TEXT DEFAULT '' ");
           if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
       	}
   	}
   	
   	if (oldVersion <= 36) {
   		if(!(db instanceof SQLiteDatabase)) db.execSQL(AppRepayInfoContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db, AppRepayInfoContract.SQL_CREATE_TABLE);
   		// The presence of name stands for six SplashImage columns added together. All six are TEXT
   		// with '' default, and the backfill then writes '' to each of them in every row.
   		if (!hasColumn(db, "SplashImage", "name" )) {
			StringBuffer sb = new StringBuffer();
			sb.append("ALTER TABLE ").append("SplashImage")
			        .append(" ADD COLUMN ").append("name")
			        .append(" TEXT DEFAULT '' ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
			StringBuffer sb2 = new StringBuffer();
			sb2.append("ALTER TABLE ").append("SplashImage")
			        .append(" ADD COLUMN ").append("start_hour")
			        .append(" TEXT DEFAULT '' ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb2.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb2.toString());
			StringBuffer sb3 = new StringBuffer();
			sb3.append("ALTER TABLE ").append("SplashImage")
			        .append(" ADD COLUMN ").append("end_hour")
			        .append(" TEXT DEFAULT '' ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb3.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb3.toString());
			StringBuffer sb4 = new StringBuffer();
			sb4.append("ALTER TABLE ").append("SplashImage")
			        .append(" ADD COLUMN ").append("ad_url")
			        .append(" TEXT DEFAULT '' ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb4.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb4.toString());
			StringBuffer sb5 = new StringBuffer();
			sb5.append("ALTER TABLE ").append("SplashImage")
			        .append(" ADD COLUMN ").append("splash_showtime")
			        .append(" TEXT DEFAULT '' ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb5.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb5.toString());
			StringBuffer sb6 = new StringBuffer();
			sb6.append("ALTER TABLE ").append("SplashImage")
			        .append(" ADD COLUMN ").append("level")
			        .append(" TEXT DEFAULT '' ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb6.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb6.toString());
			
			ContentValues values = new ContentValues();
            values.put("name", "");
            values.put("start_hour", "");
            values.put("end_hour", "");
            values.put("ad_url", "");
            values.put("splash_showtime", "");
            values.put("level", "");
            if(!(db instanceof SQLiteDatabase)) db.update("SplashImage", values, null, null); else NBSSQLiteInstrumentation.update(db, "SplashImage", values, null, null);
		}
   	}
   	
   	if (oldVersion <= 37) {
   		// Both columns in this step are TEXT with '' default and are added under separate guards,
   		// with no backfill.
   		if (!hasColumn(db, "AppRepayInfo", "supportManualBill" )) {
			StringBuffer sb = new StringBuffer();
			sb.append("ALTER TABLE ").append("AppRepayInfo")
			        .append(" ADD COLUMN ").append("supportManualBill")
			        .append(" TEXT DEFAULT '' ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
		}
   		
   		if (!hasColumn(db, "BankSupportConfig", "IsrenpinbaoCredit" )) {
			StringBuffer sb = new StringBuffer();
			sb.append("ALTER TABLE ").append("BankSupportConfig")
			        .append(" ADD COLUMN ").append("IsrenpinbaoCredit")
			        .append(" TEXT DEFAULT '' ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
		}
   	}
   	
   	if (oldVersion <= 38) {
   		// Files at version 38 or lower gain a table, then four columns under separate guards.
   		if(!(db instanceof SQLiteDatabase)) db.execSQL(YiXinBillContract.SQL_CREATE_TABLE); else NBSSQLiteInstrumentation.execSQL(db, YiXinBillContract.SQL_CREATE_TABLE);
   		// Both flags default to 1, so every BankSupportConfig row that exists at upgrade time
   		// reads 1 without a backfill.
   		if (!hasColumn(db, "BankSupportConfig", "IsRenPinBaoOpenAccountType1Debit")) {
			StringBuffer sb = new StringBuffer();
			sb.append("ALTER TABLE ").append("BankSupportConfig")
			        .append(" ADD COLUMN ").append("IsRenPinBaoOpenAccountType1Debit")
			        .append(" INTEGER DEFAULT 1 ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
		}
   		if (!hasColumn(db, "BankSupportConfig", "IsRenPinBaoOpenAccountType2Debit")) {
			StringBuffer sb = new StringBuffer();
			sb.append("ALTER TABLE ").append("BankSupportConfig")
			        .append(" ADD COLUMN ").append("IsRenPinBaoOpenAccountType2Debit")
			        .append(" INTEGER DEFAULT 1 ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
		}
   		if (!hasColumn(db, "AdvertiseImage", "autoId")) {
			StringBuffer sb = new StringBuffer();
			sb.append("ALTER TABLE ").append("AdvertiseImage")
			        .append(" ADD COLUMN ").append("autoId")
			        .append(" TEXT DEFAULT '' ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
		}
   		// SplashImage.skip defaults to 0, unlike the TEXT columns added to the same table in the
   		// version 36 step.
   		if (!hasColumn(db, "SplashImage", "skip")) {
			StringBuffer sb = new StringBuffer();
			sb.append("ALTER TABLE ").append("SplashImage")
			        .append(" ADD COLUMN ").append("skip")
			        .append(" INTEGER DEFAULT 0 ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
		}
   	}
   	
    if (oldVersion <= 39) {
       	// Creates the three card manager tables that onCreate also creates, then gives
       	// ShoppingCategory a logo column with '' default.
       	if(!(db instanceof SQLiteDatabase)) db.execSQL(CardTable.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, CardTable.CREATE_TABLE_SQL);
       	if(!(db instanceof SQLiteDatabase)) db.execSQL(ShoppingSheetColumns.createTableSql); else NBSSQLiteInstrumentation.execSQL(db, ShoppingSheetColumns.createTableSql);
       	if(!(db instanceof SQLiteDatabase)) db.execSQL(CardRankColumns.createTableSql); else NBSSQLiteInstrumentation.execSQL(db, CardRankColumns.createTableSql);
        if (!hasColumn(db, "ShoppingCategory", "logo")) {
			StringBuffer sb = new StringBuffer();
			sb.append("ALTER TABLE ").append("ShoppingCategory")
			        .append(" ADD COLUMN ").append("logo")
			        .append(" TEXT DEFAULT '' ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
		}
    }
    
    if (oldVersion <= 40) {
    	if (!hasColumn(db, "BankSupportConfig", "IsBillFenQi" )) {
			// From this step on the builders are StringBuilder instead of StringBuffer; the SQL
			// text they produce is built the same way.
			StringBuilder sb = new StringBuilder();
			sb.append("ALTER TABLE ").append("BankSupportConfig")
			        .append(" ADD COLUMN ").append("IsBillFenQi")
			        .append(" INTEGER DEFAULT 1 ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
		}
    	// The table statement runs after the column guard and does not depend on whether the
    	// column was added.
    	if(!(db instanceof SQLiteDatabase)) db.execSQL(BillFenQiColumns.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, BillFenQiColumns.CREATE_TABLE_SQL);
    }
    
    if (oldVersion <= 41) {
    	 // Files at version 41 or lower gain a table, then four columns each under its own guard.
    	 // The INTEGER additions default to 0, except IsFuyouCreditForRenPinBao, which defaults to
    	 // 1.
    	 if(!(db instanceof SQLiteDatabase)) db.execSQL(NoticeColumns.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, NoticeColumns.CREATE_TABLE_SQL);
    	 if (!hasColumn(db, "hot_new", "msg_type")) {
			StringBuilder sb = new StringBuilder();
			sb.append("ALTER TABLE ").append("hot_new")
			        .append(" ADD COLUMN ").append("msg_type")
			        .append(" INTEGER DEFAULT 0 ");
			if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
    	 }
    	 if (!hasColumn(db, "BillReturn", "ub_id")) {
    		 StringBuilder sb = new StringBuilder();
    		 sb.append("ALTER TABLE ").append("BillReturn")
    		 .append(" ADD COLUMN ").append("ub_id")
    		 .append(" INTEGER DEFAULT 0 ");
    		if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
    	 }
    	 if (!hasColumn(db, "BillReturn", "trade_no")) {
    		 StringBuilder sb = new StringBuilder();
    		 sb.append("ALTER TABLE ").append("BillReturn")
    		 .append(" ADD COLUMN ").append("trade_no")
    		 .append(" TEXT DEFAULT '' ");
    		if(!(db instanceof SQLiteDatabase))db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
    	 }
    	if (!hasColumn(db, "BankSupportConfig", "IsFuyouCreditForRenPinBao")) {
    		StringBuilder sb = new StringBuilder();
    		sb.append("ALTER TABLE ").append("BankSupportConfig")
    		.append(" ADD COLUMN ").append("IsFuyouCreditForRenPinBao")
    		.append(" INTEGER DEFAULT 1 ");
    		if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
    	}
    }
    
    if (oldVersion <= 42) {
		// Moved into its own method; it is called only from here.
		upgradeToVersion42(db);
	}
    
    // The bound 43 equals DATABASE_VERSION. SQLiteOpenHelper calls onUpgrade only when the stored
    // version is below 43, so oldVersion here is at most 42, and both final steps run for every
    // upgrade.
    if (oldVersion <= 43) {
    	upgradeToVersion43(db);
	}
  }

    /**
     * Adds three TEXT columns to notice and four TEXT columns to Bank, each behind its own
     * hasColumn check. Each defaults to '', so no backfill follows. If notice has no row in
     * sqlite_master, hasColumn reports the column absent, and the ALTER is attempted anyway.
     */
    private void upgradeToVersion42(SQLiteDatabase db) {
        if (!hasColumn(db, "notice", "url_type")) {
            StringBuilder sb = new StringBuilder();
            sb.append("ALTER TABLE ").append("notice")
              .append(" ADD COLUMN ").append("url_type")
              .append(" TEXT DEFAULT '' ");
            if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
        }
        if (!hasColumn(db, "notice", "pic_url")) {
            StringBuilder sb = new StringBuilder();
            sb.append("ALTER TABLE ").append("notice")
              .append(" ADD COLUMN ").append("pic_url")
              .append(" TEXT DEFAULT '' ");
            if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
        }
        if (!hasColumn(db, "notice", "notice_url")) {
            StringBuilder sb = new StringBuilder();
            sb.append("ALTER TABLE ").append("notice")
              .append(" ADD COLUMN ").append("notice_url")
              .append(" TEXT DEFAULT '' ");
            if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
        }
        // Bank.bank_type is TEXT, while UserBank.bank_type from the version 32 step is INTEGER.
        // Queries that join the two tables compare values of different declared types.
        if (!hasColumn(db, "Bank", "bank_type")) {
            StringBuilder sb = new StringBuilder();
            sb.append("ALTER TABLE ").append("Bank")
              .append(" ADD COLUMN ").append("bank_type")
              .append(" TEXT DEFAULT '' ");
            if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
        }
        if (!hasColumn(db, "Bank", "logo_card")) {
            StringBuilder sb = new StringBuilder();
            sb.append("ALTER TABLE ").append("Bank")
              .append(" ADD COLUMN ").append("logo_card")
              .append(" TEXT DEFAULT '' ");
            if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
        }
        if (!hasColumn(db, "Bank", "color_ranger")) {
            StringBuilder sb = new StringBuilder();
            sb.append("ALTER TABLE ").append("Bank")
              .append(" ADD COLUMN ").append("color_ranger")
              .append(" TEXT DEFAULT '' ");
            if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
        }
        if (!hasColumn(db, "Bank", "delete_time")) {
            StringBuilder sb = new StringBuilder();
            sb.append("ALTER TABLE ").append("Bank")
              .append(" ADD COLUMN ").append("delete_time")
              .append(" TEXT DEFAULT '' ");
            if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
        }
    }

    /**
     * Adds SplashImage.action_code (INTEGER, default 0) and UserBank.last_modify_time (TEXT,
     * default ''), each behind its own guard. It then runs the six table statements that onCreate
     * ends with, so a file upgraded from version 42 or lower ends up with those tables too.
     */
    private void upgradeToVersion43(SQLiteDatabase db){
        if(!hasColumn(db, "SplashImage", "action_code")){
            StringBuilder sb = new StringBuilder();
            sb.append("ALTER TABLE ").append("SplashImage")
                    .append(" ADD COLUMN ").append("action_code")
                    .append(" INTEGER DEFAULT 0 ");
            if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
        }
        if(!hasColumn(db, "UserBank", "last_modify_time")){
            StringBuilder sb = new StringBuilder();
            sb.append("ALTER TABLE ").append("UserBank")
                    .append(" ADD COLUMN ").append("last_modify_time")
                    .append(" TEXT DEFAULT '' ");
            if(!(db instanceof SQLiteDatabase)) db.execSQL(sb.toString()); else NBSSQLiteInstrumentation.execSQL(db, sb.toString());
        }
        // The table statements below are not guarded by an existence check in this method and run
        // every time this step runs.
        if(!(db instanceof SQLiteDatabase)) db.execSQL(ReminderLineTable.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, ReminderLineTable.CREATE_TABLE_SQL);


        if(!(db instanceof SQLiteDatabase)) db.execSQL(JingdongLineContract.createTableSql); else NBSSQLiteInstrumentation.execSQL(db, JingdongLineContract.createTableSql);
        if(!(db instanceof SQLiteDatabase)) db.execSQL(JingdongBillContract.createTableSql); else NBSSQLiteInstrumentation.execSQL(db, JingdongBillContract.createTableSql);

        if(!(db instanceof SQLiteDatabase)) db.execSQL(CreditLineContract.createTableSql); else NBSSQLiteInstrumentation.execSQL(db, CreditLineContract.createTableSql);

        if(!(db instanceof SQLiteDatabase)) db.execSQL(HuabeiBillTable.CREATE_TABLE_SQL); else NBSSQLiteInstrumentation.execSQL(db, HuabeiBillTable.CREATE_TABLE_SQL);

        if(!(db instanceof SQLiteDatabase)) db.execSQL(HuaBeiDealInfoContract.createTableSql); else NBSSQLiteInstrumentation.execSQL(db, HuaBeiDealInfoContract.createTableSql);

    }

    /** Returns whether the stored CREATE statement of the table mentions the given column name. */
    private boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        boolean hasColumn = false;
        String sqls = null;
        // tableName is formatted directly into the quoted literal of the query. Each caller in
        // this class passes a constant table name.
        String sql = String.format("select sql from sqlite_master where type = 'table' and name = '%s'",
        		tableName);
        Cursor cursor = null;
        if(!(db instanceof SQLiteDatabase)){
        	cursor = db.rawQuery(sql, null); 
        }else{
        	cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
        }
        try {
            // moveToFirst is false when the table is not in sqlite_master, which leaves sqls null
            // and the result false. A missing table therefore reads as a missing column.
            if (null != cursor && cursor.moveToFirst()){
                sqls = cursor.getString(cursor.getColumnIndex("sql"));
            }
        }
        finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        
        // The test is a substring search over the whole CREATE statement, not a parse of column
        // names. For example, hasColumn(db, "UserBank", "bank_type") is true if any text in
        // UserBank's statement contains bank_type, including a longer name that embeds it. SQLite
        // appends each ADD COLUMN definition to the stored text, so columns added by earlier steps
        // are found as well.
        if (sqls != null && sqls.contains(columnName)) {
            hasColumn = true;
        }
        return hasColumn;
    }
}
