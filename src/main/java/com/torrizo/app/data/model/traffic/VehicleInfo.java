/*
 * Holds one vehicle's plateNo, engineNo and vin strings, its owner and appearance details, its
 * ViolationRecord and ViolationCitiesInfo lists, an enabled flag and a query count, and flattens
 * all of them into a Parcel. writeToParcel fixes an order of seven strings, two lists, one byte
 * and one int, which VehicleInfoCreator.readFromParcel consumes in the same sequence, so adding or
 * moving a field means changing both. Equality rests on plateNo, engineNo and vin alone.
 */
package com.torrizo.app.data.model.traffic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VehicleInfo implements Parcelable{
	
	private String plateNo;
	
	private String engineNo;
	
	private String vin;
	
	private String ownerName;//车主姓名
	
	private String brand;//车型

	private String model;
	
	private String color;
	
	/**
	 * 违章记录
	 */
	private ArrayList<ViolationRecord> violationRecords;
	
	private ArrayList<ViolationCitiesInfo> citiesInfos;
	
	private boolean enabled = true; //是否可用
	
	/**
	 * 之前累积的查询次数
	 */
	private int queryCount = 0;
	
	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setViolationRecords(ArrayList<ViolationRecord> violationRecords) {
		this.violationRecords = violationRecords;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(plateNo);
		dest.writeString(engineNo);
		dest.writeString(vin);
		dest.writeString(ownerName);
		dest.writeString(brand);
		dest.writeString(model);
		dest.writeString(color);
		// writeList stores null lists as well, so the reader always finds both lists
		dest.writeList(violationRecords);
		dest.writeList(citiesInfos);
		// enabled travels as a single byte, 1 for true and 0 for false, and the reader treats any
		// nonzero byte as true.
		dest.writeByte((byte)(enabled?1:0));
		dest.writeInt(queryCount);
	}
	
	public void setCitiesInfos(ArrayList<ViolationCitiesInfo> citiesInfos) {
		this.citiesInfos = citiesInfos;
	}
	
	public static final Parcelable.Creator<VehicleInfo> CREATOR = new VehicleInfoCreator();

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setQueryCount(int queryCount) {
		this.queryCount = queryCount;
	}

	/**
	 * Two objects are equal when plateNo, engineNo and vin all match by String.equals, and the
	 * other fields play no part. Because the check uses getClass, a subclass instance never equals
	 * a plain VehicleInfo.
	 */
	@Override
	public boolean equals(Object o) {
		if(this== o)
			return true;
		if(o ==null)
			return false;
		if(getClass()!= o.getClass())
			return false;
		VehicleInfo another = (VehicleInfo) o;
		return this.plateNo.equals(another.plateNo) && this.engineNo.equals(another.engineNo)&&this.vin.equals(another.vin);
	}
	
}
