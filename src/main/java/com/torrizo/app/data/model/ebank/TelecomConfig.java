/*
 * Holds five ints, eight floats, nine strings and three lists of detail objects, and copies them
 * through an Android Parcel. writeToParcel and the Parcel constructor walk the same sequence:
 * ints, floats, strings ending with bankName, then feeList, usageList and balanceList. Each list
 * is created empty by the no-arg constructor and filled in place when reading, with the
 * TelecomFeeDetail and TelecomUsageDetail creators rebuilding the elements.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TelecomConfig implements Parcelable {
	private int lineId;
	private int peopleId;
	private int bankId;
	private int lastBillId;
	private int state;
	private float baseFee;
	private float telFee;
	private float totalFee;
	private float discountFee;
	private float payment;
	private float serviceFee;
	private float netFee;
	private float balance;
	private String feeDetail;
	private String usageDetail;
	private String balanceDetail;
	private String bankName;
	private String aboutNumber;
	private String trueName;
	private String currPackage;
	private String createTime;
	private String lastModifyTime;
	private List<TelecomFeeDetail> feeList;
	private List<TelecomUsageDetail> usageList;
	private List<TelecomFeeDetail> balanceList;
	
	public static final Parcelable.Creator<TelecomConfig> CREATOR = new TelecomConfigCreator();
	
	public TelecomConfig(){
		feeList = new ArrayList<TelecomFeeDetail>();
		usageList = new ArrayList<TelecomUsageDetail>();
		balanceList = new ArrayList<TelecomFeeDetail>();
	}
	
	public TelecomConfig(Parcel parcel) {
		// Needed before reading, because readTypedList fills an existing list. Without this() the
		// three lists would still be null when the reads below reach them.
		this();
		lineId = parcel.readInt();
		peopleId = parcel.readInt();
		bankId = parcel.readInt();
		lastBillId = parcel.readInt();
		state = parcel.readInt();
		baseFee = parcel.readFloat();
		telFee = parcel.readFloat();
		totalFee = parcel.readFloat();
		discountFee = parcel.readFloat();
		payment = parcel.readFloat();
		serviceFee = parcel.readFloat();
		netFee = parcel.readFloat();
		balance = parcel.readFloat();
		feeDetail = parcel.readString();
		usageDetail = parcel.readString();
		balanceDetail = parcel.readString();
		aboutNumber = parcel.readString();
		trueName = parcel.readString();
		currPackage = parcel.readString();
		createTime = parcel.readString();
		lastModifyTime = parcel.readString();
		// bankName is declared among the strings but read last of them, matching its place in
		// writeToParcel. If it were read right after balanceDetail, it would instead get
		// aboutNumber's value and shift the rest.
		bankName = parcel.readString();
		parcel.readTypedList(feeList, TelecomFeeDetail.CREATOR);
		parcel.readTypedList(usageList, TelecomUsageDetail.CREATOR);
		// balanceList reuses TelecomFeeDetail.CREATOR, the same element type as feeList, so both
		// lists are parsed identically.
		parcel.readTypedList(balanceList, TelecomFeeDetail.CREATOR);
	}
	

	/**
	 * Prints fields in declaration order rather than parcel order, so bankName appears before
	 * aboutNumber here. This order has no effect on parcelling.
	 */
	@Override
	public String toString() {
		return "TelecomConfig [lineID=" + lineId + ", peopleID=" + peopleId + ", bankID=" + bankId + ", lastBillID="
				+ lastBillId + ", state=" + state + ", baseFee=" + baseFee + ", telFee=" + telFee + ", totalFee="
				+ totalFee + ", discountFee=" + discountFee + ", payment=" + payment + ", serviceFee=" + serviceFee
				+ ", netFee=" + netFee + ", balance=" + balance + ", feeDetail=" + feeDetail + ", usageDetail="
				+ usageDetail + ", balanceDetail=" + balanceDetail + ", bankName=" + bankName + ", aboutNumber="
				+ aboutNumber + ", trueName=" + trueName + ", currPackage=" + currPackage + ", createTime=" + createTime
				+ ", lastModifyTime=" + lastModifyTime + ", feeList=" + feeList + ", usageList=" + usageList
				+ ", balanceList=" + balanceList + "]";
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(lineId);
		parcel.writeInt(peopleId);
		parcel.writeInt(bankId);
		parcel.writeInt(lastBillId);
		parcel.writeInt(state);
		parcel.writeFloat(baseFee);
		parcel.writeFloat(telFee);
		parcel.writeFloat(totalFee);
		parcel.writeFloat(discountFee);
		parcel.writeFloat(payment);
		parcel.writeFloat(serviceFee);
		parcel.writeFloat(netFee);
		parcel.writeFloat(balance);
		parcel.writeString(feeDetail);
		parcel.writeString(usageDetail);
		parcel.writeString(balanceDetail);
		parcel.writeString(aboutNumber);
		parcel.writeString(trueName);
		parcel.writeString(currPackage);
		parcel.writeString(createTime);
		parcel.writeString(lastModifyTime);
		parcel.writeString(bankName);
		// The lists go last, in the order fee, usage, balance. Each writeTypedList writes the
		// element count before the elements, which tells the reader where the next list begins.
		parcel.writeTypedList(feeList);
		parcel.writeTypedList(usageList);
		parcel.writeTypedList(balanceList);
	}
	
}
