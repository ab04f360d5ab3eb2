/*
 * Recreates FindUserAccountResult instances from a Parcel via their Parcel constructor, and builds
 * typed, null-filled arrays of the given length when Parcelable.Creator asks for them.
 */
package com.torrizo.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FindUserAccountResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public FindUserAccountResult parseParcel(Parcel parcel) {
        return new FindUserAccountResult(parcel);
    }

    public FindUserAccountResult[] createArray(int size) {
        return new FindUserAccountResult[size];
    }

}
