/*
 * Parcel creator for TelecomConfig. readItem calls the constructor that reads ints, floats,
 * strings and three lists, and createArray backs newArray.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class TelecomConfigCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public TelecomConfig[] createArray(int size){
		return new TelecomConfig[size];
	}
	
	public TelecomConfig readItem(Parcel parcel){
		return new TelecomConfig(parcel);
	}
}
