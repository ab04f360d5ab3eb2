/*
 * Local model of one user card: Gson fills the annotated fields, while the transient cache fields
 * and engineState are left out of JSON and Java serialization. Helpers derive an image storage key
 * from autoId, cardType, side and the image URL's hash, and resolve it to an existing local file
 * path. Other checks classify the card by login state, type, bank and bound account, pick a usable
 * card number, and produce the sort key CardComparator orders by.
 */
package com.torrizo.app.cardmanager.model;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.image.FileStorage;

import java.io.File;
import java.io.Serializable;
import java.util.Set;

/**
 * 用户的卡片、银行卡模型
 * 
 */
public class Card implements Serializable, Cloneable {

	// 银行卡卡号最小长度
	public static int minCardNumLength = 14;

	public static int maxFieldLength = 20;

	// 自增ID
	@com.google.gson.annotations.SerializedName("autoId")
	public long autoId;

	// 用户ID
	@com.google.gson.annotations.SerializedName("userId")
	public long userId;

	// 卡ID
	@com.google.gson.annotations.SerializedName("cardId")
	public long cardId;

	// 银行ID
	@com.google.gson.annotations.SerializedName("bankId")
	public long bankId;

	@com.google.gson.annotations.SerializedName("ubId")
	public long ubId;

	// 卡类型 信用卡:1, 储蓄卡:2
	@com.google.gson.annotations.SerializedName("cardType")
	public int cardType;

	// 卡号
	@com.google.gson.annotations.SerializedName("cardNum")
	public String cardNum;

	// 全卡号
	@com.google.gson.annotations.SerializedName("fullCardNum")
	public String fullCardNum;

	// 卡上名字
	@com.google.gson.annotations.SerializedName("nameOnCard")
	public String nameOnCard = "";

	// 卡正面图片URL
	@com.google.gson.annotations.SerializedName("cardFrontSideURL")
	public String cardFrontSideUrl;

	// 卡背面图片URL
	@com.google.gson.annotations.SerializedName("cardBackSideURL")
	public String cardBackSideUrl;

	// 卡状态
	@com.google.gson.annotations.SerializedName("status")
	public int status;
	
	// 余额
	@com.google.gson.annotations.SerializedName("balance")
	public double balance;

	// 信用卡额度
	@com.google.gson.annotations.SerializedName("creditLimit")
	public double creditLimit;

	// 信用卡年费
	@com.google.gson.annotations.SerializedName("cardFee")
	public double cardFee;

	// 信用卡有效期
	@com.google.gson.annotations.SerializedName("expiryDate")
	public String expiryDate;

	// 信用卡账单日期
	@com.google.gson.annotations.SerializedName("billDate")
	public String billDate;

	// 取现额度
	@com.google.gson.annotations.SerializedName("cardLimit")
	public double cardLimit;

	// 银行名称
	@com.google.gson.annotations.SerializedName("opeingBank")
	public String openingBank;

	// 账户ID
	@com.google.gson.annotations.SerializedName("accountId")
	public long accountId;

	// 线路ID
	@com.google.gson.annotations.SerializedName("lineId")
	public long lineId;

	// 使用者ID
	@com.google.gson.annotations.SerializedName("peopleId")
	public long peopleId;

	// 上次登录状态
	@com.google.gson.annotations.SerializedName("lastLoginState")
	public int lastLoginState;

	// 上次登录时间
	@com.google.gson.annotations.SerializedName("lastLoginTime")
	public String lastLoginTime;

	// 上次登录信息
	@com.google.gson.annotations.SerializedName("lastLoginMsg")
	public String lastLoginMsg;

	// 创建时间
	@com.google.gson.annotations.SerializedName("createTime")
	public String createTime;

	// 最后修改时间
	@com.google.gson.annotations.SerializedName("lastModifyTime")
	public String lastModifyTime;

	@com.google.gson.annotations.SerializedName("extBankName")
	public String extBankName;

	// caching sort key
	public transient long cachedSortKey;

