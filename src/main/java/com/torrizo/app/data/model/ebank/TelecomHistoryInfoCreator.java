/*
 * Parcel creator for TelecomHistoryInfo. createFromParcel forwards to readItem, which calls the
 * TelecomHistoryInfo Parcel constructor, and newArray forwards to createArray for a typed array.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class TelecomHistoryInfoCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public TelecomHistoryInfo[] createArray(int size){
		return new TelecomHistoryInfo[size];
	}
	
	public TelecomHistoryInfo readItem(Parcel parcel){
		return new TelecomHistoryInfo(parcel);
	}

	
	
}
