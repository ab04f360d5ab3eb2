/*
 * Creator for RegeistBankConfig. createFromParcel hands the parcel to the RegeistBankConfig Parcel
 * constructor via readItem, and newArray returns a typed array via createArray.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class RegeistBankConfigCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public RegeistBankConfig[] createArray(int size){
		return new RegeistBankConfig[size];
	}
	
	public RegeistBankConfig readItem(Parcel parcel){
		return new RegeistBankConfig(parcel);
	}

	
}
