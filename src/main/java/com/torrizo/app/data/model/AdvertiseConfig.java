/*
 * Holds one advertisement's message, title, link and image addresses and an optional decoded
 * Bitmap, and moves them between components as a Parcelable. writeToParcel writes six strings in a
 * fixed order and then the bitmap section, and the Parcel constructor, which CREATOR calls, reads
 * them back in that same order. Parcel values carry no names, so reordering either side without
 * the other shifts every later value.
 */
package com.torrizo.app.data.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class AdvertiseConfig implements Parcelable {

	public static final Parcelable.Creator<AdvertiseConfig> CREATOR = new AdvertiseConfigCreator();
	
	private String clickUrl;
	private String message;
	private String linkUrl;
	private String imageUrl;
	private String imagePath;
	private String title;

	private Bitmap bitmap;

	public AdvertiseConfig() {
	}

	/**
	 * clickUrl and imagePath have setters but no getters in this class; their values leave the
	 * object through toString and the parcel.
	 */
	public void setClickUrl(String _url) {
		clickUrl = _url;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String _message) {
		message = _message;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String _url) {
		linkUrl = _url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String _url) {
		imageUrl = _url;
	}

	public void setImagePath(String _imagePath) {
		imagePath = _imagePath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String _title) {
		title = _title;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap _bitmap) {
		bitmap = _bitmap;
	}

	@Override
	public String toString() {
		// Every field is listed, the bitmap through its own toString.
		return "AdvertiseConfig [clickURL=" + clickUrl + ", message="
				+ message + ", linkURL=" + linkUrl + ", imageURL=" + imageUrl
				+ ", imagePath=" + imagePath + ", title=" + title + ", bitmap="
				+ bitmap + "]";
	}

	/**
	 * The reads must mirror writeToParcel: clickUrl, message, linkUrl, imageUrl, imagePath, title,
	 * then the bitmap section.
	 */
	public AdvertiseConfig(Parcel in) {
		clickUrl = in.readString();
		message = in.readString();
		linkUrl = in.readString();
		imageUrl = in.readString();
		imagePath = in.readString();
		title = in.readString();
		// The bitmap is read last, after a presence flag that follows the title in the parcel.
		bitmap = in.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(in) : null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(clickUrl);
		dest.writeString(message);
		dest.writeString(linkUrl);
		dest.writeString(imageUrl);
		dest.writeString(imagePath);
		dest.writeString(title);
		// A presence flag precedes the bitmap. Its pixel data is written into the same parcel.
		if (bitmap != null) {
			dest.writeInt(1);
			bitmap.writeToParcel(dest, 0);
		} else {
			dest.writeInt(0);
		}

	}

}
