package com.torrizo.app.data.model.http;

import android.os.Parcel;
import android.os.Parcelable;

public class SplashImageInfo implements Parcelable {

    public static final Parcelable.Creator<SplashImageInfo> CREATOR = new SplashImageInfoCreator();

    private int actionCode;
    private String adUrl;
    private long autoId;
    private String endHour;
    private String expired;
    private String id;
    private String imageUrl;
    private String level;
    private String localPath;
    private String name;
    private String picture;
    private String showTime;
    private int skip;
    private String start;
    private String startHour;
    private String status;
    private String picLocalPath;

    public SplashImageInfo() {
    }

    public SplashImageInfo(Parcel in) {
        actionCode = in.readInt();
        adUrl = in.readString();
        autoId = in.readLong();
        endHour = in.readString();
        expired = in.readString();
        id = in.readString();
        imageUrl = in.readString();
        level = in.readString();
        localPath = in.readString();
        name = in.readString();
        picture = in.readString();
        showTime = in.readString();
        skip = in.readInt();
        start = in.readString();
        startHour = in.readString();
        status = in.readString();
        picLocalPath = in.readString();
    }

    public int getActionCode() {
        return actionCode;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public long getAutoId() {
        return autoId;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStartHour() {
        return startHour;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getStatus() {
        return status;
    }

    public String getPicLocalPath() {
        return picLocalPath;
    }

    public void setPicLocalPath(String picLocalPath) {
        this.picLocalPath = picLocalPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionCode);
        dest.writeString(adUrl);
        dest.writeLong(autoId);
        dest.writeString(endHour);
        dest.writeString(expired);
        dest.writeString(id);
        dest.writeString(imageUrl);
        dest.writeString(level);
        dest.writeString(localPath);
        dest.writeString(name);
        dest.writeString(picture);
        dest.writeString(showTime);
        dest.writeInt(skip);
        dest.writeString(start);
        dest.writeString(startHour);
        dest.writeString(status);
        dest.writeString(picLocalPath);
    }
}
