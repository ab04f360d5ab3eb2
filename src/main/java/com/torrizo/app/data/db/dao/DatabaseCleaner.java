/*
 * Empties every content-provider table the app uses by calling ContentResolver.delete with no
 * selection on each table's URI in turn. The tables come from many packages: data.db, cardmanager,
 * msgcenter, repay, huabei and jingdong. A table added to any of them stays populated after a
 * clear unless its URI is also deleted here. The deletes are independent calls, not a batch or
 * transaction, and no call uses another's result. An exception from one call stops the method and
 * leaves every later table untouched.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentResolver;
import android.content.Context;

import com.torrizo.app.cardmanager.model.dao.CardTable;
import com.torrizo.app.cardmanager.model.dao.ShoppingSheetColumns;
import com.torrizo.app.data.db.tables.BillReturnTable;
import com.torrizo.app.data.db.tables.BillStageTable;
import com.torrizo.app.data.db.tables.BillTable;
import com.torrizo.app.data.db.tables.ChartTable;
import com.torrizo.app.data.db.tables.EmptyBillAlertTable;
import com.torrizo.app.data.db.tables.H5RuleTable;
import com.torrizo.app.data.db.tables.HotNewTable;
import com.torrizo.app.data.db.tables.MailAccountTable;
import com.torrizo.app.data.db.tables.MailBillRecordTable;
import com.torrizo.app.data.db.tables.MainTabRedPointTable;
import com.torrizo.app.data.db.tables.PaymentMoneyTable;
import com.torrizo.app.data.db.tables.RepaymentCreditCardTable;
import com.torrizo.app.data.db.tables.RepaymentDebtCardTable;
import com.torrizo.app.data.db.tables.ShoppingSheetRemarkTable;
import com.torrizo.app.data.db.tables.ShoppingSheetTable;
import com.torrizo.app.data.db.tables.SmsUserBankTable;
import com.torrizo.app.data.db.tables.SplashImageContract;
import com.torrizo.app.data.db.tables.SyncTaskContract;
import com.torrizo.app.data.db.tables.SysMasterContract;
import com.torrizo.app.data.db.tables.SysNoticeContract;
import com.torrizo.app.data.db.tables.UserBankContract;
import com.torrizo.app.data.db.tables.UserCardContract;
import com.torrizo.app.data.db.tables.UserMoneyContract;
import com.torrizo.app.data.db.tables.WeatherContract;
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
import com.torrizo.app.data.db.card.BankSupportConfigContract;
import com.torrizo.app.data.db.card.FuyouCreditCardContract;
import com.torrizo.app.data.db.card.FuyouDebitCardContract;
import com.torrizo.app.data.db.page.MoneyPageContract;
import com.torrizo.app.data.db.page.ServicePageContract;
import com.torrizo.app.data.db.bill.BillDataContract;
import com.torrizo.app.data.db.vehicle.VehicleInfoContract;
import com.torrizo.app.data.db.vehicle.ViolationCitiesInfoContract;
import com.torrizo.app.data.db.vehicle.ViolationRecordContract;
import com.torrizo.app.data.db.schema.UnionAuthCardTable;
import com.torrizo.app.data.db.schema.UpShoppingSheetTable;
import com.torrizo.app.data.db.reminder2.ReminderLineTable;
import com.torrizo.app.msgcenter.model.dao.NoticeColumns;
import com.torrizo.app.repay.billfenqi.model.BillFenQiColumns;
import com.torrizo.app.huabei.model.CreditLineContract;
import com.torrizo.app.huabei.model.HuaBeiDealInfoContract;
import com.torrizo.app.huabei.model.HuabeiBillTable;
import com.torrizo.app.jingdong.model.JingdongBillContract;
import com.torrizo.app.jingdong.model.JingdongLineContract;

/**
 * 用于清除数据库中的数据，提供{@link #clearAllTables(Context)}清除所有表格的全部数据。
 */
public class DatabaseCleaner {