	/**
	 * Transient, so a card read from JSON or deserialized starts with 0.0 here.
	 */
	public transient double cachedAmount;

	/**
	 * transient attribute, not to be applied to / from json
	 */
	public transient EngineState engineState;

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public long getAutoId() {
		return autoId;
	}

	public void setAutoId(long autoId) {
		this.autoId = autoId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getCardId() {
		return cardId;
	}

	public void setCardId(long cardId) {
		this.cardId = cardId;
	}

	public long getBankId() {
		return bankId;
	}

	public void setBankId(long bankId) {
		this.bankId = bankId;
	}

	public long getUbId() {
		return ubId;
	}

	public void setUbId(long ubId) {
		this.ubId = ubId;
	}

	public int getCardType() {
		return cardType;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public String getFullCardNum() {
		return fullCardNum;
	}

	public void setFullCardNum(String fullCardNum) {
		this.fullCardNum = fullCardNum;
	}

	public String getNameOnCard() {
		return nameOnCard;
	}

	public void setNameOnCard(String nameOnCard) {
		this.nameOnCard = nameOnCard;
	}

	public String getCardFrontSideUrl() {
		return cardFrontSideUrl;
	}

	public void setCardFrontSideUrl(String cardFrontSideUrl) {
		this.cardFrontSideUrl = cardFrontSideUrl;
	}

	public String getCardBackSideUrl() {
		return cardBackSideUrl;
	}

	public void setCardBackSideUrl(String cardBackSideUrl) {
		this.cardBackSideUrl = cardBackSideUrl;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public double getCreditLimit() {
		return creditLimit;
	}

	public void setCreditLimit(double creditLimit) {
		this.creditLimit = creditLimit;
	}

	public double getCardFee() {
		return cardFee;
	}

	public void setCardFee(double cardFee) {
		this.cardFee = cardFee;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getBillDate() {
		return billDate;
	}

	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}

	public double getCardLimit() {
		return cardLimit;
	}

	public void setCardLimit(double cardLimit) {
		this.cardLimit = cardLimit;
	}

	public String getOpeningBank() {
		return openingBank;
	}

	public void setOpeningBank(String openingBank) {
		this.openingBank = openingBank;
	}

	public long getAccountId() {
		return accountId;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public long getLineId() {
		return lineId;
	}

	public void setLineId(long lineId) {
		this.lineId = lineId;
	}

	public long getPeopleId() {
		return peopleId;
	}

	public void setPeopleId(long peopleId) {
		this.peopleId = peopleId;
	}

	public int getLastLoginState() {
		return lastLoginState;
	}

	public void setLastLoginState(int lastLoginState) {
		this.lastLoginState = lastLoginState;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getLastLoginMsg() {
		return lastLoginMsg;
	}

	public void setLastLoginMsg(String lastLoginMsg) {
		this.lastLoginMsg = lastLoginMsg;
	}

	public String getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}


	/**
	 * Returns the absolute path of the stored image for side 0 or 1, or an empty string when the
	 * file does not exist or any exception occurs during the lookup, so callers test for "" rather
	 * than null.
	 */
	public String getImagePath(int side) {
		String path = "";
		try {
			File file = FileStorage.getFilesFile(
					ZhangdanApplication.getInstance(),
					buildImageKey(side));
			if (file.exists()) {
				path = file.getAbsolutePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}

	/**
	 * 获取卡的图片key
	 * 
	 * @param side
	 *            卡的方向,正面:0 反面:1
	 */
	public String buildImageKey(int side) {

		// Only sides 0 and 1 get a URL hash appended; any other side returns the bare prefix.
		StringBuilder keyStringBuilder = buildImageKeyPrefix(side);

		if (side == 0) {
			if (!TextUtils.isEmpty(this.cardFrontSideUrl)) {
				// The hash ties the key to the current URL, so after the URL changes the image
				// stored under the old key is no longer found. Example: autoId 5, cardType 1, side
				// 0 gives "cm.cardBoxKey.5_1_0" followed by the URL's hash, which may begin with a
				// minus sign.
				keyStringBuilder.append(this.cardFrontSideUrl.hashCode());
			}
		}else if (side == 1){
			if (!TextUtils.isEmpty(this.cardBackSideUrl)) {
				keyStringBuilder.append(this.cardBackSideUrl.hashCode());
			}
		}

		return keyStringBuilder.toString();
	}

	/**
	 * 构造图片路径key前缀
	 * 
	 * @param side
	 *            正面:0 反面:1
	 */
	public StringBuilder buildImageKeyPrefix(int side) {
		// 生成路径时决定了每张卡的正面背面只有一张图片！
		StringBuilder keyStringBuilder = new StringBuilder("cm.cardBoxKey.")
				.append(this.autoId).append("_").append(this.cardType)
				.append("_").append(side);
		// Returns a new builder rather than a string so buildImageKey can append to it; autoId 5,
		// cardType 2, side 1 gives "cm.cardBoxKey.5_2_1".
		return keyStringBuilder;
	}

	/**
	 * 账户是否最后一次登录成功
	 */
	public boolean isLastLoginSuccess() {
		// Any lastLoginState other than 1, including the default 0, counts as not successful.
		return (1 == this.lastLoginState);
	}


	/**
	 * 账户是否是信用卡
	 */
	public boolean isCreditCard() {
		// The name resolves to code 1 through CardTypes, so this is true only for cardType 1.
		return CardTypes.getTypeCode("信用卡") == this.cardType;
	}

	/**
	 * 是否未设置银行ID
	 */
	public boolean isBankUnset() {
		// The primitive field defaults to 0 when absent from JSON, so such cards count as unset.
		return 0L == bankId;
	}

	/**
	 * 银行是否被排除
	 */
	public boolean isBankExcluded() {
		// The set comes from application-wide global state, so the answer for the same card can
		// change between calls.
		Set<Integer> excludeSet = ZhangdanApplication.getInstance()
				.getGlobalState().getExcludedBankIds();
		// A null set means nothing is excluded; bankId is narrowed to int so it can match the
		// Integer entries.
		return (null != excludeSet && excludeSet.contains((int) bankId));
	}

	/**
	 * 该卡是否未绑定账号
	 */
	public boolean hasNoAccount() {
		// Zero or any negative accountId counts as having no bound account.
		return this.accountId <= 0;
	}

	/**
	 * 卡号是否是合法有效的
	 */
	public boolean hasValidCardNum() {
		// Either number qualifies at 14 or more characters; a 4-character cardNum with a
		// 16-character fullCardNum is still valid.
		return (!TextUtils.isEmpty(this.cardNum) && this.cardNum.length() >= minCardNumLength)
				|| (!TextUtils.isEmpty(this.fullCardNum) && this.fullCardNum.length() >= minCardNumLength);
	}

	/**
	 * 获取银行卡号， 优先cardNum， 其次fullCardNum
	 * */
	public String getValidCardNum() {
		// Same tests as hasValidCardNum, so this is non-null exactly when that is true; a
		// 4-character cardNum and 16-character fullCardNum return fullCardNum.
		if (!TextUtils.isEmpty(this.cardNum) && this.cardNum.length() >= minCardNumLength) {
			return this.cardNum;
		} else if (!TextUtils.isEmpty(this.fullCardNum) && this.fullCardNum.length() >= minCardNumLength) {
			return this.fullCardNum;
		}
		// Callers must handle null when neither number reaches the minimum length.
		return null;
	}

	/**
	 * 获取卡的排序key
	 */
	public long getSortKey() {
		// A cachedSortKey of 0 means nothing is cached, so the key becomes autoId * 10 + cardType;
		// autoId 42 with cardType 2 gives 422, ordering cards by autoId and then by type.
		return 0L == cachedSortKey ? this.autoId * 10 + this.cardType : cachedSortKey;
	}

	/**
	 * 克隆一个卡片的数据副本
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies fields one by one, so the copy shares String and engineState
		// references with the original.
		Card card = (Card) super.clone();
		return card;
	}
}
