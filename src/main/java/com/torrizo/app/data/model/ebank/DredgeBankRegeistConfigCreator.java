/*
 * Serves as the parcel creator for DredgeBankRegeistConfig. createFromParcel forwards to readItem,
 * which calls the DredgeBankRegeistConfig Parcel constructor, and newArray forwards to createArray
 * for a typed array.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class DredgeBankRegeistConfigCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public DredgeBankRegeistConfig[] createArray(int size){
		return new DredgeBankRegeistConfig[size];
	}
	
	public DredgeBankRegeistConfig readItem(Parcel parcel){
		return new DredgeBankRegeistConfig(parcel);
	}

	
}
