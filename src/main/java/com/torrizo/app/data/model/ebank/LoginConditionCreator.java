/*
 * Produces LoginCondition objects from a Parcel by way of readItem, and typed LoginCondition
 * arrays by way of createArray. These are the targets of the raw createFromParcel and newArray.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginConditionCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public LoginCondition[] createArray(int size){
		return new LoginCondition[size];
	}
	
	public LoginCondition readItem(Parcel parcel){
		return new LoginCondition(parcel);
	}

	
}
