/*
 * Turns a Parcel into a BankConfig by handing it to the Parcel constructor in readItem. newArray
 * forwards to createArray, which returns a typed BankConfig array of the requested size.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class BankConfigCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public BankConfig[] createArray(int size){
		return new BankConfig[size];
	}
	
	public BankConfig readItem(Parcel parcel){
		return new BankConfig(parcel);
	}

	
}
