/*
 * Creator for TelecomFeeDetail. readItem calls the constructor that reads name, fee and the nested
 * child list, and createArray supplies typed arrays for newArray.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class TelecomFeeDetailCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public TelecomFeeDetail[] createArray(int size){
		return new TelecomFeeDetail[size];
	}
	
	public TelecomFeeDetail readItem(Parcel parcel){
		return new TelecomFeeDetail(parcel);
	}

	
	
}
