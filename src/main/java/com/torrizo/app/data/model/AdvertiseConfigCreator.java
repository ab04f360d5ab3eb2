/*
 * Parcelable.Creator for AdvertiseConfig: createFromParcel delegates to the Parcel constructor,
 * and newArray returns a typed array of the requested size with every slot null.
 */
package com.torrizo.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link android.os.Parcelable.Creator} for use with {@link AdvertiseConfig}
 */
final class AdvertiseConfigCreator implements Parcelable.Creator<AdvertiseConfig> {

    @Override
    public AdvertiseConfig createFromParcel(Parcel source) {
        return new AdvertiseConfig(source);
    }

    @Override
    public AdvertiseConfig[] newArray(int size) {
        return new AdvertiseConfig[size];
    }
}
