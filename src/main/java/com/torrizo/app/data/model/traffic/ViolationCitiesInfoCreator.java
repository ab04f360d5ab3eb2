/*
 * Rebuilds ViolationCitiesInfo objects from a Parcel through setters and supplies typed arrays,
 * with the untyped Creator methods forwarding to these helpers.
 */
package com.torrizo.app.data.model.traffic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * cityCreator.
 *
 */
final class ViolationCitiesInfoCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	public ViolationCitiesInfo readFromParcel(Parcel p){
		ViolationCitiesInfo city = new ViolationCitiesInfo();
		// Reads cityCode, then cityName, then province, so the writing side must put the three
		// strings in that same order.
		city.setCityCode(p.readString());
		city.setCityName(p.readString());
		city.setProvince(p.readString());
		return city;
	}
	
	public ViolationCitiesInfo[] createArray(int size){
		return new ViolationCitiesInfo[size];
	}

}
