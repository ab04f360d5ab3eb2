/*
 * Declares the Retrofit endpoint that returns every liability section in one response.
 */
package com.torrizo.app.liability.controller;

import com.torrizo.app.liability.model.LiabilityLine;

import retrofit.http.GET;

public interface LiabilityService {
    @GET("/liabilitygateway/api/v1/homepage/liabilityline")
    LiabilityLine list();
}
