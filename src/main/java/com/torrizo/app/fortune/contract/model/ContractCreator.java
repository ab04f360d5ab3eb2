/*
 * Android's Parcelable CREATOR for Contract: it rebuilds each Contract from a Parcel and allocates
 * typed Contract arrays.
 */
package com.torrizo.app.fortune.contract.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ContractCreator
        implements Parcelable.Creator<RenPinContractorDetailBean.ResultEntity.Contract> {
    @Override
    public RenPinContractorDetailBean.ResultEntity.Contract createFromParcel(Parcel in) {
        // Uses the package-private Parcel constructor, which reads fields in the order that
        // writeToParcel wrote them.
        return new RenPinContractorDetailBean.ResultEntity.Contract(in);
    }

    @Override
    public RenPinContractorDetailBean.ResultEntity.Contract[] newArray(int size) {
        return new RenPinContractorDetailBean.ResultEntity.Contract[size];
    }
}
