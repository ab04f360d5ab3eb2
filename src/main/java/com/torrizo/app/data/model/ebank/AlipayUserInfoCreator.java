/*
 * Builds AlipayUserInfo objects and arrays for Android's parcel machinery. The untyped
 * createFromParcel and newArray delegate to the typed helpers readItem and createArray.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class AlipayUserInfoCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public AlipayUserInfo[] createArray(int size){
		return new AlipayUserInfo[size];
	}
	
	public AlipayUserInfo readItem(Parcel parcel){
		return new AlipayUserInfo(parcel);
	}

	
}
