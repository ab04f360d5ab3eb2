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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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
