package com.torrizo.app.msgcenter.model;

import com.google.gson.annotations.SerializedName;

public class Notice {

	@SerializedName("autoid")
	public String autoId;
	
	@SerializedName("userid")
	public long userId;
	
	@SerializedName("type")
	public int type;
	
	@SerializedName("state")
	public int state;

	@SerializedName("content")
	public String content;
	
	@SerializedName("isDelete")
	public int isDelete;
	
	@SerializedName("isRead")
	public int isRead;
	
	@SerializedName("title")
	public String title;
	
	@SerializedName("urltype")
	public String urlType;
	
	@SerializedName("noticeurl")
	public String noticeUrl;
	
	@SerializedName("picurl")
	public String picUrl;
	
	@SerializedName("lastmodifytime")
	public long lastModifyTime;
	
	@SerializedName("createtime")
	public long createTime;

}
