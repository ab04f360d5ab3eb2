/*
 * Builds the upload for a liveness check from raw bytes. buildSource first writes the bytes to a
 * new file under the detector SDK's storage path. It then returns the service call that posts that
 * file as application/octet-stream. The file is written when buildSource runs, not when the
 * returned Observable is subscribed.
 */
package com.torrizo.app.yituliveness.liveness;

import android.util.Log;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.yituliveness.model.LivenessDetectResponse;
import com.torrizo.app.yituliveness.model.YituLivenessService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import retrofit.mime.TypedFile;
import rx.Observable;

/**
 * 请求亿图活体检测
 */

public class LivenessVerifyRequest extends PoolRxRequest {

    /**
     * Bytes given to the constructor, written out unchanged by buildSource.
     */
    private byte[] data;

    public LivenessVerifyRequest(byte[] data) {
        this.data = data;
    }

    @Override
    protected Observable<LivenessDetectResponse> buildSource() {
        YituLivenessService service = ApiClient.getInstance().createService(YituLivenessService.class);
        String verificationPackagePath = com.cytalin.face.livenessdetectorsdk.detector.config.LivenessConfig.SDCARD_PATH + "/appdata/verification_package/";
        // The file name is the current time in milliseconds plus .dat_full, so two builds in the
        // same millisecond share one name.
        String file = verificationPackagePath + new Date().getTime() + ".dat_full";
        try {
            // mkdirs creates the folder tree when it is missing; its result is not checked, and an
            // existing folder is fine.
            new File(verificationPackagePath).mkdirs();
            FileOutputStream fileOutputStream = new FileOutputStream(new File(file).getAbsolutePath());
            fileOutputStream.write(data);
            fileOutputStream.close();
        } catch (Exception e) {
            LogUtil.logError("error", Log.getStackTraceString(e));
        }
        return service.yitulivenessDetect(new TypedFile("application/octet-stream", new File(file)));
    }

}
