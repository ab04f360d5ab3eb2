/*
 * Loads transaction rows and bills from local DAOs and prepares them for display. It formats
 * amounts, picks currency symbols, resolves category ids to their top-level category for names and
 * icons, and folds foreign balances into a bill total. loadCardsWithDetails and
 * loadInstallmentItems use the same category lookup, built fresh on each call from CategoryDbUtil.
 * The createSample methods build fixed demo data without touching storage.
 */
package com.torrizo.app.activities.detail;

import android.content.Context;

import com.torrizo.app.R;
import com.torrizo.app.data.CategoryIcons;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.CategoryDbUtil;
import com.torrizo.app.data.db.dao.ShoppingSheetRemarkDb;
import com.torrizo.app.data.db.dao.ShoppingSheetTransactionDao;
import com.torrizo.app.data.model.StoredBillInfo;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.http.CategoryInfo;
import com.torrizo.app.data.model.http.ShoppingSheetRemark;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardDataLoader {
	/**
	 * Shared "#0.00" pattern giving two decimals, so 99.5 becomes "99.50".
	 */
	private static DecimalFormat feeFormat = new DecimalFormat("#0.00");
	/**
	 * Returns the rows for the given card numbers and bill with display fields filled in. A null
	 * or empty query result, or a missing category table, comes back unprocessed.
	 */
	public static List<ShoppingSheetInfo> loadCardsWithDetails(Context context, String cardNums, long billId) {
		List<ShoppingSheetInfo> cards = ShoppingSheetTransactionDao.queryShoppingSheet(context, cardNums, billId);
		if (cards == null || cards.isEmpty()) {
			return cards;
		}
		List<CategoryInfo> categories = CategoryDbUtil.loadCategories(context);
		// Without categories, the rows also skip amount formatting and currency symbols, because
		// those steps sit in the same loop.
		if (categories == null) {
			return cards;
		}
		Map<Integer, CategoryInfo> categoryMap = new HashMap<Integer, CategoryInfo>();
		// A later entry with the same category id replaces an earlier one.
		for (CategoryInfo categoryInfo : categories) {
			categoryMap.put(categoryInfo.getCategoryId(), categoryInfo);
		}
		for (int i = 0;i < cards.size();i++) {
			ShoppingSheetInfo card = cards.get(i);
			String origin = CommonMethod.nullToEmpty(card.getAmountMoney());
			double money = 0.0;
			// An amount that does not parse as a number is shown as "0.00" instead of failing the
			// whole list.
			try {
				money = Double.valueOf(origin);
				origin = feeFormat.format(money);
			} catch(Exception e) {
				origin = "0.00";
				e.printStackTrace();
			}
			card.setAmountMoney(origin);
            // Only RMB and USD rows get a symbol; every other currency puts its display name in
            // the symbol field.
            if (card.getCurrencyType() == CurrencyType.CURRENCY_RMB.getId() || card.getCurrencyType() == CurrencyType.CURRENCY_USD.getId()) {
            	card.setCurrencySymbol(CurrencyType.getSymbolById(card.getCurrencyType()));
            } else {
            	card.setCurrencySymbol(CurrencyType.getDisplayNameById(card.getCurrencyType()));
            }
            int categoryId = card.getCategoryId();
			// A nonzero custom category takes priority over the row's own category.
			if (card.getCustomCategoryId() != 0) {
				categoryId = card.getCustomCategoryId();
			}
			// 50 is the icon id used when the category id is not in the table. Such rows also get
			// the unknown_category name and keep their previous sheet type.
			int type = 50;
			// 计算category name
			CategoryInfo category = categoryMap.get(categoryId);
			if (category != null) {
				// The sheet type receives the parent id, which is -1 when the category has no
				// parent.
				card.setSheetType(category.getParentId());
				if (category.getParentId() != -1) {
					categoryId = category.getParentId();
				}
			} else {
				categoryId = type;
			}
			card.setCategoryName(category == null ? context.getResources().getString(R.string.unknown_category) : category.getCategoryName());
			// The name and icon follow the parent. A child with parent 3 gets sheet type 3, the
			// icon for id 3, and the parent's name if the parent is in the map; if the parent is
			// missing, the child's own name stays.
			if (category != null && category.getParentId() != -1) {
				CategoryInfo parent = categoryMap.get(category.getParentId());
				if (parent != null) {
					card.setCategoryName(parent.getCategoryName());
				}
			}
			// 计算category icon
			card.setCategoryIconResId(CategoryIcons.getCategoryIconRes(categoryId));
		}
		return cards;
	}
	/**
	 * Builds seven fixed demo transactions for bill 1 and card "8888". Each has the ￥ symbol,
	 * currency type 1, sheet type -1 and an icon looked up from its category id.
	 */
	public static List<ShoppingSheetInfo> createSampleCards() {
		List<ShoppingSheetInfo> cards = new ArrayList<ShoppingSheetInfo>();
		ShoppingSheetInfo card = new ShoppingSheetInfo();
        card.setAmountMoney("99.51");
        card.setAutoId(1);
        card.setBankId(12);
        card.setBillId(1);
        card.setCardNo("8888");
        card.setCategoryId(6);
        card.setCategoryName("生活");
        card.setSheetType(-1);
        card.setCurrencySymbol("￥");
        card.setCurrencyType(1);
        card.setDescription("支付宝-充值");
        card.setDiscountTag("2013-11-03");
        card.setTransDate("2013-11-03");
        card.setCategoryIconResId(CategoryIcons.getCategoryIconRes(card.getCategoryId()));
        ShoppingSheetInfo card1 = new ShoppingSheetInfo();
        card1.setAmountMoney("150.51");
        card1.setAutoId(2);
        card1.setBankId(12);
        card1.setBillId(1);
        card1.setCardNo("8888");
        card1.setCategoryId(3);
        card1.setCategoryName("玩乐");
        card1.setSheetType(-1);
        card1.setCurrencySymbol("￥");
        card1.setCurrencyType(1);
        card1.setDescription("杭州万达国际影城");
        card1.setDiscountTag("2013-11-11");
        card1.setTransDate("2013-11-11");
        card1.setCategoryIconResId(CategoryIcons.getCategoryIconRes(card1.getCategoryId()));
        ShoppingSheetInfo card2 = new ShoppingSheetInfo();
        card2.setAmountMoney("800.51");
        card2.setAutoId(3);
        card2.setBankId(12);
        card2.setBillId(1);
        card2.setCardNo("8888");
        card2.setCategoryId(5);
        card2.setCategoryName("网购");
        card2.setSheetType(-1);
        card2.setCurrencySymbol("￥");
        card2.setCurrencyType(1);
        card2.setDescription("支付宝-Tmall");
        card2.setDiscountTag("2013-11-11");
        card2.setTransDate("2013-11-11");
        card2.setCategoryIconResId(CategoryIcons.getCategoryIconRes(card2.getCategoryId()));
        ShoppingSheetInfo card3 = new ShoppingSheetInfo();
        card3.setAmountMoney("320.51");
        card3.setAutoId(4);
        card3.setBankId(12);
        card3.setBillId(1);
        card3.setCardNo("8888");
        card3.setCategoryId(4);
        card3.setCategoryName("购物");
        card3.setSheetType(-1);
        card3.setCurrencySymbol("￥");
        card3.setCurrencyType(1);
        card3.setDescription("银泰百货有限公司");
        card3.setDiscountTag("2013-11-15");
        card3.setTransDate("2013-11-15");
        card3.setCategoryIconResId(CategoryIcons.getCategoryIconRes(card3.getCategoryId()));
        ShoppingSheetInfo card4 = new ShoppingSheetInfo();
        card4.setAmountMoney("253.51");
        card4.setAutoId(5);
        card4.setBankId(12);
        card4.setBillId(1);
        card4.setCardNo("8888");
        card4.setCategoryId(2);
        card4.setCategoryName("吃喝");
        card4.setSheetType(-1);
        card4.setCurrencySymbol("￥");
        card4.setCurrencyType(1);
        card4.setDescription("外婆家餐饮连锁有限公司");
        card4.setDiscountTag("2013-11-16");
        card4.setTransDate("2013-11-16");
        card4.setCategoryIconResId(CategoryIcons.getCategoryIconRes(card4.getCategoryId()));
        ShoppingSheetInfo card5 = new ShoppingSheetInfo();
        card5.setAmountMoney("593.51");
        card5.setAutoId(6);
        card5.setBankId(12);
        card5.setBillId(1);
        card5.setCardNo("8888");
        card5.setCategoryId(1);
        card5.setCategoryName("出行");
        card5.setSheetType(-1);
        card5.setCurrencySymbol("￥");
        card5.setCurrencyType(1);
        card5.setDescription("携程旅游网- 机票订购");
        card5.setDiscountTag("2013-11-18");
        card5.setTransDate("2013-11-18");
        card5.setCategoryIconResId(CategoryIcons.getCategoryIconRes(card5.getCategoryId()));
        ShoppingSheetInfo card6 = new ShoppingSheetInfo();
        card6.setAmountMoney("49.51");
        card6.setAutoId(7);
        card6.setBankId(12);
        card6.setBillId(1);
        card6.setCardNo("8888");
        card6.setCategoryId(3);
        card6.setCategoryName("玩乐");
        card6.setSheetType(-1);
        card6.setCurrencySymbol("￥");
        card6.setCurrencyType(1);
        card6.setDescription("深圳腾讯科技网络有限公司");
        card6.setDiscountTag("2013-11-22");
        card6.setTransDate("2013-11-22");
        card6.setCategoryIconResId(CategoryIcons.getCategoryIconRes(card6.getCategoryId()));
        cards.add(card);
        cards.add(card1);
        cards.add(card2);
        cards.add(card3);
        cards.add(card4);
        cards.add(card5);
        cards.add(card6);
        return cards;
	}
	/**
	 * Builds one demo bill. Its start date comes from the bill date through
	 * DateUtil.getPreviousMonthDate, and currBillMonth matches the prefix that
	 * loadBillsWithCurrency would derive.
	 */
	public static List<StoredBillInfo> createSampleBills() {
		List<StoredBillInfo> bills = new ArrayList<StoredBillInfo>();
		StoredBillInfo bill = new StoredBillInfo();
        bill.setUbId(-1);
        bill.setBankId(12);
        bill.setBillDate("2014-01-03");
        bill.setBillId(1l);
        bill.setBillStartDate(DateUtil.getPreviousMonthDate("2014-01-03"));
        bill.setCardNums("8888");
        bill.setCashLimit(5000.0);
        bill.setCreditLimit(10000.0);
        bill.setCurrencyType(2);
        bill.setCurrTotalBalance(2249.06);
        bill.setIntegral(0);
        bill.setLastBalance(0.0);
        bill.setLastPayment(0.0);
        bill.setMailId(0l);
        bill.setMinPayment(224.89999389648438);
        bill.setNewBalance(2249.06);
        bill.setNewCharges(2014.510009765625);
        bill.setOutBillId("0000000");
        bill.setPaymentDueDate("2014/01/28");
        bill.setReturnAmount(2014.510009765625);
        bill.setReturnState(0);
        bill.setCurrBillMonth("2014-01");
        bills.add(bill);
		return bills;
	}
	/**
	 * Returns the bill's rows straight from the DAO, without the formatting and category
	 * resolution that loadCardsWithDetails applies.
	 */
	public static List<ShoppingSheetInfo> queryCards(Context context, long billId) {
		return ShoppingSheetTransactionDao.queryBillItems(context, billId);
	}
	/**
	 * Counts rows with the same card-number and bill filter that loadCardsWithDetails uses.
	 */
	public static int countCards(Context context, String cardNums, long billId) {
		return ShoppingSheetTransactionDao.countShoppingSheet(context, cardNums, billId);
	}
	/**
	 * Loads the user card's bills and sets currTotalBalance and currBillMonth on each one; a null
	 * DAO result is returned as null.
	 */
	public static List<StoredBillInfo> loadBillsWithCurrency(Context context, long ubId) {
		List<StoredBillInfo> bills = BillDao.getBillsByUbId(context, ubId);
		if (bills == null) {
			return bills;
		}
		for (StoredBillInfo bill : bills) {
			// 外币金额折算成人民币后计入总额
			double minPayMentRMB = bill.getNewBalance();
			if (bill.getUsdNewBalance() != 0) {
				CurrencyType currency = null;
				int currencyType = bill.getCurrencyType();
				// Currency types up to 2 are treated as USD; higher ids are looked up, and an
				// unknown id falls back to RMB.
				if (currencyType <= 2) {
					currency = CurrencyType.CURRENCY_USD;
				} else {
					currency = CurrencyType.fromId(currencyType);
				}
				if (currency == null) {
					// With the RMB fallback, the rate ratio is 1, so the foreign balance is added
					// unchanged.
					currency = CurrencyType.CURRENCY_RMB;
				}
				// With an RMB rate of 6.0 and a currency rate of 1.0, a balance of 10 adds 60.
				minPayMentRMB += CurrencyType.CURRENCY_RMB.getRate() * bill.getUsdNewBalance() / currency.getRate();
			}
			bill.setCurrTotalBalance(minPayMentRMB);
			// The month is everything before the last dash, so a yyyy-MM-dd bill date gives
			// yyyy-MM. A date with no dash is used whole, and a null date leaves the month
			// untouched.
			String date = bill.getBillDate();
			if (date != null) {
				int index = date.lastIndexOf("-");
				if (index != -1) {
					bill.setCurrBillMonth(date.substring(0, index));
				} else {
					bill.setCurrBillMonth(date);
				}
			}
		}
		return bills;
	}

	/**
	 * Loads the remark rows for the card's bill date and resolves each row's category to its
	 * top-level one. Returns null when the query does, and unprocessed rows when no categories
	 * load.
	 */
	public static List<ShoppingSheetRemark> loadInstallmentItems(Context context, UserBankInfo userBank) {
		String date = userBank.getBillDate();
		// Reformatting with the same input and output pattern normalizes the bill date before it
		// is used as the query key.
		date = DateUtils.reformatDate(date, DateUtils.dateFormat, DateUtils.dateFormat);
		List<ShoppingSheetRemark> cards = ShoppingSheetRemarkDb.queryByUbIdAndDate(context, userBank.getUbId(), date);

		if (cards == null) {
			return null;
		}
		List<CategoryInfo> categories = CategoryDbUtil.loadCategories(context);
		if (categories == null) {
			return cards;
		}
		Map<Integer, CategoryInfo> categoryMap = new HashMap<Integer, CategoryInfo>();
		for (CategoryInfo categoryInfo : categories) {
			categoryMap.put(categoryInfo.getCategoryId(), categoryInfo);
		}
		for (int i = 0;i < cards.size();i++) {
			ShoppingSheetRemark card = cards.get(i);
			// Unlike loadCardsWithDetails, there is no custom category override here.
			int categoryId = card.getCategoryId();
			int type = 50;
			// 计算category name
			CategoryInfo category = categoryMap.get(categoryId);
			if (category != null) {
				if (category.getParentId() != -1) {
					categoryId = category.getParentId();
				}
			} else {
				// Unknown ids become 50 and get the unknown_category name.
				categoryId = type;
			}
			card.setCategoryName(category == null ? context.getResources().getString(R.string.unknown_category) : category.getCategoryName());
			if (category != null && category.getParentId() != -1) {
				CategoryInfo parent = categoryMap.get(category.getParentId());
				if (parent != null) {
					card.setCategoryName(parent.getCategoryName());
				}
			}
			// 回写大类id
			card.setCategoryId(categoryId);
		}
		return cards;
	}
}
