/*
 * Parcel creator for ImportBankConfig. createFromParcel goes through readItem into the constructor
 * that reads seven ints and then nine strings, and newArray goes through createArray.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class ImportBankConfigCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public ImportBankConfig[] createArray(int size){
		return new ImportBankConfig[size];
	}
	
	public ImportBankConfig readItem(Parcel parcel){
		return new ImportBankConfig(parcel);
	}
	
}
