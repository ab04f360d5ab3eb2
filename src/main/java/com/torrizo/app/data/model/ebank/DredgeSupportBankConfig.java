/*
 * Holds ten config values and copies them through an Android Parcel. writeToParcel and the Parcel
 * constructor share one fixed sequence: first the five ints (cmdId, cmdType, bankId, loginModel,
 * cardType), then the five strings. The public CREATOR hands an incoming parcel to that
 * constructor.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

public class DredgeSupportBankConfig implements Parcelable {
	private int cmdId;
	private int cmdType;
	private String cmdName;
	private String cmdDesc;
	private int bankId;
	private int loginModel;
	private int cardType;
	private String cmdField;
	private String cmdFieldIds;
	private String cmdQueue;
	
	public static final Parcelable.Creator<DredgeSupportBankConfig> CREATOR = new DredgeSupportBankConfigCreator();
	
	public DredgeSupportBankConfig(){}

	
	/**
	 * Must read in exactly writeToParcel's order, not declaration order. For example, cmdName is
	 * declared before bankId but is read after all five ints. Any mismatch would shift every later
	 * value into the wrong field.
	 */
	public DredgeSupportBankConfig(Parcel parcel) {
		cmdId = parcel.readInt();
		cmdType = parcel.readInt();
		bankId = parcel.readInt();
		loginModel = parcel.readInt();
		cardType = parcel.readInt();
		cmdName = parcel.readString();
		cmdDesc = parcel.readString();
		cmdField = parcel.readString();
		cmdFieldIds = parcel.readString();
		cmdQueue = parcel.readString();
	}
	

	@Override
	public String toString() {
		return "DredgeSupportBankConfig [CMDID=" + cmdId + ", CMDType=" + cmdType + ", CMDName=" + cmdName
				+ ", CMDDesc=" + cmdDesc + ", bankID=" + bankId + ", loginModel=" + loginModel + ", cardType="
				+ cardType + ", CMDField=" + cmdField + ", CMDFieldIDs=" + cmdFieldIds + ", CMDQueue=" + cmdQueue + "]";
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(cmdId);
		parcel.writeInt(cmdType);
		parcel.writeInt(bankId);
		parcel.writeInt(loginModel);
		parcel.writeInt(cardType);
		parcel.writeString(cmdName);
		parcel.writeString(cmdDesc);
		parcel.writeString(cmdField);
		parcel.writeString(cmdFieldIds);
		parcel.writeString(cmdQueue);
	}


	
}
