/*
 * Wraps a code, a message, a time and a list of EngineConfig entries and moves them through an
 * Android Parcel. Both writeToParcel and the Parcel constructor use the order code, msg, time,
 * then the typed list.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EngineResultConfigs implements Parcelable {
	private String msg;
	private String time;
	private int code;
	private List<EngineConfig> engineList;
	
	public static final Parcelable.Creator<EngineResultConfigs> CREATOR = new EngineResultConfigsCreator();
	
	public EngineResultConfigs(){
		engineList = new ArrayList<EngineConfig>();
	}

	
	public EngineResultConfigs(Parcel parcel) {
		// Runs the no-arg constructor first so that engineList is an empty ArrayList that
		// readTypedList can fill in place. Without it, the list argument would be null.
		this();
		code = parcel.readInt();
		msg = parcel.readString();
		time = parcel.readString();
		parcel.readTypedList(engineList, EngineConfig.CREATOR);
	}

	

	@Override
	public String toString() {
		return "EngineResultConfigs [code=" + code + ", msg=" + msg + ", time=" + time + ", engineList=" + engineList + "]";
	}


	@Override
	public int describeContents() {
		return 0;
	}

	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(code);
		parcel.writeString(msg);
		parcel.writeString(time);
		parcel.writeTypedList(engineList);
		
	}


	
}
