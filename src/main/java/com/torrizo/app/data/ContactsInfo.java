/*
 * Holds one phone contact and its numbers, filled either from JSON through Gson's @SerializedName
 * keys or from an Android Parcel. Writing goes through writeToParcel here, and reading goes
 * through ContactsInfoCreator and PhoneInfoCreator. Those readers must consume fields in exactly
 * the order they are written. PhoneInfo is nested here so a contact's numbers travel with it as a
 * parcelable array.
 */
package com.torrizo.app.data;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContactsInfo implements Parcelable{
	@SerializedName("localid")
	private String localId;
	@SerializedName("name")
	private String name;
	
	private String sortKey;
	@SerializedName("phones")
	private List<PhoneInfo> phones;
	private String contactId;
	private String photo;
	
	public ContactsInfo() {
		
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
	public String getLocalId() {
		return localId;
	}
	public void setLocalId(String localId) {
		this.localId = localId;
	}
	
	public List<PhoneInfo> getPhones() {
		return phones;
	}

	public void setPhones(List<PhoneInfo> phones) {
		this.phones = phones;
	}

	/**
	 * 手机联系人电话信息
	 */
public static final class PhoneInfo implements Parcelable {
		
		@SerializedName("id")
		private String id;
		
		@SerializedName("phone")
		private String phone;
		
		private String sortKey;
		
		
		public PhoneInfo() {
			
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}
		
		
		
		
		public void setSortKey(String sortKey) {
			this.sortKey = sortKey;
		}


		/**
		 *  以下是Parcelable接口方法
		 */
		public static final Parcelable.Creator<PhoneInfo> CREATOR =
				new PhoneInfoCreator();
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		/**
		 * Writes id and then phone, the order PhoneInfoCreator reads them in. sortKey is not
		 * written, so it comes back null after a round trip.
		 */
		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeString(id);
			out.writeString(phone);
		}
		
	}

	/**
	 *  以下是Parcelable接口方法
	 */
	public static final Parcelable.Creator<ContactsInfo> CREATOR =
			new ContactsInfoCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(localId);
		dest.writeString(name);
		dest.writeString(sortKey);
		// The list is copied into an array because writeParcelableArray takes one. The array goes
		// in the slot after sortKey, which is where ContactsInfoCreator reads it.
		if (phones != null) {
			PhoneInfo[] array = new PhoneInfo[phones.size()];
			for (int i = 0; i < array.length; i++) {
				array[i] = phones.get(i);
			}
			dest.writeParcelableArray(array, 0);
		} else {
			// keeps the parcel layout the reader expects
			dest.writeParcelableArray(null, 0);
		}
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
