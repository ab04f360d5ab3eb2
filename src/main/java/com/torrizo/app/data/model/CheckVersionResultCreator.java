/*
 * Parcelable.Creator for CheckVersionResult: createFromParcel passes the parcel to that class's
 * Parcel constructor, and newArray returns a typed array of the requested size whose slots are all
 * null.
 */
package com.torrizo.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CheckVersionResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public CheckVersionResult parseParcel(Parcel parcel) {
        return new CheckVersionResult(parcel);
    }

    public CheckVersionResult[] createArray(int size) {
        return new CheckVersionResult[size];
    }


}
