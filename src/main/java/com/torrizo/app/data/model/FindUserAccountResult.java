package com.torrizo.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FindUserAccountResult extends com.torrizo.app.data.model.http.BaseResponse implements Parcelable {

    public static final Parcelable.Creator<FindUserAccountResult> CREATOR = new FindUserAccountResultCreator();

    private String accountName;
    private String lastUseTime;
    private String text;
    private String userId;
    private String description;
    private String email;
    private int id;
    private String name;
    private String userName;

    public FindUserAccountResult() {
    }

    public FindUserAccountResult(Parcel in) {
        accountName = in.readString();
        lastUseTime = in.readString();
        text = in.readString();
        userId = in.readString();
        description = in.readString();
        email = in.readString();
        id = in.readInt();
        name = in.readString();
        userName = in.readString();
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getLastUseTime() {
        return lastUseTime;
    }

    public void setLastUseTime(String lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountName);
        dest.writeString(lastUseTime);
        dest.writeString(text);
        dest.writeString(userId);
        dest.writeString(description);
        dest.writeString(email);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(userName);
    }
}
