/*
 * Carries a version-check response, namely an int upgrade value, version, download url, a long
 * size, log and date, on top of BaseResponse, and moves it between components as a Parcelable.
 * writeToParcel and the Parcel constructor use the same sequence: int, string, string, long,
 * string, string. size must be read with readLong to match writeLong, or every value after it
 * comes back misaligned. toString lists all six fields.
 */
package com.torrizo.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrizo.app.data.model.http.BaseResponse;

public class CheckVersionResult extends BaseResponse implements Parcelable{

	public static final Parcelable.Creator<CheckVersionResult> CREATOR = new CheckVersionResultCreator();
	
	private int upgrade;
	private String version;
	private String url;
	private long size;
	private String log;
	private String date;

	public CheckVersionResult() {
	}

	/**
	 * The read order must match writeToParcel field for field: upgrade, version, url, size, log,
	 * date.
	 */
	public CheckVersionResult(Parcel in) {
		upgrade = in.readInt();
		version = in.readString();
		url = in.readString();
		size = in.readLong();
		log = in.readString();
		date = in.readString();
	}

	public int getUpgrade() {
		return upgrade;
	}

	public void setUpgrade(int _upgrade) {
		upgrade = _upgrade;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String _version) {
		version = _version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String _url) {
		url = _url;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long _size) {
		size = _size;
	}

	public String getLog() {
		return log;
	}

	public void setLog(String _log) {
		log = _log;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String _date) {
		date = _date;
	}

	@Override
	public String toString() {
		return "CheckVersionResult [upgrade=" + upgrade + ", version="
				+ version + ", url=" + url + ", size=" + size + ", log=" + log
				+ ", date=" + date + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(upgrade);
		dest.writeString(version);
		dest.writeString(url);
		dest.writeLong(size);
		dest.writeString(log);
		dest.writeString(date);
	}

}
