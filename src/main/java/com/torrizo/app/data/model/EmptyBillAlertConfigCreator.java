/*
 * Parcelable.Creator that turns a Parcel back into an EmptyBillAlertConfig by calling its Parcel
 * constructor, and supplies null-filled EmptyBillAlertConfig arrays of any requested size through
 * newArray.
 */
package com.torrizo.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EmptyBillAlertConfigCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public EmptyBillAlertConfig parseParcel(Parcel parcel) {
        return new EmptyBillAlertConfig(parcel);
    }

    public EmptyBillAlertConfig[] createArray(int size) {
        return new EmptyBillAlertConfig[size];
    }

}
