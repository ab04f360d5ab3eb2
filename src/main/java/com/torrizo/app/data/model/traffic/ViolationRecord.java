package com.torrizo.app.data.model.traffic;

import android.os.Parcel;
import android.os.Parcelable;

public class ViolationRecord implements Parcelable {

    public static final Parcelable.Creator<ViolationRecord> CREATOR = new ViolationRecordCreator();

    private String archiveNo;
    private String city;
    private String code;
    private String department;
    private String fine;
    private String location;
    private String plateNo;
    private String points;
    private String province;
    private String reason;
    private long recordId;
    private String remark;
    private String status;
    private String violationTime;

    public ViolationRecord() {
    }

    public ViolationRecord(Parcel in) {
        archiveNo = in.readString();
        city = in.readString();
        code = in.readString();
        department = in.readString();
        fine = in.readString();
        location = in.readString();
        plateNo = in.readString();
        points = in.readString();
        province = in.readString();
        reason = in.readString();
        recordId = in.readLong();
        remark = in.readString();
        status = in.readString();
        violationTime = in.readString();
    }

    public void setArchiveNo(String archiveNo) {
        this.archiveNo = archiveNo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setViolationTime(String violationTime) {
        this.violationTime = violationTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(archiveNo);
        dest.writeString(city);
        dest.writeString(code);
        dest.writeString(department);
        dest.writeString(fine);
        dest.writeString(location);
        dest.writeString(plateNo);
        dest.writeString(points);
        dest.writeString(province);
        dest.writeString(reason);
        dest.writeLong(recordId);
        dest.writeString(remark);
        dest.writeString(status);
        dest.writeString(violationTime);
    }
}
