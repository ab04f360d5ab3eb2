/*
 * Rebuilds a ContactsInfo from a Parcel for its CREATOR, reading localId, name, sortKey and the
 * phone array in the order writeToParcel wrote them.
 */
package com.torrizo.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

final class ContactsInfoCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel source) {
		return readContactsInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newContactsInfoArray(size);
	}
	
	public ContactsInfo readContactsInfo(Parcel source) {
		ContactsInfo info = new ContactsInfo();
		info.setLocalId(source.readString());
		info.setName(source.readString());
		info.setSortKey(source.readString());
		Parcelable [] array = source.readParcelableArray(ContactsInfo.PhoneInfo.class.getClassLoader());
		// A null or empty array leaves phones null, so an empty list written out reads back as
		// null. Otherwise phones becomes a fixed-size Arrays.asList view.
		if (array != null && array.length > 0) {
			List<ContactsInfo.PhoneInfo> phones = Arrays.asList(Arrays.asList(array).toArray(new ContactsInfo.PhoneInfo[array.length]));
			info.setPhones(phones);
		}
		return info;
	}

	public ContactsInfo[] newContactsInfoArray(int size) {
		return new ContactsInfo[size];
	}
	
}
