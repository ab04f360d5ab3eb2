package com.torrizo.app.msgcenter.model.api;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.msgcenter.model.Notice;

import java.util.List;

public class NoticeListResponse {
	
	@SerializedName("result")
	public NoticeListPayload result;
	
	@SerializedName("code")
	public String code;
	
	@SerializedName("msg")
	public String msg;
	
	public static class NoticeListPayload {
		@SerializedName("notices")
		public List<Notice> notices;
	}

}
