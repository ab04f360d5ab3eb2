/*
 * Keeps one shared in-memory snapshot of the user's cards, bills, repay reminders and spending
 * totals, rebuilt from local databases and preferences. reload loads the card map, reminder lists,
 * categories, UnionPay figures, app config and import bank configs, and only when asked calls
 * refresh. refresh builds the bill list through loadUserBills and then adds repay plan, stored and
 * installment bills. loadUserBills runs fillBill on each user bank bill, appends debt, Jingdong
 * and Huabei entries, and works out the totals and the highest bill id. cardsById and the reminder
 * lists must be loaded before fillBill and the converters read them. setBills posts a
 * BillsChangedEvent when it changes the list, and only the bill list and import bank id set are
 * synchronized.
 */
package com.torrizo.app.global;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.R;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.detail.CardDataLoader;
import com.torrizo.app.activities.main.converter.RecordConverter;
import com.torrizo.app.alarm.AlarmUtil;
import com.torrizo.app.api.AppConfigApi;
import com.torrizo.app.cache.items.ItemCache;
import com.torrizo.app.common.model.ModelManager;
import com.torrizo.app.common.model.PlatConfigHelper;
import com.torrizo.app.data.BankIcons;
import com.torrizo.app.data.db.dao.BankDao;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.RepayPlanDao;
import com.torrizo.app.data.db.dao.CategoryDbUtil;
import com.torrizo.app.data.db.dao.ConsumptionDao;
import com.torrizo.app.data.db.dao.ImportBankConfigDao;
import com.torrizo.app.data.db.dao.DebtDao;
import com.torrizo.app.data.db.dao.MailAccountDao;
import com.torrizo.app.data.db.dao.ReminderDao;
import com.torrizo.app.data.db.dao.BillStageDao;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.RepayRecordDao;
import com.torrizo.app.data.db.dao.UnionpayShoppingDao;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.StoredBillInfo;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.data.model.RepayBillMatcher;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.ebank.ImportBankConfig;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.data.model.http.CategoryInfo;
import com.torrizo.app.data.model.http.PointRecord;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;
import com.torrizo.app.data.prefs.AppConfigStore;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.huabei.model.CreditLine;
import com.torrizo.app.huabei.model.CreditLineConverter;
import com.torrizo.app.huabei.model.CreditLineDao;
import com.torrizo.app.jingdong.model.JingdongLine;
import com.torrizo.app.jingdong.model.JingdongLineDao;
import com.torrizo.app.jingdong.model.LineToCardConverter;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.repay.billfenqi.model.BillFenQiBill;
import com.torrizo.app.repay.billfenqi.model.BillFenQiDao;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.BillDateUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.TextFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * be aware multi thread
 */
@SuppressLint("UseSparseArrays")
public class AppGlobal {

	private UserInfo summary;
	private List<RepayBill> accounts;
	//将账单加载分类到不同的变量里
	private List<RepayBill> creditAccounts;
	/**
	 * Loan reminders (type 3), loaded together with the credit reminders (type 2) in reload;
	 * fillBill passes both lists to RepayBillMatcher to find each bill's repay reminder.
	 */
	private List<RepayBill> loanAccounts;
	/**
	 * Sum of balance with foreign currency minus repaid amount over every counted bill in
	 * loadUserBills, duplicates included; reset at the start of each non-empty pass.
	 */
	private double totalAmount;
	/**
	 * Sum of new balances over the bills left after loadUserBills merges cards of the same holder
	 * at the same bank, so it can be lower than totalAmount.
	 */
	private double listTotal;
	private String authToken;
	private String refreshToken;
	private AppConfig appConfig;
	/**
	 * Bank card info keyed by bank id, replaced on each reload and set to null by clear, after
	 * which getBankCard and getBankCards return null.
	 */
	private Map<Integer, BankCardInfo> cardsById = new HashMap<Integer, BankCardInfo>();
	/**
	 * Today's UnionPay spending sum from queryMonthTotal, refreshed on each reload.
	 */
	private double monthlyTotal;
	private List<UnionpayShopping> unionpayBills = new ArrayList<UnionpayShopping>();
	/**
	 * Synchronized wrapper that setBills swaps out whole; readers such as findBill and
	 * syncBillNotifications copy it before iterating.
	 */
	private List<UserBankInfo> bills = Collections.synchronizedList(new ArrayList<UserBankInfo>());
	/**
	 * True when the last built bill list was null or empty; loadUserBills sets it first and
	 * refresh then overwrites it for the full list.
	 */
	private boolean noBills = false;


	/**
	 * The JVM initialises the holder class on the first getInstance call, which creates the single
	 * instance lazily and thread-safely without locking.
	 */
	private static class SingletonHolder {
		private static final AppGlobal INSTANCE = new AppGlobal();
	}

