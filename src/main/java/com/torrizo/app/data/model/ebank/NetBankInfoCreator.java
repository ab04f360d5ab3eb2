/*
 * Rebuilds NetBankInfo from a Parcel through readItem and allocates NetBankInfo arrays through
 * createArray. The untyped Creator methods delegate to both helpers.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class NetBankInfoCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public NetBankInfo[] createArray(int size){
		return new NetBankInfo[size];
	}
	
	public NetBankInfo readItem(Parcel parcel){
		return new NetBankInfo(parcel);
	}

	
}
