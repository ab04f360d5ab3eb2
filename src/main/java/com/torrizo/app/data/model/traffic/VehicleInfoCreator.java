/*
 * Rebuilds VehicleInfo objects from a Parcel and supplies typed arrays; the untyped
 * createFromParcel and newArray forward to readFromParcel and createArray.
 */
package com.torrizo.app.data.model.traffic;

import android.os.Parcel;
import android.os.Parcelable;

final class VehicleInfoCreator implements Parcelable.Creator {


	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	public VehicleInfo readFromParcel(Parcel p){
		VehicleInfo vehicleInfo = new VehicleInfo();
		// The seven strings are read into locals before any setter runs, in the order
		// writeToParcel wrote them: plateNo, engineNo, vin, ownerName, brand, model, color.
		String plateNo = p.readString();
		String engineNo = p.readString();
		String vin = p.readString();
		String ownerName= p.readString();
		String  brand= p.readString();
		String model= p.readString();
		String color= p.readString();
		vehicleInfo.setPlateNo(plateNo);
		vehicleInfo.setEngineNo(engineNo);
		vehicleInfo.setVin(vin);
		vehicleInfo.setOwnerName(ownerName);
		vehicleInfo.setBrand(brand);
		vehicleInfo.setModel(model);
		vehicleInfo.setColor(color);
		// Each list is read with its element class's loader so that Parcel can load that class
		// while it rebuilds the elements.
		vehicleInfo.setViolationRecords(p.readArrayList(ViolationRecord.class.getClassLoader()));
		vehicleInfo.setCitiesInfos(p.readArrayList(ViolationCitiesInfo.class.getClassLoader()));
		vehicleInfo.setEnabled(p.readByte()!=0);
		vehicleInfo.setQueryCount(p.readInt());
		return vehicleInfo;
	}
	
	public VehicleInfo[] createArray(int size){
		return new VehicleInfo[size];
	}

}
