/*
 * Parcelable holder for an int result code and two strings; writeToParcel and the Parcel
 * constructor both use the order code, text, extra, and since there are no accessors here, the
 * values reach an instance only through a parcel.
 */
package com.torrizo.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomResultConfig implements Parcelable {

	public static final Parcelable.Creator<CustomResultConfig> CREATOR = new CustomResultConfigCreator();
	
	private int resultCode;
	private String resultText;
	private String resultExtra;
	
	public CustomResultConfig() {}
	
	public CustomResultConfig(Parcel in) {
		resultCode = in.readInt();
		resultText = in.readString();
		resultExtra = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(resultCode);
		dest.writeString(resultText);
		dest.writeString(resultExtra);
	}
	

}
