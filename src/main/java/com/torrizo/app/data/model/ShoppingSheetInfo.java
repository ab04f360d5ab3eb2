/*
 * Mutable record for one transaction line of a bill: ids linking it to a bill and bank, card and
 * merchant details, the amount as text plus a separate double amount, category, remark and mood
 * fields, and date parts held apart from the transaction date string. It computes nothing; each
 * field is stored and returned as given. Several fields can only be set, or only read, through
 * this class, and toString prints most but not all of them.
 */
package com.torrizo.app.data.model;

public class ShoppingSheetInfo {
	
	/**
	 * Starts at -1, so a record whose sheet type was never set reports -1 rather than 0.
	 */
	private int sheetType = -1;
	
	private long autoId; // 账单明细Id
	private long billId; // 账单Id
	private int bankId;
	private String bankName;
	private String cardNo;
	private String transDate;
	private String transAddr;
	private String description;
	private int currencyType; // 货币类型
	/**
	 * Kept as text and never parsed or validated here, unlike rmbAmount, which is a double set
	 * independently.
	 */
	private String amountMoney; // 消费金额
	private String currencySymbol;
	private int categoryId; // 分类Id
	private int customCategoryId; // 自定义分类Id
	private String categoryName; // 消费种类
	private int categoryIconResId;
	/**
	 * Integer flag with a setter only; its value surfaces only in toString.
	 */
	private int hasRemark; // 是否有备注信息
	private String storeName; // 门店名称
	private String remark; // 备注
	private int moodId; // 心情Id
	private int consumptionType; // 消费类型
	/**
	 * Written through setIsStar and shown only in toString; there is no getter here.
	 */
	private int isStar; // 是否星标
	/**
	 * discount and discountKeyword have no accessors in this class and are visible only through
	 * toString.
	 */
	private int discount; // 金额是否打折
	private String discountKeyword;
	private String discountTag;
	
	/**
	 * year, month and day are set one by one and nothing here derives them from transDate, so the
	 * two can disagree if callers fill them differently.
	 */
	private int year; // 年
	private int month; // 月
	private int day; // 日
	private int weekDay; // 一周的第几天
	/**
	 * Set through setStartLevel and, like weekDay, otherwise reached only via toString.
	 */
	private int startLevel;
	/**
	 * Typed as EmptyModel; this class only stores it and prints it in toString, and offers no
	 * accessor.
	 */
	private EmptyModel weatherInfo; // 天气信息
	
	private double rmbAmount;
	/**
	 * A separate field from description with its own getter and setter; toString prints
	 * description, not this one.
	 */
	private String discription;
	/**
	 * Has a getter but no setter here, so it reads 0 unless filled by other means.
	 */
	private int shoppingSheetId;
	/**
	 * Holds whatever setPostDate receives; it has no getter here and toString leaves it out.
	 */
	private String postDate; // 人民币金额

	public int getSheetType() {
		return sheetType;
	}

	public void setSheetType(int sheetType) {
		this.sheetType = sheetType;
	}
	
	public long getAutoId() {
		return autoId;
	}

	public void setAutoId(long autoId) {
		this.autoId = autoId;
	}

	public long getBillId() {
		return billId;
	}

	public void setBillId(long billId) {
		this.billId = billId;
	}

	public int getBankId() {
		return bankId;
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getTransAddr() {
		return transAddr;
	}

	public void setTransAddr(String transAddr) {
		this.transAddr = transAddr;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(int currencyType) {
		this.currencyType = currencyType;
	}

	public String getAmountMoney() {
		return amountMoney;
	}

	public void setAmountMoney(String amountMoney) {
		this.amountMoney = amountMoney;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	
	public int getCustomCategoryId() {
		return customCategoryId;
	}

	public void setCustomCategoryId(int customCategoryId) {
		this.customCategoryId = customCategoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setHasRemark(int hasRemark) {
		this.hasRemark = hasRemark;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getMoodId() {
		return moodId;
	}

	public void setMoodId(int moodId) {
		this.moodId = moodId;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public void setCurrencySymbol(String symbol) {
		this.currencySymbol = symbol;
	}

	public int getCategoryIconResId() {
		return categoryIconResId;
	}

	public void setCategoryIconResId(int resId) {
		this.categoryIconResId = resId;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}
	
	public void setStartLevel(int startLevel) {
		this.startLevel = startLevel;
	}

	public void setWeekDay(int weekDay) {
		this.weekDay = weekDay;
	}

	public void setIsStar(int isStar) {
		this.isStar = isStar;
	}

	public double getRmbAmount() {
		return rmbAmount;
	}

	public void setRmbAmount(double rmbAmount) {
		this.rmbAmount = rmbAmount;
	}

	
	public int getConsumptionType() {
		return consumptionType;
	}

	public void setConsumptionType(int consumptionType) {
		this.consumptionType = consumptionType;
	}

	public String getDiscountTag() {
		return discountTag;
	}

	public void setDiscountTag(String discountTag) {
		this.discountTag = discountTag;
	}

	/**
	 * Omits sheetType, discountTag, discription, shoppingSheetId and postDate.
	 */
	@Override
	public String toString() {
		return "ShoppingSheetInfo [autoId=" + autoId + ", billId=" + billId
				+ ", bankId=" + bankId + ", bankName=" + bankName + ", cardNo="
				+ cardNo + ", transDate=" + transDate + ", transAddr="
				+ transAddr + ", desciption=" + description
				+ ", currencyType=" + currencyType + ", amountMoney="
				+ amountMoney + ", currencySymbol=" + currencySymbol
				+ ", categoryId=" + categoryId + ", customCategoryId=" + customCategoryId
				+ ", categoryName=" + categoryName + ", categoryIconResId="
				+ categoryIconResId + ", hasRemark=" + hasRemark
				+ ", storeName=" + storeName + ", remark=" + remark
				+ ", moodId=" + moodId + ", consumptionType=" + consumptionType
				+ ", isStar=" + isStar + ", discount=" + discount
				+ ", discountKeyword=" + discountKeyword + ", year=" + year
				+ ", month=" + month + ", day=" + day + ", weekDay=" + weekDay
				+ ", startLevel=" + startLevel + ", weatherInfo="
				+ weatherInfo + ", rmbAmount=" + rmbAmount + "]";
	}

	

	public String getDiscription() {
		return discription;
	}

	public int getShoppingSheetId() {
		return shoppingSheetId;
	}

	public void setPostDate(String postDate) {
		this.postDate = postDate;
	}

	public void setDiscription(String discription) {
		this.discription = discription;
	}
}
