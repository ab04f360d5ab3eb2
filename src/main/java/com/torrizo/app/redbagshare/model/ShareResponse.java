package com.torrizo.app.redbagshare.model;

import com.b.a.a.c_2;
import com.torrizo.app.common.model.ApiErrorItem;

import java.util.List;

public class ShareResponse {

	@c_2(a = "shareId")
	public String shareId;

	@c_2(a = "errors")
	public List<ApiErrorItem> errors;
	
	/**
	 * Transient fields are set by CreateShareTask and never read from JSON.
	 */
	public transient ShareRequest request;
	
	public transient boolean needsNickname;
	
	public transient boolean hasNicknameError;
}
