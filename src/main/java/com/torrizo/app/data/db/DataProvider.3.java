package com.torrizo.app.data.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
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
import com.torrizo.app.data.db.reminder.UserReminderContract;
import com.torrizo.app.data.db.reminder2.ReminderLineTable;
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
import com.torrizo.app.data.db.bill.BillRegexContract;
import com.torrizo.app.data.db.bill.BillSmsNumContract;
import com.torrizo.app.data.db.vehicle.VehicleInfoContract;
import com.torrizo.app.data.db.vehicle.ViolationCitiesInfoContract;
import com.torrizo.app.data.db.vehicle.ViolationRecordContract;
import com.torrizo.app.data.db.schema.UnionAuthCardTable;
import com.torrizo.app.data.db.schema.UpShoppingSheetTable;
import com.torrizo.app.huabei.model.CreditLineContract;
import com.torrizo.app.huabei.model.HuaBeiDealInfoContract;
import com.torrizo.app.huabei.model.HuabeiBillTable;
import com.torrizo.app.jingdong.model.JingdongBillContract;
import com.torrizo.app.jingdong.model.JingdongLineContract;
import com.torrizo.app.msgcenter.model.dao.NoticeColumns;
import com.torrizo.app.repay.billfenqi.model.BillFenQiColumns;
import com.torrizo.app.cardmanager.model.dao.CardRankColumns;
import com.torrizo.app.cardmanager.model.dao.ShoppingSheetColumns;
import com.torrizo.app.cardmanager.model.dao.CardTable;

/**
 * Content provider that routes inserts to one SQLite table per matched URI code and returns the
 * new row's URI, or null when nothing was inserted.
 */
