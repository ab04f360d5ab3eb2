package com.torrizo.app.yituliveness.model;

import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;
import rx.Observable;

/**
 * 亿图活体检测: uploads the verification package of a liveness run for the server's check.
 */
public interface YituLivenessService {

    @Multipart
    @POST("/livenessgateway/api/v1/yitu/liveness")
    Observable<LivenessDetectResponse> yitulivenessDetect(@Part("file") TypedFile file);
}
