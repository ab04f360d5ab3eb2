/*
 * Retrofit interface whose synchronous methods first create a share with a POST and then report on
 * it by id with a PUT. Each call blocks the calling thread.
 */
package com.torrizo.app.redbagshare.model;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface RedBagShareService {

	@POST("/repayfundsharegateway/api/v1/repayfundshares")
	ShareResponse createRedBagShare(@Body ShareRequest shareRequest);
	
	@PUT("/repayfundsharegateway/api/v1/repayfundshares/{shareId}")
	ShareCallbackResult redBagShareSuccessCallbck(@Path("shareId") String shareId, @Body ShareCallbackBody shareCallbackBody);
	
	
}
