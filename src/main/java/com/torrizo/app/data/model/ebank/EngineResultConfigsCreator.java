/*
 * Parcel creator for EngineResultConfigs. createFromParcel forwards to readItem, which calls the
 * Parcel constructor that reads code, msg, time and the engine list, and newArray forwards to
 * createArray.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

final class EngineResultConfigsCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readItem(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	
	public EngineResultConfigs[] createArray(int size){
		return new EngineResultConfigs[size];
	}
	
	public EngineResultConfigs readItem(Parcel parcel){
		return new EngineResultConfigs(parcel);
	}

}
