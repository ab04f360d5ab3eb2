/*
 * Retrofit interface that fetches the add-card entry config as an RxJava Observable.
 */
package com.torrizo.app.activities.main.addcard.model;

import retrofit.http.GET;

public interface AddCardItemsConfigService {
	/**
	 * 获取添加信用卡入口项
	 */
	@GET("/configcenter-web/billimport/configinfo.do")
	public rx.Observable<CardItemsResponse> getCardItemsConfig();

}
