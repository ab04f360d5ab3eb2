package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCardConfig implements Parcelable {

    public static final Parcelable.Creator<BankCardConfig> CREATOR = new BankCardConfigCreator();


    public BankCardConfig() {
    }

    public BankCardConfig(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
