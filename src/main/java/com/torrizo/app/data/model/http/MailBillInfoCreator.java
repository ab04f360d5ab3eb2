/*
 * A Parcelable.Creator declared without a type argument. It builds a MailBillInfo from a Parcel
 * through that class's package-private constructor and allocates MailBillInfo arrays, with both
 * interface methods delegating to the typed helpers.
 */
package com.torrizo.app.data.model.http;

import android.os.Parcel;
import android.os.Parcelable;

final class MailBillInfoCreator implements Parcelable.Creator {
    MailBillInfoCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public MailBillInfo readFromParcel(Parcel parcel) {
        return new MailBillInfo(parcel);
    }

    public MailBillInfo[] createArray(int size) {
        return new MailBillInfo[size];
    }

}
