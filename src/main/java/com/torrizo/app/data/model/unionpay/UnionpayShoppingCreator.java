/*
 * Rebuilds UnionpayShopping objects by passing the Parcel to UnionpayShopping's Parcel
 * constructor, and makes typed arrays; createFromParcel and newArray only forward to these
 * helpers.
 */
package com.torrizo.app.data.model.unionpay;

import android.os.Parcel;
import android.os.Parcelable;

final class UnionpayShoppingCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	public UnionpayShopping[] createArray(int size) {
		return new UnionpayShopping[size];
	}

	public UnionpayShopping readFromParcel(Parcel source) {
		return new UnionpayShopping(source);
	}

}
