package com.torrizo.app.cardmanager.model;

import java.io.Serializable;

/**
 * 卡片服务处理结果
 */
public class ResultCode implements Serializable {

	// 结果码
	@com.google.gson.annotations.SerializedName("code")
	public int code;

}
