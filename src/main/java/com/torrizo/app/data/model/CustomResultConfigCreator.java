/*
 * Rebuilds CustomResultConfig objects from a Parcel through their Parcel constructor, and
 * allocates typed arrays of the requested size, each slot null, for Parcelable.Creator callers.
 */
package com.torrizo.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomResultConfigCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public CustomResultConfig parseParcel(Parcel parcel) {
        return new CustomResultConfig(parcel);
    }

    public CustomResultConfig[] createArray(int size) {
        return new CustomResultConfig[size];
    }

}
