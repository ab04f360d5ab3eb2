/*
 * Connects DredgeSupportBankConfig.CREATOR to that class's Parcel constructor. createFromParcel
 * calls readItem, which reads five ints and then five strings, and newArray calls createArray for
 * a typed array.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class DredgeSupportBankConfigCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public DredgeSupportBankConfig[] createArray(int size){
		return new DredgeSupportBankConfig[size];
	}
	
	public DredgeSupportBankConfig readItem(Parcel parcel){
		return new DredgeSupportBankConfig(parcel);
	}

	
}
