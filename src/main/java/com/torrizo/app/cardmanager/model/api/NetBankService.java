package com.torrizo.app.cardmanager.model.api;

import com.torrizo.app.cardmanager.model.BaseResponse;
import com.torrizo.app.cardmanager.model.EngineStateBean;
import com.torrizo.app.cardmanager.model.EngineStateHolder;
import com.torrizo.app.cardmanager.model.EngineStatesResponse;
import com.torrizo.app.cardmanager.model.ResultCode;

import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 网银引擎服务：查询各网银账户的登录状态、全部或静默登录、静默登录时提交短信码或验证码。
 * 调用方总是传入渠道 17 和版本 "1.0"。调用是同步的，需在后台线程执行。
 */
public interface NetBankService {

    @GET("/netbankgateway/api/v1/engine/states")
    EngineStatesResponse getEngineStateAll(@Query("userId") int userId,
            @Query("token") String token, @Query("channel") int channel,
            @Query("version") String version);

    @POST("/netbankgateway/api/v1/engine/login/all")
    EngineStatesResponse doLoginAll(@Query("userId") int userId, @Query("token") String token,
            @Query("channel") int channel, @Query("version") String version);

    @POST("/netbankgateway/api/v1/engine/silence/cancel")
    ResultCode cancelCmdSilence(@Query("accountId") int accountId, @Query("userId") long userId,
            @Query("token") String token, @Query("channel") int channel,
            @Query("version") String version);

    @POST("/netbankgateway/api/v1/engine/silence/sms")
    BaseResponse inputSMSCodeSilence(@Query("accountId") int accountId,
            @Query("smsCode") String smsCode, @Query("userId") long userId,
            @Query("token") String token, @Query("channel") int channel,
            @Query("version") String version);

    @POST("/netbankgateway/api/v1/engine/silence/verifycode")
    BaseResponse inputVerifyCodeSilence(@Query("accountId") int accountId,
            @Query("verifyCode") String verifyCode, @Query("userId") long userId,
            @Query("token") String token, @Query("channel") int channel,
            @Query("version") String version);

    @GET("/netbankgateway/api/v1/engine/silence/state")
    EngineStateBean getEngineStateSilence(@Query("accountId") String accountId,
            @Query("userId") long userId, @Query("token") String token,
            @Query("channel") int channel, @Query("version") String version);

    @POST("/netbankgateway/api/v1/engine/silence/login")
    EngineStateHolder doLoginSilence(@Query("userId") long userId,
            @Query("accountId") int accountId, @Query("token") String token,
            @Query("channel") int channel, @Query("version") String version);
}
