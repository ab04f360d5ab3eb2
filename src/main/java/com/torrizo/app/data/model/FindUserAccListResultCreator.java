/*
 * Parcelable.Creator for FindUserAccListResult; both interface methods delegate to typed helpers,
 * one calling the Parcel constructor and the other allocating a null-filled array of the given
 * size.
 */
package com.torrizo.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FindUserAccListResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public FindUserAccListResult parseParcel(Parcel parcel) {
        return new FindUserAccListResult(parcel);
    }

    public FindUserAccListResult[] createArray(int size) {
        return new FindUserAccListResult[size];
    }

}
