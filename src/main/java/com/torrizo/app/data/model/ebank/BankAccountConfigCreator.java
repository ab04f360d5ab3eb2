/*
 * Supplies BankAccountConfig instances and arrays when a parcel is read back. createFromParcel
 * passes the parcel to the BankAccountConfig Parcel constructor through readItem, and newArray
 * allocates through createArray.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class BankAccountConfigCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public BankAccountConfig[] createArray(int size){
		return new BankAccountConfig[size];
	}
	
	public BankAccountConfig readItem(Parcel parcel){
		return new BankAccountConfig(parcel);
	}


	

}
