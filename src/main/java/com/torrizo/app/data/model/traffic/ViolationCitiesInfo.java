package com.torrizo.app.data.model.traffic;

import android.os.Parcel;
import android.os.Parcelable;

public class ViolationCitiesInfo implements Parcelable {

    public static final Parcelable.Creator<ViolationCitiesInfo> CREATOR = new ViolationCitiesInfoCreator();

    private String cityCode;
    private String cityName;
    private String province;

    public ViolationCitiesInfo() {
    }

    public ViolationCitiesInfo(Parcel in) {
        cityCode = in.readString();
        cityName = in.readString();
        province = in.readString();
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(province);
    }
}