	public static AppGlobal getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Wall-clock millis of the latest reload, taken after bills, totals and config are loaded but
	 * before mail and import configs.
	 */
	private long lastUpdateTime;
	/**
	 * Becomes true only at the end of reload, so an exception partway through leaves it false;
	 * clear resets it.
	 */
	private boolean loaded = false;
	private String userId;

	private AppGlobal() {
		loaded = false;
	}

	public UserInfo getSummary() {
		return summary;
	}

	public List<RepayBill> getAccounts() {
		return accounts;
	}

	public void setSummary(UserInfo summary) {
		this.summary = summary;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	/**
	 * Highest last bill id among the bills counted by loadUserBills, or 0 when none is counted.
	 */
	private int maxBillId;
	/**
	 * 1 when checkNewBill finds more UnionPay rows overall than rows for the user, else 0.
	 */
	private int newBillFlag;

	/**
	 * Whether the account has been loaded
	 * 
	 * @return
	 */
	public boolean isLoaded() {
		return loaded;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public double getListTotal() {
		return listTotal;
	}

	public AppConfig getAppConfig() {
		return appConfig;
	}

	/**
	 * 邮箱账号
	 */
	private List<MailAccountInfo> mailAccounts;
	private List<ImportBankConfig> importBankConfigs;
	/**
	 * Bank ids of the import bank configs, rebuilt in reload and handed out by getImportBankIds as
	 * the live set.
	 */
	private Set<Integer> importBankIds = Collections
			.synchronizedSet(new HashSet<Integer>());

	/**
	 * Copies the shared list first so that iteration is not disturbed by concurrent changes; each
	 * bill in normal state has its reminder cancelled before a new one is set, so no duplicate
	 * alarm remains.
	 */
	public void syncBillNotifications(Context context, String userId) {
		if (bills != null && !bills.isEmpty()) {
			BillAlarmHelper.initSettings(context, userId);

			List<UserBankInfo> billList = new ArrayList<UserBankInfo>();
			billList.addAll(bills);
			for (UserBankInfo bill : billList) {
				if (UserBankInfo.isNormalState(bill)) {
					BillAlarmHelper.cancelReminder(context, bill);
					BillAlarmHelper.setReminder(context, bill, userId);
				}
			}
		}
	}

	/**
	 * The order matters: reminder lists and the card map are loaded before refresh, because
	 * fillBill and the Jingdong and Huabei converters read them.
	 */
	public void reload(Context context, String userId, Boolean showLoadDialog) {
		CurrencyType.loadRates(context);
		/**
		 * 将配置设入缓存
		 */
		ModelManager.getInstance().setPlatConfig(PlatConfigHelper.parseConfig());

		ModelManager.getInstance().setPlatConfig(PlatConfigHelper.parseConfig());

		//将账单根据类型加载到不同的变量里中
		this.creditAccounts = loadCreditAccounts(context, userId);
		this.loanAccounts = loadLoanAccounts(context, userId);
		// Must be loaded before refresh runs, since fillBill and the credit line converters look
		// cards up here.
		this.cardsById = loadCardsById(context);
		
		/**
		 * 分类缓存加载
		 */
		List<CategoryInfo> items = CategoryDbUtil.loadCategories(ZhangdanApplication.getInstance());
		// A null category list leaves the previous cache unchanged.
		if(items != null){
			ItemCache.getInstance().setItems(ItemCache.indexById(items));
		}

		// Only when true are the bill lists rebuilt; otherwise the bill list from an earlier
		// refresh stays in place.
		if (showLoadDialog) {
			refresh(context, userId);
		}

		double monthlyTotal = queryMonthTotal(context);
		this.monthlyTotal = monthlyTotal;
		List<UnionpayShopping> unionpayPartBills = queryMonthBills(context);
		this.unionpayBills = unionpayPartBills;

		// Stored as 1 or 0 in newBillFlag for getNewBillFlag.
		int indi = checkNewBill(context, userId);
		this.newBillFlag = indi;

		appConfig = loadAppConfig(context);

		lastUpdateTime = System.currentTimeMillis();
		
		this.mailAccounts = MailAccountDao.getMailAccounts(context,
				userId);
		this.importBankConfigs = ImportBankConfigDao.getAllBankConfigs(context);
		// With no configs the set keeps its earlier contents, because it is cleared only when
		// there is something to put back.
		if (importBankConfigs != null && !importBankConfigs.isEmpty()) {
			importBankIds.clear();
			for (ImportBankConfig config : importBankConfigs) {
				// A config whose bank id cannot be read is skipped and the others are still added.
				try {
				importBankIds.add(config.getBankId());
			} catch (Exception e) {
			}
			}
		}
		
		// Reached only when every step above finished without an exception.
		loaded = true;
	}

	/**
	 * Converts every stored installment bill to a list item, dropping those toAdModel turns into
	 * null; returns null when nothing is stored.
	 */
	private List<UserBankInfo> loadFenqiBills() {
		List<BillFenQiBill> bills = BillFenQiDao.loadAll();
		if (bills != null && !bills.isEmpty()) {
			List<UserBankInfo> adBills = new ArrayList<UserBankInfo>();
			for (BillFenQiBill bill : bills) {
				UserBankInfo b = BillFenQiBill.toAdModel(bill);
				if (b != null) {
					adBills.add(b);
				}
			}
			return adBills;
		}
		return null;
	}

	public Set<Integer> getImportBankIds() {
		return importBankIds;
	}

	/**
	 * Converts each stored repay plan with RecordConverter and drops null results; returns null
	 * when no plans are stored.
	 */
	private List<UserBankInfo> loadCardBills(Context context) {
		List<YiXinBill> records = RepayPlanDao.queryPlans(context);
		if (records != null && !records.isEmpty()) {
			List<UserBankInfo> cardBills = new ArrayList<UserBankInfo>();
			for (YiXinBill record : records) {
				UserBankInfo bill = RecordConverter.convert(record);
				if (bill != null) {
					cardBills.add(bill);
				}
			}
			return cardBills;
		}
		return null;
	}

	/**
	 * Builds a bill from the Base64 encoded JSON kept in the preferences.
	 */
	private UserBankInfo loadStoredBill(Context context, String userId) {
		// An empty value means no stored bill for this user, so null is returned.
		String encoded = AppPreferences.getVirtualCardKey(context, userId);
		if (!TextUtils.isEmpty(encoded)) {
			// The decoded bytes use the platform charset.
			byte[] bytes = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
			String json = new String(bytes);
			if (!TextUtils.isEmpty(json)) {
				// Item type 2 marks this entry apart from the user bank bills.
				UserBankInfo bill = new UserBankInfo();
				bill.setItemType(2);
				try {
					// The JSON is parsed only to check it; the bill keeps the reserialised text,
					// and text that does not parse logs the error and yields null.
					JSONObject object = NBSJSONObjectInstrumentation.init(json);
					bill.setExtraJson(!(object instanceof JSONObject) ? object.toString()
							: NBSJSONObjectInstrumentation.toString(object));
					return bill;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public List<ImportBankConfig> getImportBankConfigs() {
		return importBankConfigs;
	}

	public List<MailAccountInfo> getMailAccounts() {
		return mailAccounts;
	}

	/**
	 * Credit reminders (type 2) for the user; null when the context is null or the user id is
	 * empty.
	 */
	private List<RepayBill> loadCreditAccounts(Context context, String userId) {
		return context != null && !TextUtils.isEmpty(userId) ? ReminderDao.loadRemindersByTypeAndUser(context, 2, userId) : null;
	}

	private List<RepayBill> loadLoanAccounts(Context context, String userId) {
		return context != null && !TextUtils.isEmpty(userId) ? ReminderDao.loadRemindersByTypeAndUser(context, 3, userId) : null;
	}

	/**
	 * Parses the config JSON saved in the preferences store; null when nothing is saved.
	 */
	private AppConfig loadAppConfig(Context context) {
		String configJson = AppConfigStore.getAppConfig();
		return !TextUtils.isEmpty(configJson) ? AppConfigApi.parseAppConfig(configJson) : null;
	}

	/**
	 * Indexes all stored cards by bank id; a later card with the same bank id replaces the earlier
	 * one.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, BankCardInfo> loadCardsById(Context context) {
		List<BankCardInfo> cards = BankDao.queryAll(context);
		HashMap<Integer, BankCardInfo> map = new HashMap<Integer, BankCardInfo>();
		for (BankCardInfo card : cards) {
			card.getBankId();
			map.put(card.getBankId(), card);
		}
		return map;
	}

	/**
	 * Sets both daily reminder times from the user's weight. For example, weight 15 gives 10:15
	 * and 20:15, while weight -20 gives hours 9 and 19 and minute -20 + 60 = 40, so 9:40 and
	 * 19:40.
	 */
	private void setupAlarms(Context context, String userId) {
		if (context != null && !TextUtils.isEmpty(userId)) {
			int minute = AlarmUtil.calcWeight(userId);
			int firstHour = minute >= 0 ? 10 : 9;
			int secondHour = minute >= 0 ? 20 : 19;
			if (minute < 0) {
				minute += 60;
			}
			BillAlarmHelper.firstReminderSettings.hour = firstHour;
			BillAlarmHelper.firstReminderSettings.minute = minute;
			BillAlarmHelper.secondReminderSettings.hour = secondHour;
			BillAlarmHelper.secondReminderSettings.minute = minute;
		}
	}

	/**
	 * Builds the full bill list: active user bank bills filled by fillBill, then debt, Jingdong
	 * and Huabei entries, then totals, duplicate merging and maxBillId, and finally publishes the
	 * list through setBills.
	 */
	public List<UserBankInfo> loadUserBills(Context context, String userId) {
		List<UserBankInfo> userBills = UserBankDao.listActiveUserBanks(context, userId);
		// Comma-separated bill ids that fillBill uses to set the new-warning flag.
		String flaggedIds = SettingDb.getNewWarn(context, userId);
		List<String> flaggedIdList = new ArrayList<String>();
		if (flaggedIds != null) {
			String[] ids = flaggedIds.split(",");
			if (ids != null) {
				for (String id : ids) {
					flaggedIdList.add(id);
				}
			}
		}
		if (userBills != null) {
			Log.d("DataManager", "size = " + userBills.size());
			for (UserBankInfo bill : userBills) {
				Log.d("DataManager", "ubId" + bill.getUbId());
				fillBill(context, bill, flaggedIdList);
			}
		}
		// An empty list stands in for a null query result so the append steps below always have a
		// list to extend.
		List<UserBankInfo> allBills = userBills == null ? new ArrayList<UserBankInfo>() : userBills;
		setupAlarms(context, userId);
		// Each add method appends to and returns the same list, so the order is debt entries, then
		// Jingdong, then Huabei.
		List<UserBankInfo> result = addHuabeiBills(addJingdongBills(addLiabilityBills(allBills)));
		noBills = false;
		if (result == null || result.isEmpty()) {
			noBills = true;
		}
		if (result != null && result.size() > 0) {
			List<Integer> billIds = new ArrayList<Integer>();
			List<UserBankInfo> distinctBills = new ArrayList<UserBankInfo>();
			totalAmount = 0.0;
			this.listTotal = 0.0;
			for (UserBankInfo bill : result) {
				// Only non-null bills in normal state with source type 0 and status 0, and whose
				// bank id differs from YiXinBill.defaultPageSize, count toward the totals and
				// maxBillId.
				if (bill != null && bill.getBankId() != YiXinBill.defaultPageSize && UserBankInfo.isNormalState(bill)
						&& bill.getSourceType() == 0 && bill.getStatus() == 0) {
					// The long last bill id is narrowed to int for the sort.
					billIds.add(Integer.valueOf((int) bill.getLastBillId()));
					// Added before the duplicate check, so merged duplicates still count here.
					totalAmount += bill.getNewBalanceWithForeign() - bill.getReturnAmount();
					String cardTail = bill.getCardNo();
					String holder = bill.getNameOnBill();
					int bankId = bill.getBankId();
					markUnknownCard(context, bill, "" + userId);
					// cards of the same holder at the same bank are counted once, with the largest amount
					boolean duplicate = false;
					// Merging needs a card number other than empty or "****" and a holder name;
					// the first counted bill is always kept. For example, with balances 300 then
					// 500 for one holder at one bank, the kept bill is raised to 500 and listTotal
					// gets 500.
					if (!distinctBills.isEmpty() && !TextUtils.isEmpty(cardTail) && !"****".equals(cardTail)
							&& !TextUtils.isEmpty(holder)) {
						for (UserBankInfo other : distinctBills) {
							if (holder.equals(other.getNameOnBill()) && bankId == other.getBankId()) {
								if (bill.getNewBalance() > other.getNewBalance()) {
									// This changes the kept bill object itself, which also sits in
									// the result list.
									other.setNewBalance(bill.getNewBalance());
									other.setBillAmountText(TextFormatUtils.formatAmount(bill.getNewBalance()));
								}
								duplicate = true;
								break;
							}
						}
					}
					if (!duplicate) {
						distinctBills.add(bill);
					}
				}
			}
			for (UserBankInfo bill : distinctBills) {
				this.listTotal += bill.getNewBalance();
			}
			// After the ascending sort the last element is the largest id.
			if (billIds.size() > 0) {
				Collections.sort(billIds);
				maxBillId = billIds.get(billIds.size() - 1);
			} else {
				maxBillId = 0;
			}
		} else {
			maxBillId = 0;
		}
		// Publishes the list and posts the change event; refresh later appends to this same list
		// and publishes it again.
		setBills(result);
		return result;
	}

	/**
	 * A card is unknown when no stored card rows match its number and last bill id, and its number
	 * is "0000" or "****".
	 */
	private void markUnknownCard(Context context, UserBankInfo bill, String userId) {
		bill.setCardUnknown(CardDataLoader.countCards(context, bill.getCardNo(), bill.getLastBillId()) == 0
				&& ("0000".equals(bill.getCardNo()) || "****".equals(bill.getCardNo())));
	}

	/**
	 * Looks the bill up in the application's global state through a copy of the list; the first
	 * bill whose ub id matches and whose bank type equals sourceType is returned, otherwise null.
	 */
	public static UserBankInfo findBill(long userBankId, int sourceType) {
		AppGlobal global = ZhangdanApplication.getInstance().getGlobalState();
		if (global != null) {
			List<UserBankInfo> snapshot = new ArrayList<UserBankInfo>();
			List<UserBankInfo> currentBills = global.getBills();
			if (currentBills != null) {
				snapshot.addAll(currentBills);
			}
			for (UserBankInfo bill : snapshot) {
				if (bill != null && userBankId == bill.getUbId() && sourceType == bill.getBankType()) {
					return bill;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Mutates and returns the given list, or a new one if it was null.
	 */
	public List<UserBankInfo> addJingdongBills(List<UserBankInfo> list) {
		if (list == null) {
			list = new ArrayList<UserBankInfo>();
		}
		List<UserBankInfo> jingdongBills = loadJingdongBills();
		if (jingdongBills != null) {
			list.addAll(jingdongBills);
		}
		return list;
	}

	/**
	 * Converts all stored Jingdong lines using the current card map, so it has to run after
	 * loadCardsById.
	 */
	private List<UserBankInfo> loadJingdongBills() {
		Map<Long, JingdongLine> map = JingdongLineDao.loadAll();
		List<JingdongLine> lines = new ArrayList<JingdongLine>();
		if (map != null) {
			lines.addAll(map.values());
		}
		return LineToCardConverter.convert(lines, cardsById);
	}

	public List<UserBankInfo> addHuabeiBills(List<UserBankInfo> list) {
		if (list == null) {
			list = new ArrayList<UserBankInfo>();
		}
		List<UserBankInfo> huabeiBills = loadHuabeiBills();
		if (huabeiBills != null) {
			list.addAll(huabeiBills);
		}
		return list;
	}

	/**
	 * Converts all stored Huabei credit lines using the current card map, so it has to run after
	 * loadCardsById.
	 */
	private List<UserBankInfo> loadHuabeiBills() {
		Map<Long, CreditLine> map = CreditLineDao.loadAll();
		List<CreditLine> lines = new ArrayList<CreditLine>();
		if (map != null) {
			lines.addAll(map.values());
		}
		return CreditLineConverter.convert(lines, cardsById);
	}

	/**
	 * Adds one entry of item type 7 for the latest record of each debt, wrapping that record as
	 * reminderBill.
	 */
	public List<UserBankInfo> addLiabilityBills(List<UserBankInfo> list) {
		if (list == null) {
			list = new ArrayList<UserBankInfo>();
		}
		List<ReminderBill> items = DebtDao.queryLatestPerDebt();
		if (items != null && !items.isEmpty()) {
			for (ReminderBill item : items) {
				UserBankInfo bill = new UserBankInfo();
				bill.reminderBill = item;
				bill.setItemType(7);
				list.add(bill);
			}
		}
		return list;
	}

	/**
	 * Fills a user bank bill from the card map, installment stages, its last stored bill row and
	 * repay records, then derives the bill state, day counts, cycle text and amount text.
	 */
	public void fillBill(Context context, UserBankInfo bill, List<String> flaggedIds) {
		// Needs the reminder lists loaded by reload; with null lists the matcher receives null.
		bill.setRepayBill(RepayBillMatcher.findMatch(context, bill, creditAccounts, loanAccounts));
		BankCardInfo card = cardsById.get(bill.getBankId());
		if (card != null) {
			bill.setBankName(card.getName());
			// Marks the shared card object as used by a bill.
			card.setUsed(true);
			// The logo URL comes from the template by replacing "@1" with the card's logo id.
			bill.setLogoUrl(BankLogoLoader.logoUrl.replace("@1", "" + card.getLogoId()));
			bill.setBankIcon(BankIcons.getBankIconRes(card.getBankId()));
		} else {
			bill.setBankIcon(R.drawable.bank_icon_default);
		}
		// Names longer than four characters are cut to four, e.g. "ABCDEF" becomes "ABCD".
		if (bill.getBankName() != null && bill.getBankName().length() > 4) {
			bill.setBankName(bill.getBankName().substring(0, 4));
		}
		// Each installment figure queries and parses the stage record on its own.
		double installmentTotal = getInstallmentTotal(context, bill.getUbId());
		double currentInstallment = getCurrentInstallment(context, bill.getUbId());
		bill.setInstallmentTotal(installmentTotal);
		bill.setCurrentInstallment(currentInstallment);
		// The card's last bill row holds its amounts and dates.
		StoredBillInfo billInfo = BillDao.getBill(context, bill.getLastBillId());
		if (billInfo != null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			bill.setNewBalance(billInfo.getNewBalance());
			bill.setUsdNewBalance(billInfo.getUsdNewBalance());
			bill.setBillDate(billInfo.getBillDate());
			String dueDate = billInfo.getPaymentDueDate();
			String statementDate = billInfo.getBillDate();
			bill.setMinPayment(billInfo.getMinPayment());
			bill.setUsdMinPayment(billInfo.getUsdMinPayment());
			bill.setCreditLimit(billInfo.getCreditLimit());
			bill.setCashLimit(billInfo.getCashLimit());
			bill.setCurrencyType(billInfo.getCurrencyType());
			bill.setCardNo(billInfo.getCardNums());
			bill.setIntegral(billInfo.getIntegral());
			bill.setMailSender(billInfo.getMailSender());
			bill.setCreateTime(billInfo.getCreateTime());
			String extraJson = bill.getAttachInfo();
			// A bill with bank id 0 takes its bank name from "bank_name" in the attach JSON, cut
			// to four characters; any failure keeps the earlier name.
			if (bill.getBankId() == 0 && extraJson != null && extraJson.startsWith("{") && extraJson.endsWith("}")) {
				try {
					String bankName = NBSJSONObjectInstrumentation.init(extraJson).getString("bank_name");
					bill.setBankName(bankName.length() >= 4 ? bankName.substring(0, 4) : bankName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (BillDateUtil.isValidDate(dueDate)) {
				if (flaggedIds != null) {
					for (String id : flaggedIds) {
						if (id.equals("" + billInfo.getBillId())) {
							bill.setNewWarn(true);
							break;
						}
					}
				}
				// A statement date beginning with 1900 is recomputed from the due date.
				if (dueDate != null && statementDate != null && statementDate.startsWith("1900")) {
					statementDate = BillDateUtil.getStatementDate(dueDate, statementDate);
				}
				int repayStatus = billInfo.getReturnState();
				bill.setReturnState(repayStatus);
				// A bill with no positive RMB or USD amount gets state 3.
				// Repay status values other than 0, 1 and 2 leave the bill state unchanged.
				if (billInfo.getNewBalance() <= 0.0 && billInfo.getUsdNewBalance() <= 0.0) {
					bill.setBillState(3);
				} else {
					if (repayStatus == 1) {
						bill.setBillState(2);
					} else if (repayStatus == 2) {
						bill.setBillState(4);
					} else if (repayStatus == 0) {
						bill.setBillState(1);
					}
				}
				// Days between today and the due date, computed with the yyyy-MM-dd format.
				bill.setLeaveDays(DateUtil.daysFromTodayUnbounded(dueDate, format));
				// compareTo is a string comparison, which orders yyyy-MM-dd dates correctly; a
				// statement date after the due date is recomputed.
				if (statementDate != null && statementDate.compareTo(dueDate) > 0) {
					statementDate = BillDateUtil.getStatementDate(dueDate, statementDate);
				}
				// The next bill comes out one month after this one.
				if (statementDate != null) {
					bill.setDaysToBillDate(DateUtil.daysToNextMonth(statementDate));
				}
			} else {
				// A due date more than ten days past is rolled forward to the next one, and the
				// statement date is always recomputed from it.
				dueDate = BillDateUtil.getNextDueDate(dueDate);
				statementDate = BillDateUtil.getStatementDate(dueDate, statementDate);
				// This branch always gives bill state 0 and counts days straight to the recomputed
				// statement date instead of using daysToNextMonth.
				bill.setBillState(0);
				bill.setLeaveDays(DateUtil.daysFromTodayUnbounded(dueDate, format));
				bill.setDaysToBillDate(DateUtil.daysFromTodayUnbounded(statementDate, format));
			}
			// Written back after the branches above may have changed either date.
			bill.setPaymentDueDate(dueDate);
			bill.setBillDate(statementDate);
			bill.setBillCycle(DateUtil.formatMonthDayRange(statementDate, dueDate));
			bill.setHasForeignCurrency(billInfo.getUsdNewBalance() > 0.0);
			String dueDay = DateUtils.reformatDate(dueDate, format, format);
			// Repaid amounts up to the due day; going by where the results are stored, the last
			// flag selects the USD sum.
			double repaid = RepayRecordDao.sumRepayments(context, bill.getUbId(), dueDay, false);
			double repaidUsd = RepayRecordDao.sumRepayments(context, bill.getUbId(), dueDay, true);
			bill.setReturnAmount(repaid);
			bill.setRepaidUsd(repaidUsd);
		} else {
			// Bills with no stored bill info get bill state 0 and no dates.
			bill.setBillState(0);
		}
		// A zero balance shows a fixed placeholder text instead of a formatted amount.
		bill.setBillAmountText(bill.getNewBalance() == 0.0 ? "\u672a\u77e5" : TextFormatUtils.formatAmount(bill.getNewBalance()));
	}

	/**
	 * Sum of the first stage amount of every installment plan.
	 */
	public double getCurrentInstallment(Context context, long userBankId) {
		// The content is a JSON array of plans, each with a BillStageList of stages that carry an
		// Amount.
		PointRecord installment = BillStageDao.queryBillByUbId(context, userBankId);
		if (installment != null && !CommonMethod.isEmpty(installment.getContent())) {
			try {
				JSONArray array = NBSJSONArrayInstrumentation.init(installment.getContent());
				double sum = 0.0;
				for (int i = 0; i < array.length(); i++) {
					JSONArray stages = array.getJSONObject(i).getJSONArray("BillStageList");
					// Only the first stage of each plan is added; plans [100, 100] and [50] give
					// 100 + 50 = 150. A parse error drops the partial sum and yields 0.
					if (0 < stages.length()) {
						sum += stages.getJSONObject(0).getDouble("Amount");
					}
				}
				return sum;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0.0;
	}

	/**
	 * Sum of all stage amounts of every installment plan.
	 */
	private double getInstallmentTotal(Context context, long userBankId) {
		PointRecord installment = BillStageDao.queryBillByUbId(context, userBankId);
		if (installment != null && !CommonMethod.isEmpty(installment.getContent())) {
			try {
				JSONArray array = NBSJSONArrayInstrumentation.init(installment.getContent());
				double sum = 0.0;
				for (int i = 0; i < array.length(); i++) {
					JSONArray stages = array.getJSONObject(i).getJSONArray("BillStageList");
					// Every stage is added; plans [100, 100] and [50] give 250. A parse error
					// drops the partial sum and yields 0.
					for (int j = 0; j < stages.length(); j++) {
						sum += stages.getJSONObject(j).getDouble("Amount");
					}
				}
				return sum;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0.0;
	}

	/**
	 * Null or empty lists are left alone.
	 */
	public void fillShoppingAmounts(Context context, List<UserBankInfo> list) {
		if (list != null && !list.isEmpty()) {
			for (UserBankInfo bill : list) {
				fillShoppingAmount(context, bill);
			}
		}
	}

	/**
	 * Bills with status 1 are skipped, and an empty last bill date leaves the amounts untouched.
	 * The card number must be non-null because it is searched for a comma.
	 */
	public void fillShoppingAmount(Context context, UserBankInfo bill) {
		if (bill.getStatus() != 1) {
			int bankId = bill.getBankId();
			String cardTail = bill.getCardNo();
			String lastBillDate = bill.getLastBillDate();
			if (!CommonMethod.isEmpty(lastBillDate)) {
				long since = DateUtils.parseDateTimeMillis(lastBillDate);
				double amount = 0.0;
				double usdAmount = 0.0;
				// One card number is summed directly; a comma-separated list such as "1234,5678"
				// is summed card by card. The true flag feeds amount and false feeds usdAmount.
				if (cardTail.indexOf(",") == -1) {
					double value = ConsumptionDao.sumSince(context, bankId, cardTail, since, true);
					double usdValue = ConsumptionDao.sumSince(context, bankId, cardTail, since, false);
					amount = 0.0 + value;
					usdAmount = 0.0 + usdValue;
				} else {
					String[] tails = cardTail.split(",");
					if (tails != null) {
						for (int i = 0; i < tails.length; i++) {
							double value = ConsumptionDao.sumSince(context, bankId, tails[i], since, true);
							double usdValue = ConsumptionDao.sumSince(context, bankId, tails[i], since, false);
							amount += value;
							usdAmount = usdValue + usdAmount;
						}
					}
				}
				bill.setShoppingAmount(amount);
				bill.setShoppingUsdAmount(usdAmount);
			}
		}
	}

	/**
	 * Returns 1 when the total UnionPay row count is greater than the user's own count, else 0; a
	 * null context or empty user id gives 0.
	 */
	public int checkNewBill(Context context, String userId) {
		int flag = 0;
		if (context != null && !TextUtils.isEmpty(userId)) {
			int readCount = UnionpayShoppingDao.countByUser(context, userId);
			if (UnionpayShoppingDao.countAll(context) - readCount > 0) {
				flag = 1;
			}
		}
		return flag;
	}

	/**
	 * The current time is formatted with seconds, cut to its first ten characters, the length of
	 * "0000-00-00", and parsed as a day start; a parsed value of 0 yields 0.0, and so does a null
	 * context.
	 */
	public double queryMonthTotal(Context context) {
		double total;
		if (context == null) {
			total = 0.0;
		} else {
			String now = DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.dateTimeSecFormat);
			long day = DateUtils.parseDateMillis(!TextUtils.isEmpty(now) && now.length() > 10 ? now.substring(0, "0000-00-00".length()) : now);
			total = day == 0L ? 0.0 : UnionpayShoppingDao.sumAmountByTimeAndType(context, day, true);
		}
		return total;
	}

	/**
	 * Uses the same day cutoff as queryMonthTotal, returning null for a null context or a parsed
	 * value of 0.
	 */
	public List<UnionpayShopping> queryMonthBills(Context context) {
		List<UnionpayShopping> list;
		if (context == null) {
			list = null;
		} else {
			String now = DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.dateTimeSecFormat);
			long day = DateUtils.parseDateMillis(!TextUtils.isEmpty(now) && now.length() > 10 ? now.substring(0, "0000-00-00".length()) : now);
			list = day == 0L ? null : UnionpayShoppingDao.listByTimeAndType(context, day, true);
		}
		return list;
	}

	/**
	 * Returns the map's live values view, not a copy.
	 */
	public Collection<BankCardInfo> getBankCards() {
		return cardsById != null ? cardsById.values() : null;
	}

	public int getNewBillFlag() {
		return newBillFlag;
	}

	public int getMaxBillId() {
		return maxBillId;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public List<UserBankInfo> getBills() {
		return bills;
	}

	public Map<Integer, BankCardInfo> getCardsById() {
		return cardsById;
	}

	public double getMonthlyTotal() {
		return monthlyTotal;
	}

	/**
	 * Drops the card map, the bill list (posting the change event), the UnionPay list and the
	 * accounts list, and zeroes the totals; reminder lists, config, mail accounts and newBillFlag
	 * keep their values.
	 */
	public void clear() {
		if (cardsById != null) {
			cardsById.clear();
			cardsById = null;
		}
		if (bills != null) {
			setBills(null);
		}
		if (unionpayBills != null) {
			unionpayBills.clear();
			unionpayBills = null;
		}
		if (accounts != null) {
			accounts.clear();
			accounts = null;
		}
		monthlyTotal = 0.0;
		maxBillId = 0;
		totalAmount = 0.0;
		listTotal = 0.0;
		loaded = false;
	}

	/**
	 * With null, an existing list is emptied and set to null, and no event is posted if it was
	 * null already. Otherwise the given list is wrapped in a synchronized view and one event is
	 * posted.
	 */
	private void setBills(List<UserBankInfo> list) {
		if (list == null) {
			if (bills == null) {
				return;
			}
			bills.clear();
			bills = null;
		} else {
			bills = Collections.synchronizedList(list);
		}
		EventBus.getDefault().post(new BillsChangedEvent());
	}

	/**
	 * Reflects noBills from the latest loadUserBills or refresh.
	 */
	public boolean isBillsEmpty() {
		return noBills;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	/**
	 * Returns null after clear has dropped the card map.
	 */
	public BankCardInfo getBankCard(int bankId) {
		return cardsById != null ? cardsById.get(new Integer(bankId)) : null;
	}

	/**
	 * Appends repay plan, stored and installment bills to the list loadUserBills returned, which
	 * is the list it already published, and then publishes it again.
	 */
	public void refresh(Context context, String userId) {
		List<UserBankInfo> list = loadUserBills(context.getApplicationContext(), userId);
		List<UserBankInfo> cardBills = loadCardBills(context.getApplicationContext());
		if (list != null && cardBills != null) {
			list.addAll(cardBills);
		}
		UserBankInfo storedBill = loadStoredBill(context, userId);
		if (list != null && storedBill != null) {
			list.add(storedBill);
		}
		List<UserBankInfo> fenqiBills = loadFenqiBills();
		if (list != null && fenqiBills != null) {
			list.addAll(fenqiBills);
		}
		// Recomputed over the full list, overriding the value loadUserBills set.
		noBills = list == null || list.isEmpty();
		setBills(list);
		CommonMethod.notifyDataChanged(context);
	}

	/**
	 * The ids of the banks left out of the bank lists (ApiUrls.supportedBankCodes).
	 */
	public Set<Integer> getExcludedBankIds() {
		// A new set is built on each call, so callers can change it without affecting the source
		// codes.
		Set<Integer> ids = new HashSet<Integer>();
		for (int id : ApiUrls.supportedBankCodes) {
			ids.add(id);
		}
		return ids;
	}

}
