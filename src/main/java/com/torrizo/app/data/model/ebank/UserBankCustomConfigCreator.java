/*
 * Creator for UserBankCustomConfig. createFromParcel forwards to readItem, whose constructor reads
 * the card list and then the account list, and newArray forwards to createArray.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class UserBankCustomConfigCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public UserBankCustomConfig[] createArray(int size){
		return new UserBankCustomConfig[size];
	}
	
	public UserBankCustomConfig readItem(Parcel parcel){
		return new UserBankCustomConfig(parcel);
	}

	

}
