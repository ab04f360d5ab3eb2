package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

public class EngineConfig implements Parcelable {

    public static final Parcelable.Creator<EngineConfig> CREATOR = new EngineConfigCreator();


    public EngineConfig() {
    }

    public EngineConfig(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
