/*
 * Retrofit interface for the GET request that returns the reminder groups.
 */
package com.torrizo.app.ubother.api;

import retrofit.http.GET;

public interface ReminderService {
    @GET("/configcenter-web/billtag/getList.do")
    public ReminderListResponse getList();
}
