/*
 * Pairs a name with a fee, both kept as strings, and parcels them name first, then fee. The Parcel
 * constructor reads them in that same order, and TelecomFeeDetail keeps lists of these as its
 * children.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

public class TelecomFeeChild implements Parcelable {
	private String name;
	private String fee;
	
	public static final Parcelable.Creator<TelecomFeeChild> CREATOR = new TelecomFeeChildCreator();
	
	public TelecomFeeChild(){}
	
	public TelecomFeeChild(Parcel parcel) {
		name = parcel.readString();
		fee = parcel.readString();
	}

	
	@Override
	public String toString() {
		return "TelecomFeeChild [name=" + name + ", fee=" + fee + "]";
	}


	@Override
	public int describeContents() {
		return 0;
	}
	
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
		parcel.writeString(fee);
	}


	
	
}
