/*
 * Lets Android rebuild SplashImageInfo objects from a Parcel by handing the Parcel to
 * SplashImageInfo's Parcel constructor. newArray returns an array of the requested size filled
 * with nulls.
 */
package com.torrizo.app.data.model.http;

import android.os.Parcel;
import android.os.Parcelable;

final class SplashImageInfoCreator implements Parcelable.Creator<SplashImageInfo> {
    @Override
    public SplashImageInfo createFromParcel(Parcel in) {
        return new SplashImageInfo(in);
    }

    @Override
    public SplashImageInfo[] newArray(int size) {
        return new SplashImageInfo[size];
    }
}
