/*
 * Parcel creator for TelecomUsageDetail, which TelecomConfig relies on for its usageList.
 * createFromParcel goes through readItem to the Parcel constructor, and newArray goes through
 * createArray.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class TelecomUsageDetailCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public TelecomUsageDetail[] createArray(int size){
		return new TelecomUsageDetail[size];
	}
	
	public TelecomUsageDetail readItem(Parcel parcel){
		return new TelecomUsageDetail(parcel);
	}

	
	
}
