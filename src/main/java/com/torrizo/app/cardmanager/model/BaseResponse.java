package com.torrizo.app.cardmanager.model;

import java.io.Serializable;

/**
 * 基础的返回结果集
 * */
public class BaseResponse implements Serializable {

	// 返回码
	@com.b.a.a.c_2(a = "code")
	public int code;

	// 返回提示
	@com.b.a.a.c_2(a = "msg")
	public String msg;

}
