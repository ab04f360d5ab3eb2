/*
 * Models one card transaction as mostly string fields and passes it between components as a
 * Parcelable. The Parcel constructor must read exactly what writeToParcel writes, in the same
 * order, and UnionpayShoppingCreator calls that constructor. Many getters add fallbacks, swapping
 * blank text for the placeholder 未知 or for a caller's default, while amount, bankId and transTime
 * are parsed on demand with fixed results on failure. equals and hashCode rely on cardCode alone,
 * and isDueWithin combines queryState with the parsed transaction time.
 */
package com.torrizo.app.data.model.unionpay;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 刷卡消费 Model.
 *
 */
@SuppressLint("SimpleDateFormat")
public class UnionpayShopping implements Parcelable {
	
	/**
	 * One formatter is shared by every instance, and transTime must follow this pattern, with a
	 * 24-hour clock, for getTransDate to parse it.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private String recordId; // 原id
	private String autoId;
	private String userId;
	private String unionPayBssId;
	/**
	 * Kept as text; getBankIdAsInteger converts it and returns -1 when that fails.
	 */
	private String bankId;
	/**
	 * cardCode alone decides equals and hashCode.
	 */
	private String cardCode;
	private String merchantCode;
	private String terminalCode;
	private String merchantType;
	private String merchantAddress;
	/**
	 * Kept as text; getAmountValue converts it to a double on each call.
	 */
	private String amount;
	/**
	 * Text in the dateFormat pattern, which getTransDate and isDueWithin parse on demand.
	 */
	private String transTime;
	private String createTime;
	private String lastModifyTime;
	private String merchantName;
	private String remark;
	private String category;
	private String subCategory;
	private int sortIndex;
	private String cardName;
	private String displayName;
	private String displayAddress;
	private String bankName;
	/**
	 * Read by getCardDescription, where 1 and 2 pick different card labels and any other value
	 * adds none.
	 */
	private int cardKind;
	private String transNo;
	private String cityName;
	/**
	 * isDueWithin only counts records whose value is 1 or less.
	 */
	private int queryState;
	/**
	 * This field and the ones after it down to id are not part of writeToParcel, so they come back
	 * unset after a Parcel round trip.
	 */
	private String cardNo;
	private String custMcaddress;
	private String custMcname;
	private int ioType;
	private int isNew;
	private String nameOnCard;
	private String tailNumber;
	private String totalAmount;
	private String tradeCode;
	private String upBssId;
	private String id;
	
	
	
