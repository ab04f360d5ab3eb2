/*
 * Holds a name, a fee string and a list of TelecomFeeChild rows, and parcels them as name, fee,
 * then the child list. TelecomConfig stores these objects in both its fee list and its balance
 * list.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TelecomFeeDetail implements Parcelable {
	private String name;
	private String fee;
	private List<TelecomFeeChild> children;
	
	public static final Parcelable.Creator<TelecomFeeDetail> CREATOR = new TelecomFeeDetailCreator();
	
	public TelecomFeeDetail(){
		children = new ArrayList<TelecomFeeChild>();
	}

	
	public TelecomFeeDetail(Parcel parcel) {
		// this() creates the empty children list that readTypedList fills. Without it, the read
		// would be handed null.
		this();
		name = parcel.readString();
		fee = parcel.readString();
		parcel.readTypedList(children, TelecomFeeChild.CREATOR);
	}

	

	@Override
	public String toString() {
		return "TelecomFeeDetail [name=" + name + ", fee=" + fee + ", child=" + children + "]";
	}


	@Override
	public int describeContents() {
		return 0;
	}

	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
		parcel.writeString(fee);
		parcel.writeTypedList(children);
	}


	
}
