/*
 * Rebuilds VehicleCityInfo objects from a Parcel and supplies typed arrays, with the untyped
 * createFromParcel and newArray forwarding to readFromParcel and createArray.
 */
package com.torrizo.app.data.model.traffic;

import android.os.Parcel;
import android.os.Parcelable;

final class VehicleCityInfoCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	/**
	 * Reads through setters in the exact order VehicleCityInfo.writeToParcel wrote: updateTime,
	 * cityName, cityCode, province, cityId, sortOrder, remark.
	 */
	public VehicleCityInfo readFromParcel(Parcel p){
		VehicleCityInfo vehicleCityInfo = new VehicleCityInfo();
		vehicleCityInfo.setUpdateTime(p.readLong());
		vehicleCityInfo.setCityName(p.readString());
		vehicleCityInfo.setCityCode(p.readString());
		vehicleCityInfo.setProvince(p.readString());
		vehicleCityInfo.setCityId(p.readInt());
		vehicleCityInfo.setSortOrder(p.readInt());
		vehicleCityInfo.setRemark(p.readString());
		return vehicleCityInfo;
	}
	
	public VehicleCityInfo[] createArray(int size){
		return new VehicleCityInfo[size];
	}

}