	public int getSortIndex() {
		return sortIndex;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public String getCityName() {
		return cityName;
	}
	
	public int getQueryState() {
		return queryState;
	}

	public void setQueryState(int queryState) {
		this.queryState = queryState;
	}

	/**
	 * Returns true when queryState is 1 or less and the parsed transaction time falls after
	 * midnight of the day that lies days ahead. With days = 3 the cutoff is 00:00:00 three days
	 * from now, so a transaction at 08:00 that day returns true and one on the day before returns
	 * false.
	 */
	public boolean isDueWithin(int days) {
		if (queryState <= 1) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, days);
			Date date = c.getTime();
			// Zeroing the hours, minutes and seconds moves the cutoff to the start of that day;
			// the milliseconds from the current clock stay in place.
			date.setHours(0);
			date.setMinutes(0);
			date.setSeconds(0);
			// If transTime does not parse, getTransDate returns null and the transaction is not due.
			Date transDate = getTransDate();
			if (transDate != null && date.before(transDate))
				return true;
		}
		return false;
	}
	
	/**
	 * Parses transTime with the shared formatter; a ParseException is printed and yields null,
	 * which callers such as isDueWithin must check for.
	 */
	public Date getTransDate() {
		Date date = null;
		try {
			date = new Date(dateFormat.parse(transTime).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public String getCityNameOrUnknown() {
		// Blank means null or zero length by TextUtils.isEmpty, and such a city name is replaced
		// by the placeholder 未知.
		return !TextUtils.isEmpty(cityName) ? cityName : "未知";
	}
	
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	
	public String getDisplayNameOrDefault(String defaultValue) {
		// Returns defaultValue both when displayName is blank and when it already holds the
		// placeholder 未知, so a stored placeholder never passes through.
		return (!TextUtils.isEmpty(displayName) && !displayName.equals("未知")) ? displayName : defaultValue;
	}
	
	@Deprecated
	public String getDisplayName() {
		// Falls back to the category field, which may itself be null.
		return !TextUtils.isEmpty(displayName) ? displayName : getCategory();
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	
	public String getDisplayAddressOrDefault(String defaultValue) {
		// Same rule as getDisplayNameOrDefault: a blank address or one equal to 未知 gives
		// defaultValue.
		return (!TextUtils.isEmpty(displayAddress) && !displayAddress.equals("未知")) ? displayAddress : defaultValue;
	}
	
	@Deprecated
	public String getDisplayAddress() {
		// Falls back to the merchant address, and to 未知 when that is blank too, so this never
		// returns null or a zero-length string.
		return !TextUtils.isEmpty(displayAddress) ? displayAddress : getMerchantAddressOrUnknown();
	}
	
	public void setDisplayAddress(String displayAddress) {
		this.displayAddress = displayAddress;
	}

	public String getSubCategory() {
		return subCategory;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public String getCardNameOrUnknown() {
		return !TextUtils.isEmpty(cardName) ? cardName : "未知";
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getRemarkOrDefault(String defaultValue) {
		// Only null triggers the default here, and an empty remark is returned as is, unlike the
		// TextUtils checks in the other getters.
		return remark != null ? remark : defaultValue;
	}


	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public String getMerchantName() {
		return merchantName;
	}

	public String getMerchantNameOrUnknown() {
		return !TextUtils.isEmpty(merchantName) ? merchantName : "未知";
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getAutoId() {
		return autoId;
	}

	public void setAutoId(String autoId) {
		this.autoId = autoId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUnionPayBssId() {
		return unionPayBssId;
	}

	public void setUnionPayBssId(String unionPayBssId) {
		this.unionPayBssId = unionPayBssId;
	}

	public String getBankId() {
		return bankId;
	}
	
	public Integer getBankIdAsInteger() {
		// Returns the parsed bankId, or -1 when it is null, not a whole number or out of int
		// range: "12" gives 12, while "12a" and "99999999999" give -1. Any exception is caught and
		// printed.
		int bankId = -1;
		try {
			bankId = Integer.valueOf(this.bankId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public String getTerminalCode() {
		return terminalCode;
	}

	public void setTerminalCode(String terminalCode) {
		this.terminalCode = terminalCode;
	}

	public String getMerchantType() {
		return merchantType;
	}
	
	public String getMerchantTypeOrUnknown() {
		return !TextUtils.isEmpty(merchantType) ? merchantType : "未知";
	}

	public void setMerchantType(String merchantType) {
		this.merchantType = merchantType;
	}

	public String getMerchantAddressOrUnknown() {
		return !TextUtils.isEmpty(merchantAddress) ? merchantAddress : "未知";
	}

	public void setMerchantAddress(String merchantAddress) {
		this.merchantAddress = merchantAddress;
	}

	public String getAmount() {
		return amount;
	}

	public double getAmountValue() {
		// Parses amount as a double and falls back to 0.0 when it is null or not numeric: "12.50"
		// gives 12.5 and "abc" gives 0.0.
		double amount = 0.00d;
		try {
			amount = Double.valueOf(this.amount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return amount;
	}
	
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}



	public int getCardKind() {
		return cardKind;
	}

	public void setCardKind(int cardKind) {
		this.cardKind = cardKind;
	}

	public String getCardDescription() {
		// Builds a label from the merchant name (or 未知) and cardName, adding 信用卡 followed by a
		// space for kind 1 and 借记卡 with no space for kind 2. cardName is appended directly, so a
		// null one shows as the text null.
		if (cardKind == 1) {
			return getMerchantNameOrUnknown() + "信用卡 " + cardName;
		} else if (cardKind == 2) {
			return getMerchantNameOrUnknown() + "借记卡" + cardName;
		} else {
			return getMerchantNameOrUnknown() + cardName;
		}
	}
	
	public String getTransNo() {
		return transNo;
	}

	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}

	@Override
	public String toString() {
		// Lists only the first fourteen fields, recordId through lastModifyTime, and leaves out
		// the display, category and card fields.
		return "UnionpayShopping [_Id=" + recordId + ", autoId=" + autoId + ", userId=" + userId + ", unionPayBssId="
				+ unionPayBssId + ", bankId=" + bankId + ", cardCode=" + cardCode + ", merchantCode="
				+ merchantCode + ", terminalCode=" + terminalCode + ", merchantType=" + merchantType + ", merchantAddress="
				+ merchantAddress + ", amount=" + amount + ", transTime=" + transTime + ", createTime=" + createTime
				+ ", lastModifyTime=" + lastModifyTime + "]";
	}

	/**
	 * Used when a record is built field by field through setters; every field starts at null or 0.
	 */
	public UnionpayShopping() {}
	
	/**
	 * Reads twenty-four strings and then cardKind, queryState and sortIndex, mirroring
	 * writeToParcel exactly; inserting a field in one place without the other shifts every value
	 * after it.
	 */
	public UnionpayShopping(Parcel p) {
		recordId = p.readString();
		autoId = p.readString();
		userId = p.readString();
		unionPayBssId = p.readString();
		bankId = p.readString();
		cardCode = p.readString();
		merchantCode = p.readString();
		terminalCode = p.readString();
		merchantType = p.readString();
		merchantAddress = p.readString();
		amount = p.readString();
		transTime = p.readString();
		createTime = p.readString();
		lastModifyTime = p.readString();
		merchantName = p.readString();
		remark = p.readString();
		category = p.readString();
		subCategory = p.readString();
		cardName = p.readString();
		displayName = p.readString();
		displayAddress = p.readString();
		bankName = p.readString();
		transNo = p.readString();
		cityName = p.readString();
		cardKind = p.readInt();
		queryState = p.readInt();
		sortIndex = p.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must stay in step with the Parcel constructor, string for string and int for int.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(recordId);
		dest.writeString(autoId);
		dest.writeString(userId);
		dest.writeString(unionPayBssId);
		dest.writeString(bankId);;
		dest.writeString(cardCode);
		dest.writeString(merchantCode);
		dest.writeString(terminalCode);
		dest.writeString(merchantType);
		dest.writeString(merchantAddress);
		dest.writeString(amount);
		dest.writeString(transTime);
		dest.writeString(createTime);
		dest.writeString(lastModifyTime);
		dest.writeString(merchantName);
		dest.writeString(remark);
		dest.writeString(category);
		dest.writeString(subCategory);
		dest.writeString(cardName);
		dest.writeString(displayName);
		dest.writeString(displayAddress);
		dest.writeString(bankName);
		dest.writeString(transNo);
		dest.writeString(cityName);
		dest.writeInt(cardKind);
		dest.writeInt(queryState);
		dest.writeInt(sortIndex);
	}
	
	/**
	 * UnionpayShoppingCreator builds instances by calling the Parcel constructor.
	 */
	public static final Parcelable.Creator<UnionpayShopping> CREATOR = new UnionpayShoppingCreator();

	@Override
	public int hashCode() {
		// Hashes cardCode alone, which matches equals; records with a null cardCode all hash to 0.
		return cardCode == null ? 0 : cardCode.hashCode();
	}

	/**
	 * Equality uses cardCode only, and no record with a null cardCode is equal to anything, itself
	 * included. A non-UnionpayShopping argument is never equal.
	 */
	@Override
	public boolean equals(Object o) {
		return !(cardCode == null || !(o instanceof UnionpayShopping)) && (cardCode.equals(((UnionpayShopping) o).getCardCode()));
	}
	

	public String getCardNo() {
		return cardNo;
	}

	public String getCustMcaddress() {
		return custMcaddress;
	}

	public String getCustMcname() {
		return custMcname;
	}

	public int getIoType() {
		return ioType;
	}

	public int getIsNew() {
		return isNew;
	}

	public String getMerchantAddress() {
		return merchantAddress;
	}

	public String getNameOnCard() {
		return nameOnCard;
	}

	public String getTailNumber() {
		return tailNumber;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public String getUpBssId() {
		return upBssId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCustMcaddress(String custMcaddress) {
		this.custMcaddress = custMcaddress;
	}

	public void setCustMcname(String custMcname) {
		this.custMcname = custMcname;
	}

	public void setUpBssId(String upBssId) {
		this.upBssId = upBssId;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setTailNumber(String tailNumber) {
		this.tailNumber = tailNumber;
	}

	public void setNameOnCard(String nameOnCard) {
		this.nameOnCard = nameOnCard;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public void setIoType(int ioType) {
		this.ioType = ioType;
	}
}
