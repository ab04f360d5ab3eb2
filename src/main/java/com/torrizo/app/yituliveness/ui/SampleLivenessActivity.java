package com.torrizo.app.yituliveness.ui;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.cytalin.camerasdk.CameraManager;
import com.cytalin.face.livenessdetectionviewsdk.callback.LivenessCallback;
import com.cytalin.face.livenessdetectionviewsdk.controller.LivenessController;
import com.cytalin.face.livenessdetectorsdk.config.DetectorConfig;
import com.cytalin.face.livenessdetectorsdk.detector.model.ActionResult;
import com.cytalin.face.livenessdetectorsdk.detector.model.PrestartConfig;
import com.cytalin.face.livenessdetectorsdk.detector.model.PrestartOptions;
import com.cytalin.face.livenessdetectorsdk.prestart.model.FrameInfo;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;

/**
 * 活体检测: the front camera's preview goes to the liveness SDK's controller, which checks the face
 * and then the actions. The answer: 0 cancelled, 101 the SDK could not start, 103 passed, 104 not
 * passed; the verification package of a passed run is kept for the result page to upload.
 */
public class SampleLivenessActivity extends Activity implements LivenessCallback, SurfaceHolder.Callback,
        Camera.PreviewCallback, View.OnClickListener {
    public static final int RESULT_INIT_FAILED = 101;
    public static final int RESULT_PASSED = 103;
    public static final int RESULT_NOT_PASSED = 104;
    /**
     * Where the verification package of the last run is kept for YituLivenessDetectResultActivity.
     */
    public static final String PACKAGE_CACHE_KEY = "yitu_liveness_package";
    /**
     * Preset 1: three actions, all to be passed, one miss allowed.
     */
    private static final int ACTION_PRESET = 1;

    private LivenessController controller;
    private final PrestartOptions options = new PrestartOptions();
    private Camera camera;
    private CameraManager.CameraProxy cameraProxy;
    private SurfaceHolder surfaceHolder;
    private TextView hintView;
    private boolean initialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yitu_liveness_activity_layout);
        hintView = (TextView) findViewById(R.id.liveness_hint_text);
        findViewById(R.id.liveness_cancel_btn).setOnClickListener(this);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.liveness_surface_view);
        surfaceView.getHolder().addCallback(this);
        ZhangdanApplication.getInstance().removeCacheObject(PACKAGE_CACHE_KEY);

        hintView.setText(R.string.liveness_initializing);
        options.applyPreset(ACTION_PRESET);
        PrestartConfig prestartConfig = new PrestartConfig(true, 0.8f, 0.1f, 0);
        controller = new LivenessController(new DetectorConfig(), this, prestartConfig, options, this,
                new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.liveness_cancel_btn) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeCamera();
        if (null != controller) {
            controller.release();
            controller = null;
        }
    }

    @Override
    public void onInitializeSucc() {
        initialized = true;
        hintView.setText(R.string.liveness_face_in_frame);
        startPreview();
        // From here the controller looks for a face in the frames.
        controller.advanceState();
    }

    @Override
    public void onInitializeFail(Exception e) {
        setResult(RESULT_INIT_FAILED);
        finish();
    }

    @Override
    public void onPrestartFrame(FrameInfo frameInfo, int frameId) {
    }

    @Override
    public void onPrestartSuccess(ActionResult result) {
        hintView.setText(R.string.liveness_follow_actions);
    }

    /**
     * A run that failed ends here, with no result.
     */
    @Override
    public void onActionResult(int actionIndex, ActionResult result) {
        if (null == result) {
            setResult(RESULT_NOT_PASSED);
            finish();
        }
    }

    @Override
    public void onDetectionProgress(int totalActions, int currentAction, int passedActions, int failedActions) {
        hintView.setText(R.string.liveness_follow_actions);
    }

    @Override
    public void onFaceLost(int totalActions, int currentAction, int passedActions, int failedActions) {
        hintView.setText(R.string.liveness_face_lost);
    }

    /**
     * The actions passed: the full package of the run (all its frames) is kept for the upload.
     */
    @Override
    public void onLivenessResult(ActionResult result) {
        if (null != result && null != result.weightBytes) {
            ZhangdanApplication.getInstance().putCacheObject(PACKAGE_CACHE_KEY, result.weightBytes);
        }
        setResult(RESULT_PASSED);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (initialized) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        closeCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (null != controller && null != cameraProxy) {
            controller.onPreviewFrame(data, cameraProxy, 0);
        }
    }

    /**
     * Opens the front camera (or the only one) once both the SDK and the surface are ready.
     */
    private void startPreview() {
        if (null != camera || null == surfaceHolder) {
            return;
        }
        try {
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
            camera = Camera.open(cameraId);
            cameraProxy = new CameraManager.CameraProxy(camera);
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            closeCamera();
            setResult(RESULT_INIT_FAILED);
            finish();
        }
    }

    private void closeCamera() {
        if (null != camera) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            cameraProxy = null;
        }
    }
}
