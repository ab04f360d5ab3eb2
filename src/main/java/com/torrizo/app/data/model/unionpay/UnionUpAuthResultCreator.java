/*
 * Rebuilds UnionUpAuthResult objects by passing the Parcel to that class's Parcel constructor, and
 * makes typed arrays; the untyped Creator methods only forward to these helpers.
 */
package com.torrizo.app.data.model.unionpay;

import android.os.Parcel;
import android.os.Parcelable;

final class UnionUpAuthResultCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	public UnionUpAuthResult[] createArray(int size) {
		return new UnionUpAuthResult[size];
	}

	public UnionUpAuthResult readFromParcel(Parcel source) {
		return new UnionUpAuthResult(source);
	}

}
