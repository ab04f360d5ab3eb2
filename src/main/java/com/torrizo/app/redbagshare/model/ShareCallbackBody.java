package com.torrizo.app.redbagshare.model;

import com.b.a.a.c_2;

import java.io.Serializable;

/**
 * Same wire fields as ShareRequest, sent with the PUT callback.
 */
public class ShareCallbackBody implements Serializable {
	
	@c_2(a = "userId")
	public long userId;
	
	@c_2(a = "activityId")
	public int activityId;
	
	@c_2(a = "shareTime")
	public long shareTime;
	
	@c_2(a = "mode")
	public int mode;
	
	@c_2(a = "state")
	public int state;
	
}
