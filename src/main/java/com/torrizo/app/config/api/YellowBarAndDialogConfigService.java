/*
 * Retrofit declaration of the single GET call that returns the yellow bar and dialog configuration
 * for a user id.
 */
package com.torrizo.app.config.api;

import com.torrizo.app.config.model.YellowBarConfig;

import retrofit.http.GET;
import retrofit.http.Query;

public interface YellowBarAndDialogConfigService {

	@GET("/configcenter-web/mortgage/configinfo.do")
	public YellowBarConfig getConfig(@Query("userId")String userId);

}
