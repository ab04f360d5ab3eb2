/*
 * A Parcelable.Creator that rebuilds MailAccountInfo from a Parcel through its Parcel constructor.
 * The Object-typed interface methods hand off to typed helpers.
 */
package com.torrizo.app.data.model.email;

import android.os.Parcel;
import android.os.Parcelable;

final class MailAccountInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.fromParcel(parcel);
    }

    public MailAccountInfo fromParcel(Parcel parcel) {
        return new MailAccountInfo(parcel);
    }

    /**
     * The array is created with every slot null.
     */
    public MailAccountInfo[] createArray(int size) {
        return new MailAccountInfo[size];
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

}
