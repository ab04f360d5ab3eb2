package com.torrizo.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds AppConfig from a Parcel and allocates typed arrays of the
 * requested size.
 */
final class AppConfigCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new AppConfig(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new AppConfig[size];
    }
}
