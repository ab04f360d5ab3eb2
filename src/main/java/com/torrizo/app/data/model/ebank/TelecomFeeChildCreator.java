/*
 * Creator for TelecomFeeChild. createFromParcel forwards to readItem, which reads name and then
 * fee through the Parcel constructor, and newArray forwards to createArray.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class TelecomFeeChildCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public TelecomFeeChild[] createArray(int size){
		return new TelecomFeeChild[size];
	}
	
	public TelecomFeeChild readItem(Parcel parcel){
		return new TelecomFeeChild(parcel);
	}

	
	
}
