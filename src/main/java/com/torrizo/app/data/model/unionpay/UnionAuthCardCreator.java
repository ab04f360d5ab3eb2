/*
 * Rebuilds UnionAuthCard objects by handing the Parcel to UnionAuthCard's Parcel constructor,
 * which decides the read order, and makes typed arrays; the untyped Creator methods just forward
 * here.
 */
package com.torrizo.app.data.model.unionpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of UnionAuthCard.
 *
 */
final class UnionAuthCardCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	public UnionAuthCard[] createArray(int size) {
		return new UnionAuthCard[size];
	}

	public UnionAuthCard readFromParcel(Parcel source) {
		return new UnionAuthCard(source);
	}

}
