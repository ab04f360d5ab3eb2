/*
 * Reply from share creation. Only shareId and errors come from the JSON. Gson skips the transient
 * fields, and CreateShareTask fills them in locally.
 */
package com.torrizo.app.redbagshare.model;


import com.google.gson.annotations.SerializedName;
import com.torrizo.app.common.model.ApiErrorItem;

import java.util.List;

public class ShareResponse {

	@SerializedName("shareId")
	public String shareId;

	@SerializedName("errors")
	public List<ApiErrorItem> errors;
	
	public transient ShareRequest request;
	
	public transient boolean needsNickname;
	
	public transient boolean hasNicknameError;
}
