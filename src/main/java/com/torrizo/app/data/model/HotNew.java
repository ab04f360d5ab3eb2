/*
 * Holds one titled entry with ids, status values, an action type and value, an image URL and
 * creation and modification times, and moves it between components as a Parcelable. writeToParcel
 * writes five ints and then five strings: autoId, target, status, hot, actionType, title,
 * actionValue, imgUrl, createTime, lastModifyTime; the Parcel constructor reads the same ten
 * values in the same order. newFlag, timestamp, enabled and sortOrder are outside that sequence,
 * so a copy rebuilt from a parcel holds their initializer values.
 */
package com.torrizo.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotNew implements Parcelable {

	/**
	 * Static and mutable, so one value is shared by every HotNew and none of it goes into a
	 * parcel.
	 */
	public static transient int defaultFlag = 1;

	public static final Parcelable.Creator<HotNew> CREATOR = new HotNewCreator();
	
	private int autoId;
	private int target;
	private int status;
	private int hot;
	private int actionType;
	/**
	 * newFlag has no accessor in this class; it shows up only in toString, labelled isNew.
	 */
	private int newFlag = 0;

	private String title;
	private String actionValue;
	private String imgUrl;
	private String createTime;
	private String lastModifyTime;
	private String timestamp = "0000-00-00 00:00:00";
	/**
	 * enabled starts false and sortOrder starts 0 in a new instance and in any parcelled copy,
	 * until their setters are called.
	 */
	private boolean enabled = false;
	private int sortOrder;

	public HotNew() {
	}

	/**
	 * The ten reads must mirror writeToParcel exactly: five ints first, then the five strings,
	 * each in the written order.
	 */
	public HotNew(Parcel in) {
		autoId = in.readInt();
		target = in.readInt();
		status = in.readInt();
		hot = in.readInt();
		actionType = in.readInt();
		title = in.readString();
		actionValue = in.readString();
		imgUrl = in.readString();
		createTime = in.readString();
		lastModifyTime = in.readString();
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}


	public int getHot() {
		return hot;
	}

	public void setHot(int hot) {
		this.hot = hot;
	}

	public int getAutoId() {
		return autoId;
	}

	public void setAutoId(int autoId) {
		this.autoId = autoId;
	}

	public int getTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public String getActionValue() {
		return actionValue;
	}

	public void setActionValue(String actionValue) {
		this.actionValue = actionValue;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The ints go first and the strings after; inserting a field in the middle requires the
		// same move in the Parcel constructor.
		dest.writeInt(autoId);
		dest.writeInt(target);
		dest.writeInt(status);
		dest.writeInt(hot);
		dest.writeInt(actionType);
		dest.writeString(title);
		dest.writeString(actionValue);
		dest.writeString(imgUrl);
		dest.writeString(createTime);
		dest.writeString(lastModifyTime);
	}

	@Override
	public String toString() {
		// The labels differ from the field names (autoId prints as autoid, hot as isHot, newFlag
		// as isNew), and timestamp, enabled and sortOrder are not printed.
		return "HotNew [autoid=" + autoId + ", target=" + target + ", status="
				+ status + ", isHot=" + hot + ", actionType=" + actionType
				+ ", isNew=" + newFlag + ", title=" + title + ", actionValue="
				+ actionValue + ", imgUrl=" + imgUrl + ", createTime="
				+ createTime + ", lastModifyTime=" + lastModifyTime + "]";
	}

}
