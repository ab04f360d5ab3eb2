package com.torrizo.app.data.model.unionpay;

import android.os.Parcel;
import android.os.Parcelable;

public class UnionUpAuthResult extends com.torrizo.app.data.model.http.BaseResponse implements Parcelable {

    public static final Parcelable.Creator<UnionUpAuthResult> CREATOR = new UnionUpAuthResultCreator();

    private int authId;
    private String encCode;
    private int resultId;
    private int status;
    private String url;
    private int authStep;
    private int autoId;
    private String question;

    public UnionUpAuthResult() {
    }

    public UnionUpAuthResult(Parcel in) {
        authId = in.readInt();
        encCode = in.readString();
        resultId = in.readInt();
        status = in.readInt();
        url = in.readString();
        authStep = in.readInt();
        autoId = in.readInt();
        question = in.readString();
    }

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public String getEncCode() {
        return encCode;
    }

    public int getResultId() {
        return resultId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAuthStep(int authStep) {
        this.authStep = authStep;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(authId);
        dest.writeString(encCode);
        dest.writeInt(resultId);
        dest.writeInt(status);
        dest.writeString(url);
        dest.writeInt(authStep);
        dest.writeInt(autoId);
        dest.writeString(question);
    }
}
