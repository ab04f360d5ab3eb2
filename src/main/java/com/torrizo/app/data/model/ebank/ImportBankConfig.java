/*
 * Carries sixteen bank settings behind plain getters and setters and lets Android copy them across
 * a Parcel. writeToParcel writes the seven ints and then the nine strings, and the Parcel
 * constructor, reached through the static CREATOR, reads them back in that same sequence. None of
 * the setters checks its input.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

public class ImportBankConfig implements Parcelable {
	
	private int bankId;
	private String bankName;
	private String bankCode;
	private String bankDesc;
	private int cardType;
	private String bankUrl;
	private int loginModel;
	private int state;
	private String remark;
	private int bankType;
	private String bankTypeName;
	private String deleteTime;
	private int isDeleted;
	private int orderIndex;
	private String simpleName;
	private String fullName;
	
	/**
	 * Android locates this public static field by the name CREATOR when reading the object from a
	 * parcel. Renaming it or making it non-static would stop the object from being rebuilt.
	 */
	public static final Parcelable.Creator<ImportBankConfig> CREATOR = new ImportBankConfigCreator();
	
	/**
	 * Leaves every int at 0 and every string null, so a default-built object parcels as seven
	 * zeros followed by nine null strings.
	 */
	public ImportBankConfig(){}
	
	/**
	 * Reads the ints (bankId, cardType, loginModel, state, bankType, isDeleted, orderIndex) before
	 * the strings, matching writeToParcel; the order differs from field declaration order.
	 */
	public ImportBankConfig(Parcel parcel){
		bankId = parcel.readInt();
		cardType = parcel.readInt();
		loginModel = parcel.readInt();
		state = parcel.readInt();
		bankType = parcel.readInt();
		isDeleted = parcel.readInt();
		orderIndex = parcel.readInt();
		bankName = parcel.readString();
		bankCode = parcel.readString();
		bankDesc = parcel.readString();
		bankUrl = parcel.readString();
		remark = parcel.readString();
		bankTypeName = parcel.readString();
		deleteTime = parcel.readString();
		simpleName = parcel.readString();
		fullName = parcel.readString();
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

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankDesc(String bankDesc) {
		this.bankDesc = bankDesc;
	}

	public int getCardType() {
		return cardType;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}


	public String getBankUrl() {
		return bankUrl;
	}

	public void setBankUrl(String bankUrl) {
		this.bankUrl = bankUrl;
	}

	public int getLoginModel() {
		return loginModel;
	}

	public void setLoginModel(int loginModel) {
		this.loginModel = loginModel;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
	

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	

	/**
	 * Returns 0 because no field holds a file descriptor, which is the only special content this
	 * flag reports.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// This write order is the wire format, and the Parcel constructor must mirror it position
		// by position. For example, dropping the cardType write would make cardType receive
		// loginModel's value and shift every later field by one.
		parcel.writeInt(bankId);
		parcel.writeInt(cardType);
		parcel.writeInt(loginModel);
		parcel.writeInt(state);
		parcel.writeInt(bankType);
		parcel.writeInt(isDeleted);
		parcel.writeInt(orderIndex);
		// Strings come after all seven ints. writeString accepts null, so a null name survives the
		// round trip as null.
		parcel.writeString(bankName);
		parcel.writeString(bankCode);
		parcel.writeString(bankDesc);
		parcel.writeString(bankUrl);
		parcel.writeString(remark);
		parcel.writeString(bankTypeName);
		parcel.writeString(deleteTime);
		parcel.writeString(simpleName);
		parcel.writeString(fullName);
	}

	public int getBankType() {
		return bankType;
	}

	public String getBankTypeName() {
		return bankTypeName;
	}

	public String getDeleteTime() {
		return deleteTime;
	}

	public int getIsDeleted() {
		return isDeleted;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public String getSimpleName() {
		return simpleName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setBankType(int bankType) {
		this.bankType = bankType;
	}

	public void setBankTypeName(String bankTypeName) {
		this.bankTypeName = bankTypeName;
	}

	public void setSimpleName(String simpleName) {
		this.simpleName = simpleName;
	}

	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setDeleteTime(String deleteTime) {
		this.deleteTime = deleteTime;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}
}
