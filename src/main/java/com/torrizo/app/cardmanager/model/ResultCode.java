package com.torrizo.app.cardmanager.model;

import java.io.Serializable;

/**
 * 卡片服务处理结果
 */
public class ResultCode implements Serializable {

	// 结果码
	@com.b.a.a.c_2(a = "code")
	public int code;

}
