package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

public class TelecomUsageDetail implements Parcelable {

    public static final Parcelable.Creator<TelecomUsageDetail> CREATOR = new TelecomUsageDetailCreator();


    public TelecomUsageDetail() {
    }

    public TelecomUsageDetail(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