public class DataProvider extends ContentProvider {
	/**
	 * Shared by every instance; it must be assigned before insert runs, or the first line of
	 * insert throws a NullPointerException.
	 */
	private static DatabaseHelper dbHelper;
	/**
	 * A URI that no registered pattern fits matches as -1, which no case handles, so it reaches
	 * the default branch.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(-1);

	/**
	 * Inserts one row into the table chosen by the URI's match code. The result is the contract's
	 * content URI with the new row id appended, not the URI passed in. It returns null for an
	 * unknown URI or a failed insert.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Opened once for every call, even when the URI is unknown.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The codes follow no table order; each is paired with one table name and one contract URI
		// below. When a table is added or renamed, the name and the URI must change together.
		switch (uriMatcher.match(uri)) {
			case 3:
				// SQLiteDatabase.insert returns -1 on failure, so only a positive id counts as a
				// stored row. A failure here breaks out of the switch and ends at return null.
				long newAnnouncementId = NBSSQLiteInstrumentation.insert(db, "Announcement", null, values);
				if (newAnnouncementId > 0) {
					Uri getAnnouncementUri = ContentUris.withAppendedId(AnnouncementContract.contentUri, newAnnouncementId);
					return getAnnouncementUri;
				}
				break;
			case 4:
				long newBankId = NBSSQLiteInstrumentation.insert(db, "Bank", null, values);
				if (newBankId > 0) {
					Uri getBankUri = ContentUris.withAppendedId(BankContract.contentUri, newBankId);
					return getBankUri;
				}
				break;
			case 5:
				long newBillId = NBSSQLiteInstrumentation.insert(db, "Bill", null, values);
				if (newBillId > 0) {
					Uri getBillUri = ContentUris.withAppendedId(BillTable.CONTENT_URI, newBillId);
					return getBillUri;
				}
				break;
			case 6:
				long newShoppingCategoryId = NBSSQLiteInstrumentation.insert(db, "ShoppingCategory", null, values);
				if (newShoppingCategoryId > 0) {
					Uri getShoppingCategoryUri = ContentUris.withAppendedId(ShoppingCategoryTable.CONTENT_URI, newShoppingCategoryId);
					return getShoppingCategoryUri;
				}
				break;
			case 7:
				long newShoppingSheetId = NBSSQLiteInstrumentation.insert(db, "ShoppingSheet", null, values);
				if (newShoppingSheetId > 0) {
					Uri getShoppingSheetUri = ContentUris.withAppendedId(ShoppingSheetTable.CONTENT_URI, newShoppingSheetId);
					return getShoppingSheetUri;
				}
				break;
			case 8:
				long newSysMasterId = NBSSQLiteInstrumentation.insert(db, "SysMaster", null, values);
				if (newSysMasterId > 0) {
					Uri getSysMasterUri = ContentUris.withAppendedId(SysMasterContract.contentUri, newSysMasterId);
					return getSysMasterUri;
				}
				break;
			case 9:
				long newUserBankId = NBSSQLiteInstrumentation.insert(db, "UserBank", null, values);
				if (newUserBankId > 0) {
					Uri getUserBankUri = ContentUris.withAppendedId(UserBankContract.contentUri, newUserBankId);
					return getUserBankUri;
				}
				break;
			case 10:
				long newUserCardId = NBSSQLiteInstrumentation.insert(db, "UserCard", null, values);
				if (newUserCardId > 0) {
					Uri getUserCardUri = ContentUris.withAppendedId(UserCardContract.contentUri, newUserCardId);
					return getUserCardUri;
				}
				break;
			case 11:
				long newBillReturnId = NBSSQLiteInstrumentation.insert(db, "BillReturn", null, values);
				if (newBillReturnId > 0) {
					Uri getBillReturnUri = ContentUris.withAppendedId(BillReturnTable.CONTENT_URI, newBillReturnId);
					return getBillReturnUri;
				}
				break;
			case 12:
				long newChartId = NBSSQLiteInstrumentation.insert(db, "Chart", null, values);
				if (newChartId > 0) {
					Uri getChartUri = ContentUris.withAppendedId(ChartTable.CONTENT_URI, newChartId);
					return getChartUri;
				}
				break;
			case 13:
				long newMailAccountId = NBSSQLiteInstrumentation.insert(db, "MailAccount", null, values);
				if (newMailAccountId > 0) {
					Uri getMailAccountUri = ContentUris.withAppendedId(MailAccountTable.CONTENT_URI, newMailAccountId);
					return getMailAccountUri;
				}
				break;
            case 14:
            	long newMailBillId = NBSSQLiteInstrumentation.insert(db, "MailBill", null, values);
            	if (newMailBillId > 0) {
            		Uri getMailBillUri = ContentUris.withAppendedId(MailBillTable.CONTENT_URI, newMailBillId);
					return getMailBillUri;
				}
            	break;
			case 15:
				long newShoppingSheetRemarkId = NBSSQLiteInstrumentation.insert(db, "ShoppingSheetRemark", null, values);
				if (newShoppingSheetRemarkId > 0) {
					Uri getShoppingSheetRemarkUri = ContentUris.withAppendedId(ShoppingSheetRemarkTable.CONTENT_URI, newShoppingSheetRemarkId);
					return getShoppingSheetRemarkUri;
				}
				break;
			case 16:
				long newUserInfoExtId = NBSSQLiteInstrumentation.insert(db, "UserInfoExt", null, values);
				if (newUserInfoExtId > 0) {
					Uri getUserInfoExtUri = ContentUris.withAppendedId(UserInfoExtContract.contentUri, newUserInfoExtId);
					return getUserInfoExtUri;
				}
				break;
			case 17:
				long newBankServiceExtId = NBSSQLiteInstrumentation.insert(db, "BankServiceExt", null, values);
				if (newBankServiceExtId > 0) {
					Uri getBankServiceExtUri = ContentUris.withAppendedId(BankServiceExtContract.contentUri, newBankServiceExtId);
					return getBankServiceExtUri;
				}
				break;
			case 18:
				long newSyncTaskId = NBSSQLiteInstrumentation.insert(db, "SyncTask", null, values);
				if (newSyncTaskId > 0) {
					Uri getSyncTaskUri = ContentUris.withAppendedId(SyncTaskContract.contentUri, newSyncTaskId);
					return getSyncTaskUri;
				}
				break;
            case 19:
            	long newMailBillRecordId = NBSSQLiteInstrumentation.insert(db, "MailBillRecord", null, values);
            	if (newMailBillRecordId > 0) {
            		Uri getMailBillRecordUri = ContentUris.withAppendedId(MailBillRecordTable.CONTENT_URI, newMailBillRecordId);
					return getMailBillRecordUri;
				}
            	break;
			case 20:
				long newHistoryId = NBSSQLiteInstrumentation.insert(db, "user_history", null, values);
				if (newHistoryId > 0) {
					Uri getHistoryUri = ContentUris.withAppendedId(UserHistoryContract.contentUri, newHistoryId);
					return getHistoryUri;
				}
				break;
			// Two match codes share this table, so either URI inserts into bill_regex.
			case 21:
			case 22:
				long newBillRegexId = NBSSQLiteInstrumentation.insert(db, "bill_regex", null, values);
				// The ternary form returns null on failure directly and never reaches the final
				// return.
				return newBillRegexId > 0 ? ContentUris.withAppendedId(BillRegexContract.CONTENT_URI, newBillRegexId) : null;
			case 23:
			case 24:
				long newBillSmsNumId = NBSSQLiteInstrumentation.insert(db, "bill_sms_num", null, values);
				return newBillSmsNumId > 0 ? ContentUris.withAppendedId(BillSmsNumContract.CONTENT_URI, newBillSmsNumId) : null;
			case 25:
			case 26:
				long newBillDataId = NBSSQLiteInstrumentation.insert(db, "bill_data", null, values);
				return newBillDataId > 0 ? ContentUris.withAppendedId(BillDataContract.CONTENT_URI, newBillDataId) : null;
			case 27:
				long newSmsUserBankId = NBSSQLiteInstrumentation.insert(db, "SmsUserBank", null, values);
				return newSmsUserBankId > 0 ? ContentUris.withAppendedId(SmsUserBankTable.CONTENT_URI, newSmsUserBankId) : null;
			case 28:
				long newBillingStageId = NBSSQLiteInstrumentation.insert(db, "BillStage", null, values);
				return newBillingStageId > 0 ? ContentUris.withAppendedId(BillStageTable.CONTENT_URI, newBillingStageId) : null;
			case 29:
				long newWeatherId = NBSSQLiteInstrumentation.insert(db, "Weather", null, values);
				return newWeatherId > 0 ? ContentUris.withAppendedId(WeatherContract.contentUri, newWeatherId) : null;
			case 30:
				long newSysNoticeId = NBSSQLiteInstrumentation.insert(db, "SysNotice", null, values);
				return newSysNoticeId > 0 ? ContentUris.withAppendedId(SysNoticeContract.contentUri, newSysNoticeId) : null;
			case 31:
			case 32:
				long ebankDetailListId = NBSSQLiteInstrumentation.insert(db, "ebank_detail_list", null, values);
				if (ebankDetailListId > 0) {
					Uri ebankDetailListUri = ContentUris.withAppendedId(EbankDetailListContract.CONTENT_URI, ebankDetailListId);
					// Observers are notified on the table's base URI rather than the row URI, so a
					// cursor watching the whole table refreshes. Tables in the short cases above
					// this point send no notification.
					getContext().getContentResolver().notifyChange(EbankDetailListContract.CONTENT_URI, null);
					return ebankDetailListUri;
				}
				break;
			case 33:
			case 34:
				long ebankInfosId = NBSSQLiteInstrumentation.insert(db, "ebank_infos", null, values);
				if (ebankInfosId > 0) {
					Uri ebankInfosUri = ContentUris.withAppendedId(EbankInfosContract.CONTENT_URI, ebankInfosId);
					getContext().getContentResolver().notifyChange(EbankInfosContract.CONTENT_URI, null);
					return ebankInfosUri;
				}
				break;
			case 35:
			case 36:
				long ebankLoginConfigId = NBSSQLiteInstrumentation.insert(db, "EBANK_LOGIN_CONFIG", null, values);
				if (ebankLoginConfigId > 0) {
					Uri ebankLoginConfigUri = ContentUris.withAppendedId(EbankLoginConfigContract.CONTENT_URI, ebankLoginConfigId);
					getContext().getContentResolver().notifyChange(EbankLoginConfigContract.CONTENT_URI, null);
					return ebankLoginConfigUri;
				}
				break;
			case 37:
			case 38:
				long ebankPswRuleId = NBSSQLiteInstrumentation.insert(db, "ebank_psw_rule", null, values);
				if (ebankPswRuleId > 0) {
					Uri ebankPswRuleUri = ContentUris.withAppendedId(EbankPswRuleContract.CONTENT_URI, ebankPswRuleId);
					getContext().getContentResolver().notifyChange(EbankPswRuleContract.CONTENT_URI, null);
					return ebankPswRuleUri;
				}
				break;
			case 39:
			case 40:
				long alipayAccountConfigId = NBSSQLiteInstrumentation.insert(db, "alipay_account_config", null, values);
				if (alipayAccountConfigId > 0) {
					Uri alipayAccountConfigUri = ContentUris.withAppendedId(AlipayAccountConfigContract.CONTENT_URI, alipayAccountConfigId);
					getContext().getContentResolver().notifyChange(AlipayAccountConfigContract.CONTENT_URI, null);
					return alipayAccountConfigUri;
				}
				break;
			case 41:
			case 42:
				long ebankLoginInfoId = NBSSQLiteInstrumentation.insert(db, "ebank_login_info_by_id", null, values);
				if (ebankLoginInfoId > 0) {
					Uri ebankLoginInfoUri = ContentUris.withAppendedId(EbankLoginInfoByIdContract.CONTENT_URI, ebankLoginInfoId);
					getContext().getContentResolver().notifyChange(EbankLoginInfoByIdContract.CONTENT_URI, null);
					return ebankLoginInfoUri;
				}
				break;
			// The table name is spelled "ViolatonRecord". It must match the name the schema
			// creates, whatever the contract is called.
			case 45:
				long newViolationRecordId = NBSSQLiteInstrumentation.insert(db, "ViolatonRecord", null, values);
				return newViolationRecordId > 0 ? ContentUris.withAppendedId(ViolationRecordContract.CONTENT_URI, newViolationRecordId) : null;
			case 46:
				long newVehicleInfoId = NBSSQLiteInstrumentation.insert(db, "VehicleInfo", null, values);
				return newVehicleInfoId > 0 ? ContentUris.withAppendedId(VehicleInfoContract.CONTENT_URI, newVehicleInfoId) : null;
			case 49:
				long newSplachImageId = NBSSQLiteInstrumentation.insert(db, "SplashImage", null, values);
				return newSplachImageId > 0 ? ContentUris.withAppendedId(SplashImageContract.contentUri, newSplachImageId) : null;
			case 52:
				long newViolationCitiesId = NBSSQLiteInstrumentation.insert(db, "ViolationCitiesInfo", null, values);
				return newViolationCitiesId > 0 ? ContentUris.withAppendedId(ViolationCitiesInfoContract.CONTENT_URI, newViolationCitiesId) : null;
			case 56:
				long newEmailId = NBSSQLiteInstrumentation.insert(db, "AdvertiseEmail", null, values);
				return newEmailId > 0 ? ContentUris.withAppendedId(AdvertiseEmailContract.contentUri, newEmailId) : null;
			case 57:
				long newRepaymentCreditCardId = NBSSQLiteInstrumentation.insert(db, "RepaymentCreditCard", null, values);
				return newRepaymentCreditCardId > 0 ? ContentUris.withAppendedId(RepaymentCreditCardTable.CONTENT_URI, newRepaymentCreditCardId) : null;
			case 58:
				long newRepaymentDebtCardId = NBSSQLiteInstrumentation.insert(db, "RepaymentDebtCard", null, values);
				return newRepaymentDebtCardId > 0 ? ContentUris.withAppendedId(RepaymentDebtCardTable.CONTENT_URI, newRepaymentDebtCardId) : null;
			case 59:
				long newPaymentMoneyId = NBSSQLiteInstrumentation.insert(db, "PaymentMoney", null, values);
				return newPaymentMoneyId > 0 ? ContentUris.withAppendedId(PaymentMoneyTable.CONTENT_URI, newPaymentMoneyId) : null;
			case 61:
				long newUnionCardId = NBSSQLiteInstrumentation.insert(db, "UnionAuthCard", null, values);
				return newUnionCardId > 0 ? ContentUris.withAppendedId(UnionAuthCardTable.CONTENT_URI, newUnionCardId) : null;
			case 62:
				long newEmptyBillAlertId = NBSSQLiteInstrumentation.insert(db, "EmptyBillAlert", null, values);
				return newEmptyBillAlertId > 0 ? ContentUris.withAppendedId(EmptyBillAlertTable.CONTENT_URI, newEmptyBillAlertId) : null;
			case 68:
				long newServiceConfig = NBSSQLiteInstrumentation.insert(db, "ServicePageConfig", null, values);
				return newServiceConfig > 0 ? ContentUris.withAppendedId(ServicePageContract.CONTENT_URI, newServiceConfig) : null;
			case 69:
				long newMoneyPageConfig = NBSSQLiteInstrumentation.insert(db, "MoneyPageConfig", null, values);
				return newMoneyPageConfig > 0 ? ContentUris.withAppendedId(MoneyPageContract.CONTENT_URI, newMoneyPageConfig) : null;
			case 70:
				long newFuyouCreditCardId = NBSSQLiteInstrumentation.insert(db, "FuyouCreditCard", null, values);
				return newFuyouCreditCardId > 0 ? ContentUris.withAppendedId(FuyouCreditCardContract.CONTENT_URI, newFuyouCreditCardId) : null;
			case 71:
				long newFuyouDebitCardId = NBSSQLiteInstrumentation.insert(db, "FuyouDebitCard", null, values);
				// On success this returns at once. Otherwise control runs into case 72 with the
				// same values.
				if (newFuyouDebitCardId > 0) {
					Uri getFuyouCardUri = ContentUris.withAppendedId(FuyouDebitCardContract.CONTENT_URI, newFuyouDebitCardId);
					return getFuyouCardUri;
				}
				// a failed insert falls through to the next case
			case 72:
				long newSupportNewBankId = NBSSQLiteInstrumentation.insert(db, "BankSupportConfig", null, values);
				return newSupportNewBankId > 0 ? ContentUris.withAppendedId(BankSupportConfigContract.CONTENT_URI, newSupportNewBankId) : null;

			// from here on each case falls through to the next one when its insert fails
			case 89:
				long jingdongBillId = NBSSQLiteInstrumentation.insert(db, "jd_bill", null, values);
				if (jingdongBillId > 0) {
					Uri jingdongBillUri = ContentUris.withAppendedId(JingdongBillContract.CONTENT_URI, jingdongBillId);
					getContext().getContentResolver().notifyChange(JingdongBillContract.CONTENT_URI, null);
					return jingdongBillUri;
				}

			case 88:
				long huabeiDealInfoId = NBSSQLiteInstrumentation.insert(db, "hua_bei_deal_info", null, values);
				if (huabeiDealInfoId > 0) {
					Uri huabeiDealInfoUri = ContentUris.withAppendedId(HuaBeiDealInfoContract.CONTENT_URI, huabeiDealInfoId);
					getContext().getContentResolver().notifyChange(HuaBeiDealInfoContract.CONTENT_URI, null);
					return huabeiDealInfoUri;
				}

			case 87:
				long huabeiBillId = NBSSQLiteInstrumentation.insert(db, "hua_bei_bill", null, values);
				if (huabeiBillId > 0) {
					Uri huabeiBillUri = ContentUris.withAppendedId(HuabeiBillTable.CONTENT_URI, huabeiBillId);
					getContext().getContentResolver().notifyChange(HuabeiBillTable.CONTENT_URI, null);
					return huabeiBillUri;
				}

			case 86:
				long jingdongLineId = NBSSQLiteInstrumentation.insert(db, "jd_line", null, values);
				if (jingdongLineId > 0) {
					Uri jingdongLineUri = ContentUris.withAppendedId(JingdongLineContract.CONTENT_URI, jingdongLineId);
					getContext().getContentResolver().notifyChange(JingdongLineContract.CONTENT_URI, null);
					return jingdongLineUri;
				}

			case 85:
				long huabeiLineId = NBSSQLiteInstrumentation.insert(db, "hua_bei_line", null, values);
				if (huabeiLineId > 0) {
					// This table uses CreditLineContract.uri for both the row URI and the
					// notification.
					Uri huabeiLineUri = ContentUris.withAppendedId(CreditLineContract.uri, huabeiLineId);
					getContext().getContentResolver().notifyChange(CreditLineContract.uri, null);
					return huabeiLineUri;
				}

			case 84:
				long userReminderLineId = NBSSQLiteInstrumentation.insert(db, "user_reminder_line", null, values);
				if (userReminderLineId > 0) {
					Uri userReminderLineUri = ContentUris.withAppendedId(ReminderLineTable.CONTENT_URI, userReminderLineId);
					getContext().getContentResolver().notifyChange(ReminderLineTable.CONTENT_URI, null);
					return userReminderLineUri;
				}

			case 83:
				long noticeId = NBSSQLiteInstrumentation.insert(db, "notice", null, values);
				if (noticeId > 0) {
					Uri noticeUri = ContentUris.withAppendedId(NoticeColumns.CONTENT_URI, noticeId);
					getContext().getContentResolver().notifyChange(NoticeColumns.CONTENT_URI, null);
					return noticeUri;
				}

			case 82:
				long billFenQiId = NBSSQLiteInstrumentation.insert(db, "bill_fenqi_bills", null, values);
				if (billFenQiId > 0) {
					Uri billFenQiUri = ContentUris.withAppendedId(BillFenQiColumns.CONTENT_URI, billFenQiId);
					getContext().getContentResolver().notifyChange(BillFenQiColumns.CONTENT_URI, null);
					return billFenQiUri;
				}

			// Code 80 comes before 81 here, unlike the descending order around it. A failed
			// card_shopping_sheet insert therefore goes on to card_rank.
			case 80:
				long sheetId = NBSSQLiteInstrumentation.insert(db, "card_shopping_sheet",
						null, values);
				if (sheetId > 0) {
					Uri sheetUri = ContentUris.withAppendedId(
							ShoppingSheetColumns.contentUri, sheetId);
					getContext().getContentResolver().notifyChange(
							ShoppingSheetColumns.contentUri, null);
					return sheetUri;
				}

			case 81:
				long cardRankId = NBSSQLiteInstrumentation.insert(db, "card_rank",
						null, values);
				if (cardRankId > 0) {
					Uri cardRankUri = ContentUris.withAppendedId(
							CardRankColumns.contentUri, cardRankId);
					getContext().getContentResolver().notifyChange(
							CardRankColumns.contentUri, null);
					return cardRankUri;
				}

			case 79:
				long cardId = NBSSQLiteInstrumentation.insert(db, "card", null,
						values);
				if (cardId > 0) {
					Uri cardUri = ContentUris.withAppendedId(CardTable.CONTENT_URI, cardId);
					getContext().getContentResolver().notifyChange(
							CardTable.CONTENT_URI, null);
					return cardUri;
				}

			case 78:
				long yiXinBillId = NBSSQLiteInstrumentation.insert(db, "YiXinBill", null, values);
				if (yiXinBillId > 0) {
					Uri yiXinBillUri = ContentUris.withAppendedId(YiXinBillContract.contentUri, yiXinBillId);
					getContext().getContentResolver().notifyChange(
							YiXinBillContract.contentUri, null);
					return yiXinBillUri;
				}

			case 77:
				long newRepayInfoId = NBSSQLiteInstrumentation.insert(db, "AppRepayInfo", null, values);
				if (newRepayInfoId > 0) {
					Uri repayInfoUri = ContentUris.withAppendedId(AppRepayInfoContract.contentUri, newRepayInfoId);
					getContext().getContentResolver().notifyChange(AppRepayInfoContract.contentUri, null);
					return repayInfoUri;
				}

			case 76:
				long importBankId = NBSSQLiteInstrumentation.insert(db, "import_bank_config", null, values);
				if (importBankId > 0) {
					Uri importBankUri = ContentUris.withAppendedId(ImportBankConfigTable.CONTENT_URI, importBankId);
					getContext().getContentResolver().notifyChange(ImportBankConfigTable.CONTENT_URI, null);
					return importBankUri;
				}

			case 75:
				long clientConfigId = NBSSQLiteInstrumentation.insert(db, "AppConfig", null, values);
				if(clientConfigId > 0) {
					Uri clientConfigUri = ContentUris.withAppendedId(AppConfigContract.contentUri, clientConfigId);
					getContext().getContentResolver().notifyChange(AppConfigContract.contentUri, null);
					return clientConfigUri;
				}

			case 74:
				long reminderId = NBSSQLiteInstrumentation.insert(db, "UserReminder", null, values);
				if (reminderId > 0) {
					Uri reminderUri = ContentUris.withAppendedId(UserReminderContract.CONTENT_URI, reminderId);
					getContext().getContentResolver().notifyChange(UserReminderContract.CONTENT_URI, null);
					return reminderUri;
				}

			case 67:
				long userMoneyId = NBSSQLiteInstrumentation.insert(db, "user_money", null, values);
				if (userMoneyId > 0) {
					Uri userMoneyUri = ContentUris.withAppendedId(UserMoneyContract.contentUri, userMoneyId);
					getContext().getContentResolver().notifyChange(UserMoneyContract.contentUri, null);
					return userMoneyUri;
				}

			case 66:
				long newTabRedPointId = NBSSQLiteInstrumentation.insert(db, "MainTabRedPoint", null, values);
				if (newTabRedPointId > 0) {
					Uri getTabRedPointIdUri = ContentUris.withAppendedId(MainTabRedPointTable.CONTENT_URI, newTabRedPointId);
					getContext().getContentResolver().notifyChange(MainTabRedPointTable.CONTENT_URI, null);
					return getTabRedPointIdUri;
				}

			case 65:
				long newRuleId = NBSSQLiteInstrumentation.insert(db, "h5rule", null, values);
				if (newRuleId > 0) {
					Uri noticeH5Uri = ContentUris.withAppendedId(H5RuleTable.CONTENT_URI, newRuleId);
					getContext().getContentResolver().notifyChange(H5RuleTable.CONTENT_URI, null);
					return noticeH5Uri;
				}

			case 64:
				long newHotNewId = NBSSQLiteInstrumentation.insert(db, "hot_new", null, values);
				if (newHotNewId > 0) {
					Uri hotNewUri = ContentUris.withAppendedId(HotNewTable.CONTENT_URI, newHotNewId);
					getContext().getContentResolver().notifyChange(HotNewTable.CONTENT_URI, null);
					return hotNewUri;
				}

			case 63:
				// The table is named "ban_ka" while its contract is BankCardContract; the name
				// must match the schema.
				long newBankCardId = NBSSQLiteInstrumentation.insert(db, "ban_ka", null, values);
				if (newBankCardId > 0) {
					Uri getcardUri = ContentUris.withAppendedId(BankCardContract.CONTENT_URI, newBankCardId);
					getContext().getContentResolver().notifyChange(BankCardContract.CONTENT_URI, null);
					return getcardUri;
				}

			case 60:
				long newUpShoppingSheetId = NBSSQLiteInstrumentation.insert(db, "UpShoppingSheet", null, values);
				if (newUpShoppingSheetId > 0) {
					Uri getUpShoppingSheetUri = ContentUris.withAppendedId(UpShoppingSheetTable.CONTENT_URI, newUpShoppingSheetId);
					getContext().getContentResolver().notifyChange(UpShoppingSheetTable.CONTENT_URI, null);
					return getUpShoppingSheetUri;
				}

			case 55:
				long newAdvertiseImageId = NBSSQLiteInstrumentation.insert(db, "AdvertiseImage", null, values);
				if(newAdvertiseImageId > 0) {
					Uri getAdvertiseImageUri = ContentUris.withAppendedId(AdvertiseImageContract.contentUri, newAdvertiseImageId);
					getContext().getContentResolver().notifyChange(AdvertiseImageContract.contentUri, null);
					return getAdvertiseImageUri;
				}

			case 54:
				long newTelecomHistoryId = NBSSQLiteInstrumentation.insert(db, "telecom_history", null, values);
				if(newTelecomHistoryId > 0) {
					Uri telecomHistoryUri = ContentUris.withAppendedId(TelecomHistoryContract.CONTENT_URI, newTelecomHistoryId);
					getContext().getContentResolver().notifyChange(TelecomHistoryContract.CONTENT_URI, null);
					return telecomHistoryUri;
				}

			case 53:
				long newTelecomConfigId = NBSSQLiteInstrumentation.insert(db, "telecom_config", null, values);
				if(newTelecomConfigId > 0) {
					Uri telecomConfigUri = ContentUris.withAppendedId(TelecomConfigContract.CONTENT_URI, newTelecomConfigId);
					getContext().getContentResolver().notifyChange(TelecomConfigContract.CONTENT_URI, null);
					return telecomConfigUri;
				}

			case 51:
				long dredgeRegeistBankId = NBSSQLiteInstrumentation.insert(db, "dredge_regeist_bank", null, values);
				if(dredgeRegeistBankId > 0) {
					Uri dredgeRegeistBankUri = ContentUris.withAppendedId(DredgeRegeistBankContract.CONTENT_URI, dredgeRegeistBankId);
					getContext().getContentResolver().notifyChange(DredgeRegeistBankContract.CONTENT_URI, null);
					return dredgeRegeistBankUri;
				}

			case 50:
				long dredgeSupportBankId = NBSSQLiteInstrumentation.insert(db, "dredge_support_bank", null, values);
				if(dredgeSupportBankId > 0) {
					Uri dredgeSupportBankUri = ContentUris.withAppendedId(DredgeSupportBankContract.CONTENT_URI, dredgeSupportBankId);
					getContext().getContentResolver().notifyChange(DredgeSupportBankContract.CONTENT_URI, null);
					return dredgeSupportBankUri;
				}

			case 48:
				long userIdCardNumId = NBSSQLiteInstrumentation.insert(db, "user_idcard_num", null, values);
				if(userIdCardNumId > 0) {
					Uri userIdCardNumUri = ContentUris.withAppendedId(UserIdcardNumContract.CONTENT_URI, userIdCardNumId);
					getContext().getContentResolver().notifyChange(UserIdcardNumContract.CONTENT_URI, null);
					return userIdCardNumUri;
				}

			case 47:
				long bankConfigId = NBSSQLiteInstrumentation.insert(db, "bank_refresh_config", null, values);
				if(bankConfigId > 0) {
					Uri bankConfigUri = ContentUris.withAppendedId(BankRefreshConfigContract.CONTENT_URI, bankConfigId);
					getContext().getContentResolver().notifyChange(BankRefreshConfigContract.CONTENT_URI, null);
					return bankConfigUri;
				}

			// Both codes insert into alipay_detail. This case ends with break, so a failure here,
			// or one that chained down to here, leaves the switch and returns null.
			case 43:
			case 44:
				long alipayDetailListId = NBSSQLiteInstrumentation.insert(db, "alipay_detail", null, values);
				if(alipayDetailListId > 0) {
					Uri alipayDetailListUri = ContentUris.withAppendedId(AlipayDetailContract.CONTENT_URI, alipayDetailListId);
					getContext().getContentResolver().notifyChange(AlipayDetailContract.CONTENT_URI, null);
					return alipayDetailListUri;
				}
				break;

			default:
				// An unmatched URI is only logged; the caller still receives null and no
				// exception.
				Log.e("DataProvider", "Insert Unknown URI " + uri);
				break;
		}
		// Reached after any break: a failed insert in a case that ends with break, the end of the
		// fall-through chain, or an unknown URI.
		return null;
	}
}
