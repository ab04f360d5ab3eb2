/*
 * Gson-mapped record of one bill transaction: each annotation binds a snake_case JSON key to a
 * camelCase field, and the class only stores and exposes values through plain getters and setters.
 * The boxed Long ids can be null when their key is missing, while the int and double fields fall
 * back to 0.
 */
package com.torrizo.app.cardmanager.model;

public class BillTransaction {

	/**
	 * Boxed Long, so a missing auto_id leaves null here; assigning getAutoId() to a primitive long
	 * then throws NullPointerException.
	 */
	@com.google.gson.annotations.SerializedName("auto_id")
	private Long autoId;

	/**
	 * Kept as the raw JSON string; no month or date parsing happens in this class.
	 */
	@com.google.gson.annotations.SerializedName("bill_month")
	private String billMonth;

	/**
	 * Boxed like autoId, so it is null when bill_id is absent.
	 */
	@com.google.gson.annotations.SerializedName("bill_id")
	private Long billId;

	@com.google.gson.annotations.SerializedName("card_id")
	private Long cardId;

	@com.google.gson.annotations.SerializedName("card_num")
	private String cardNum;

	/**
	 * Both dates stay as unparsed strings, so any comparison or sorting on them depends on the
	 * format the server sends.
	 */
	@com.google.gson.annotations.SerializedName("post_date")
	private String postDate;

	@com.google.gson.annotations.SerializedName("trans_date")
	private String transDate;

	/**
	 * Stored as a bare int code with no mapping in this class; 0 when the key is absent.
	 */
	@com.google.gson.annotations.SerializedName("currency_type")
	private int currencyType;// 货币类型
	// 交易金额
	@com.google.gson.annotations.SerializedName("amount_money")
	private double amountMoney;
	// 交易结余
	@com.google.gson.annotations.SerializedName("balance")
	private double balance;
	// 交易方式
	@com.google.gson.annotations.SerializedName("trans_method")
	private String transMethod;
	// 交易渠道
	@com.google.gson.annotations.SerializedName("trans_channel")
	private String transChannel;
	// 交易描述
	@com.google.gson.annotations.SerializedName("description")
	private String description;
	// 备注
	@com.google.gson.annotations.SerializedName("remark")
	private String remark;
	// 对方卡号
	@com.google.gson.annotations.SerializedName("opposite_card_no")
	private String oppositeCardNo;
	// 对方姓名
	@com.google.gson.annotations.SerializedName("name_on_opposite_card")
	private String nameOnOppositeCard;
	// 排序
	@com.google.gson.annotations.SerializedName("order_index")
	private int orderIndex;

	/**
	 * Defaults to 0 when category_id is missing from the JSON.
	 */
	@com.google.gson.annotations.SerializedName("category_id")
	private int categoryId;
	
	// 附加ID
	private Long extraId;

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public Long getAutoId() {
		return autoId;
	}

	public void setAutoId(Long autoId) {
		this.autoId = autoId;
	}

	public String getBillMonth() {
		return billMonth;
	}

	public void setBillMonth(String billMonth) {
		this.billMonth = billMonth;
	}

	public Long getBillId() {
		return billId;
	}

	public void setBillId(Long billId) {
		this.billId = billId;
	}

	public Long getCardId() {
		return cardId;
	}

	public void setCardId(Long cardId) {
		this.cardId = cardId;
	}

	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public String getPostDate() {
		return postDate;
	}

	public void setPostDate(String postDate) {
		this.postDate = postDate;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public int getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(int currencyType) {
		this.currencyType = currencyType;
	}

	/**
	 * Amounts and balances are doubles, so summing many of them can pick up binary rounding, as
	 * 0.1 + 0.2 gives 0.30000000000000004.
	 */
	public double getAmountMoney() {
		return amountMoney;
	}

	public void setAmountMoney(double amountMoney) {
		this.amountMoney = amountMoney;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public String getTransMethod() {
		return transMethod;
	}

	public void setTransMethod(String transMethod) {
		this.transMethod = transMethod;
	}

	public String getTransChannel() {
		return transChannel;
	}

	public void setTransChannel(String transChannel) {
		this.transChannel = transChannel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOppositeCardNo() {
		return oppositeCardNo;
	}

	public void setOppositeCardNo(String oppositeCardNo) {
		this.oppositeCardNo = oppositeCardNo;
	}

	public String getNameOnOppositeCard() {
		return nameOnOppositeCard;
	}

	public void setNameOnOppositeCard(String nameOnOppositeCard) {
		this.nameOnOppositeCard = nameOnOppositeCard;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	/**
	 * extraId has no SerializedName, so Gson matches it by its field name under whatever naming
	 * policy it uses; it stays null until set or read.
	 */
	public Long getExtraId() {
		return extraId;
	}

	public void setExtraId(Long extraId) {
		this.extraId = extraId;
	}
}
