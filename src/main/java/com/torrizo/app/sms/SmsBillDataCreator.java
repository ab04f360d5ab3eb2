/*
 * Parcelable creator for SmsBillData: the raw-typed interface methods delegate to typed helpers
 * that call SmsBillData's Parcel constructor or allocate an SmsBillData array.
 */
package com.torrizo.app.sms;

import android.os.Parcel;
import android.os.Parcelable;

final class SmsBillDataCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return newBill(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newBillArray(size);
    }

    public SmsBillData newBill(Parcel source) {
        return new SmsBillData(source);
    }

    public SmsBillData[] newBillArray(int size) {
        return new SmsBillData[size];
    }

}
