/*
 * JSON body for creating a share, serialized by Gson under the given names. CreateShareTask fills
 * it in and then attaches it to the response.
 */
package com.torrizo.app.redbagshare.model;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ShareRequest implements Serializable {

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
