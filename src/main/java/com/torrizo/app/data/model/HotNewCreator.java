/*
 * Parcelable.Creator for HotNew: a parcel becomes a new HotNew through its Parcel constructor, and
 * newArray yields an empty HotNew array of the requested size.
 */
package com.torrizo.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

final class HotNewCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public HotNew parseParcel(Parcel parcel) {
        return new HotNew(parcel);
    }

    public HotNew[] createArray(int size) {
        return new HotNew[size];
    }

}
