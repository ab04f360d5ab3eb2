/*
 * Rebuilds BankCardConfig objects from a Parcel by calling their Parcel constructor through
 * readItem. It also allocates typed arrays through createArray for the raw Creator's newArray.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class BankCardConfigCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	public BankCardConfig[] createArray(int size){
		return new BankCardConfig[size];
	}
	
	public BankCardConfig readItem(Parcel parcel){
		return new BankCardConfig(parcel);
	}

	
}