	/**
	 * The context must be non-null because it is dereferenced at once. The row counts returned by
	 * delete are ignored, so the caller learns nothing about how much was removed. Each delete is
	 * a synchronous provider call on the calling thread.
	 */
	public static void clearAllTables(Context context) {
		ContentResolver resolver = context.getContentResolver();

		// A null selection with null arguments matches all rows, so each line wipes a whole table
		// rather than only the current user's rows.
		resolver.delete(SysMasterContract.contentUri , null, null) ;
		// Contract classes expose their URI under different field names (contentUri, CONTENT_URI,
		// uri). When adding a table, use whichever field that class declares.
		resolver.delete(SyncTaskContract.contentUri, null, null) ;
		resolver.delete(BillTable.CONTENT_URI, null, null);
		resolver.delete(BillReturnTable.CONTENT_URI, null, null) ;
		resolver.delete(MailAccountTable.CONTENT_URI, null, null);
		resolver.delete(MailBillRecordTable.CONTENT_URI, null, null);
		resolver.delete(ShoppingSheetTable.CONTENT_URI, null, null);
		resolver.delete(ShoppingSheetRemarkTable.CONTENT_URI, null, null);
		resolver.delete(UserCardContract.contentUri, null, null);
		resolver.delete(UserBankContract.contentUri, null, null) ;
		// Removes the tables written by TransactionDao.saveYearBills and by BillStageDao.
		resolver.delete(ChartTable.CONTENT_URI, null, null);
		resolver.delete(BillStageTable.CONTENT_URI, null, null);
		resolver.delete(SmsUserBankTable.CONTENT_URI, null, null);
		resolver.delete(BillDataContract.CONTENT_URI, null, null) ;
		resolver.delete(WeatherContract.contentUri, null, null);
		resolver.delete(SysNoticeContract.contentUri, null, null) ;
		// The vehicle package's three contracts are cleared together: ViolationRecordContract,
		// VehicleInfoContract and ViolationCitiesInfoContract.
		resolver.delete(ViolationRecordContract.CONTENT_URI, null, null);
        resolver.delete(VehicleInfoContract.CONTENT_URI, null, null);
        resolver.delete(ViolationCitiesInfoContract.CONTENT_URI, null, null);
		resolver.delete(EbankDetailListContract.CONTENT_URI, null, null) ;


        resolver.delete(EbankInfosContract.CONTENT_URI, null, null) ;
        resolver.delete(EbankLoginConfigContract.CONTENT_URI, null, null) ;
        resolver.delete(EbankPswRuleContract.CONTENT_URI, null, null) ;
        resolver.delete(AlipayAccountConfigContract.CONTENT_URI, null, null) ;
        resolver.delete(EbankLoginInfoByIdContract.CONTENT_URI, null, null) ;
        resolver.delete(AlipayDetailContract.CONTENT_URI, null, null) ;

        resolver.delete(BankRefreshConfigContract.CONTENT_URI, null, null);
        resolver.delete(UserIdcardNumContract.CONTENT_URI, null, null);
        resolver.delete(ViolationCitiesInfoContract.CONTENT_URI, null, null);
        resolver.delete(TelecomConfigContract.CONTENT_URI, null, null);
        resolver.delete(DredgeRegeistBankContract.CONTENT_URI, null, null);
        resolver.delete(DredgeSupportBankContract.CONTENT_URI, null, null);
        resolver.delete(TelecomHistoryContract.CONTENT_URI, null, null);

        // RepaymentCreditCardTable, RepaymentDebtCardTable and PaymentMoneyTable form one group.
        // Like every other table here, they are cleared without regard to which user owns the
        // rows.
        resolver.delete(RepaymentCreditCardTable.CONTENT_URI, null, null) ;
        resolver.delete(RepaymentDebtCardTable.CONTENT_URI, null, null) ;
        resolver.delete(PaymentMoneyTable.CONTENT_URI, null, null) ;


		// These are tables from the schema package plus the remaining data.db.tables entries.
		// BankCardContract comes from the bankcard package, so its URI constant lives there rather
		// than with the other tables.
		resolver.delete(UnionAuthCardTable.CONTENT_URI, null, null);
		resolver.delete(UpShoppingSheetTable.CONTENT_URI, null, null);
		resolver.delete(EmptyBillAlertTable.CONTENT_URI, null, null);
		resolver.delete(HotNewTable.CONTENT_URI, null, null);
		resolver.delete(BankCardContract.CONTENT_URI, null, null);
		resolver.delete(H5RuleTable.CONTENT_URI, null, null);
		resolver.delete(UserMoneyContract.contentUri, null, null);
		resolver.delete(MainTabRedPointTable.CONTENT_URI, null, null);

        // These are the page contracts and the card package's BankSupportConfig and Fuyou
        // contracts. YiXinBillContract again uses a lower-case contentUri field.
        resolver.delete(ServicePageContract.CONTENT_URI, null, null);
        resolver.delete(MoneyPageContract.CONTENT_URI, null, null);
        resolver.delete(BankSupportConfigContract.CONTENT_URI, null, null);
        resolver.delete(FuyouCreditCardContract.CONTENT_URI, null, null);
        resolver.delete(FuyouDebitCardContract.CONTENT_URI, null, null);
        resolver.delete(YiXinBillContract.contentUri, null, null);

        // From here on the tables belong to modules outside data.db, so clearing is not limited to
        // the data package.
        resolver.delete(CardTable.CONTENT_URI, null, null) ; // 清空信用卡主表数据
        resolver.delete(ShoppingSheetColumns.contentUri, null, null) ; // 清空手工输入小票表
        resolver.delete(NoticeColumns.CONTENT_URI, null, null) ; // 清空账单通知通知
        resolver.delete(BillFenQiColumns.CONTENT_URI, null, null) ; // 清空账单分期
        //删除起始页图片
        resolver.delete(SplashImageContract.contentUri, null, null);
        // CreditLineContract and HuaBeiDealInfoContract expose their URI as uri, unlike the
        // contentUri or CONTENT_URI fields used elsewhere.
        resolver.delete(CreditLineContract.uri, null, null);
        // 删除京东卡初始线表
        resolver.delete(JingdongLineContract.contentUri, null, null);

        resolver.delete(ReminderLineTable.CONTENT_URI, null, null);
        // 删除花呗相关表
        resolver.delete(HuabeiBillTable.CONTENT_URI,null,null);
        resolver.delete(HuaBeiDealInfoContract.uri,null,null);
        // This is the last delete. A table appended after it is cleared after all the others.
        // Since no call reads another's result, its position only matters if an earlier delete
        // throws.
        resolver.delete(JingdongBillContract.contentUri,null,null);
	}

}
