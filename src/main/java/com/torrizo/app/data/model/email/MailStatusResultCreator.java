/*
 * A Parcelable.Creator that rebuilds MailStatusResult from a Parcel through its Parcel
 * constructor. The Object-typed interface methods hand off to typed helpers.
 */
package com.torrizo.app.data.model.email;

import android.os.Parcel;
import android.os.Parcelable;

final class MailStatusResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.fromParcel(parcel);
    }

    public MailStatusResult fromParcel(Parcel parcel) {
        return new MailStatusResult(parcel);
    }

    /**
     * The array is created with every slot null.
     */
    public MailStatusResult[] createArray(int size) {
        return new MailStatusResult[size];
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }
}
