/*
 * Creates EngineConfig objects from a Parcel through readItem and typed EngineConfig arrays
 * through createArray. The raw Creator methods forward to these two helpers.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class EngineConfigCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public EngineConfig[] createArray(int size){
		return new EngineConfig[size];
	}
	
	public EngineConfig readItem(Parcel parcel){
		return new EngineConfig(parcel);
	}

}
