/*
 * Rebuilds ContactsInfo.PhoneInfo from a Parcel for its CREATOR. readPhoneInfo reads id and then
 * phone, matching PhoneInfo.writeToParcel, and leaves sortKey null.
 */
package com.torrizo.app.data;

import android.os.Parcel;
import android.os.Parcelable;

final  class PhoneInfoCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readPhoneInfo(source);
	}

	/**
	 * Returns an empty typed array of the requested size for the framework to fill.
	 */
	@Override
	public Object[] newArray(int size) {
		return newPhoneInfoArray(size);
	}
	
	public ContactsInfo.PhoneInfo readPhoneInfo(Parcel source) {
		ContactsInfo.PhoneInfo info = new ContactsInfo.PhoneInfo();
		info.setId(source.readString());
		info.setPhone(source.readString());
		return info;
		
	}
	public ContactsInfo.PhoneInfo[] newPhoneInfoArray(int size) {
		return new ContactsInfo.PhoneInfo[size];
	}

}
