/*
 * Rebuilds ViolationRecord objects from a Parcel through setters and supplies typed arrays;
 * createFromParcel and newArray only forward to readFromParcel and createArray.
 */
package com.torrizo.app.data.model.traffic;

import android.os.Parcel;
import android.os.Parcelable;

final class ViolationRecordCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public ViolationRecord readFromParcel(Parcel p){
		ViolationRecord vr = new ViolationRecord();
		// Reads one long recordId followed by thirteen strings, fine and points included, so the
		// writing side must emit exactly this sequence or every later field shifts.
		vr.setRecordId(p.readLong());
		vr.setViolationTime(p.readString());
		vr.setLocation(p.readString());
		vr.setReason(p.readString());
		vr.setFine(p.readString());
		vr.setPoints(p.readString());
		vr.setStatus(p.readString());
		vr.setCity(p.readString());
		vr.setProvince(p.readString());
		vr.setCode(p.readString());
		vr.setDepartment(p.readString());
		vr.setArchiveNo(p.readString());
		vr.setPlateNo(p.readString());
		vr.setRemark(p.readString());
		return vr;
	}
	
	public ViolationRecord[] createArray(int size){
		return new ViolationRecord[size];
	}

}
