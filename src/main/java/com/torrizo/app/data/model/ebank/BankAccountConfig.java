package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

public class BankAccountConfig implements Parcelable {

    public static final Parcelable.Creator<BankAccountConfig> CREATOR = new BankAccountConfigCreator();


    public BankAccountConfig() {
    }

    public BankAccountConfig(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
