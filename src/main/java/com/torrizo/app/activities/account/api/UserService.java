/*
 * The Retrofit interface for the user-center gateway. verifySms sends the mobile and code as query
 * parameters on a GET, and invitation sends a GET with no parameters, each mapped to its response
 * model.
 */
package com.torrizo.app.activities.account.api;

import com.torrizo.app.data.model.http.BaseResponse;

import retrofit.http.GET;
import retrofit.http.Query;

public interface UserService {

    @GET(value = "/usercenter-gateway/api/v1/verifySms")
    public BaseResponse verifySms(
            @Query("mobile") String mobile,
            @Query("code") String verifyCode);

    @GET(value = "/usercenter-gateway/api/v1/switch/invitation")
    public InvitationResult invitation();

}
