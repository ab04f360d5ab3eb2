package com.torrizo.app.cardmanager.model;

import java.io.Serializable;

/**
 * 基础的返回结果集
 * */
public class BaseResponse implements Serializable {

	// 返回码
	@com.google.gson.annotations.SerializedName("code")
	public int code;

	// 返回提示
	@com.google.gson.annotations.SerializedName("msg")
	public String msg;

}
