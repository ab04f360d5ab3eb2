/*
 * Holds one city entry (code, name, province, numeric id, sort order, remark and an update
 * timestamp) and flattens it into a Parcel. writeToParcel sets the field order that
 * VehicleCityInfoCreator reads back, and the CREATOR field ties the two together for the Android
 * Parcelable machinery.
 */
package com.torrizo.app.data.model.traffic;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleCityInfo implements Parcelable{


	private long updateTime;//更新时间
	
	private String cityName;
	
	private String cityCode;
	
	private String province;//省份
	
	private int cityId; //城市
	
	private int sortOrder;
	
	private String remark;//备注
	

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is a long, three strings, two ints and a string;
		// VehicleCityInfoCreator.readFromParcel reads the same sequence, so both must change
		// together.
		dest.writeLong(updateTime);
		dest.writeString(cityName);
		dest.writeString(cityCode);
		dest.writeString(province);
		dest.writeInt(cityId);
		dest.writeInt(sortOrder);
		dest.writeString(remark);
		
	}
	
	public static final Parcelable.Creator<VehicleCityInfo> CREATOR = new VehicleCityInfoCreator();
}
