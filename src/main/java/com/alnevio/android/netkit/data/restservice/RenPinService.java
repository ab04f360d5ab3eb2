/*
 * GET endpoints that carry their payload in the data query parameter; their String returns rely on
 * the StringConverter that RpApiClient installs.
 */
package com.alnevio.android.netkit.data.restservice;

import retrofit.http.GET;
import retrofit.http.Query;

public interface RenPinService {

	/**
     * xv2业务接口
     */
    @GET("/51rp/rpdservice/xv2.htm")
	String XV2Service(@Query("data") String data);
    /**
     * xv3业务接口
     */
    @GET("/51rp/rpdservice/xv3.htm")
	String XV3Service(@Query("data") String data);
}
