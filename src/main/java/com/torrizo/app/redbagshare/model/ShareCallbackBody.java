/*
 * JSON body for the share PUT, serialized by Gson. It has the same five fields and JSON names as
 * ShareRequest, and ShareCallbackTask sends it unchanged.
 */
package com.torrizo.app.redbagshare.model;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ShareCallbackBody implements Serializable {
	
	@SerializedName("userId")
	public long userId;
	
	@SerializedName("activityId")
	public int activityId;
	
	@SerializedName("shareTime")
	public long shareTime;
	
	@SerializedName("mode")
	public int mode;
	
	@SerializedName("state")
	public int state;
	
}
