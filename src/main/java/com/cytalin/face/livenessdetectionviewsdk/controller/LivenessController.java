/*
 * Drives a face liveness flow. The constructor starts a thread running InitTask, which builds a
 * PrestartValidator and a LivenessSession and posts the outcome through the handler. Each preview
 * frame goes to onPreviewFrame, which computes the camera rotation once, drops the first nine
 * frames, and then feeds the validator in state 1 or the session in state 2. State moves 0→1→2→3
 * only through advanceState; the caller must advance from 0, and a prestart success moves 1 to 2.
 * Detector events are forwarded to the LivenessCallback.
 */
package com.cytalin.face.livenessdetectionviewsdk.controller;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;

import com.cytalin.camerasdk.CameraManager;
import com.cytalin.face.livenessdetectionviewsdk.callback.LivenessCallback;
import com.cytalin.face.livenessdetectorsdk.config.DetectorConfig;
import com.cytalin.face.livenessdetectorsdk.detector.LivenessListener;
import com.cytalin.face.livenessdetectorsdk.detector.LivenessSession;
import com.cytalin.face.livenessdetectorsdk.detector.model.ActionResult;
import com.cytalin.face.livenessdetectorsdk.detector.model.FrameData;
import com.cytalin.face.livenessdetectorsdk.detector.model.PrestartConfig;
import com.cytalin.face.livenessdetectorsdk.detector.model.PrestartOptions;
import com.cytalin.face.livenessdetectorsdk.prestart.PrestartEventListener;
import com.cytalin.face.livenessdetectorsdk.prestart.PrestartValidator;
import com.cytalin.face.livenessdetectorsdk.prestart.model.FrameInfo;
import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;

import junit.framework.Assert;

/**
 * 控制器对象，封装了流程中的状态控制、人脸检测、回调管理等功能
 *
 */
public class LivenessController implements CameraManager.CameraPreviewDataCallback, LivenessListener, PrestartEventListener {

  /**
   * Also used as the log tag by the init tasks in this package.
   */
  final static String TAG = LivenessController.class.getSimpleName();
  /**
  *  预检测对象
  */
  PrestartValidator prestartDetector;
  /**
  * 活体检测对象
  */
  LivenessSession livenessDetector;

  /** 相机旋转角度 */
  private int cameraRotation = -1;

  /** 当前流程状态: 0 初始, 1 预检测中, 2 活体检测中, 3 活体检测之后 */
  int state = 0;

  /**
   * Counts every frame, dropped ones included, and is never reset.
   */
  private int frameCount = 0;

  /**
   * These fields are package-private so InitTask can read them; release() sets them to null.
   */
  Activity activity;
  Handler handler;
  LivenessCallback callback;

  private DetectorConfig detectorConfig;

  public LivenessController(
      DetectorConfig detectorConfig,
      LivenessCallback callback,
      PrestartConfig detectorParams,
      PrestartOptions settings,
      Activity activity,
      Handler handler) {
    // A null argument throws AssertionFailedError. detectorParams and settings are not checked
    // here.
    Assert.assertNotNull(detectorConfig);
    Assert.assertNotNull(callback);
    Assert.assertNotNull(activity);
    Assert.assertNotNull(handler);

    this.activity = activity;
    this.handler = handler;
    this.callback = callback;
    this.detectorConfig = detectorConfig;

    // 启动初始化线程
    Thread t = new Thread(new InitTask(this, detectorParams, settings));
    t.setName("InitControllerThread");
    // The constructor returns before initialization finishes, so frames arriving early find state
    // 0 and are ignored.
    t.start();
  }

  /**
   * 获取当前状态
   */
  public int getState() {
    return state;
  }

  /**
   * 向前推移状态
   */
  public void advanceState() {
    // Not synchronized. State 3 and any unknown value stay unchanged.
    switch (state) {
      case 0:
        state = 1;
        break;
      case 1:
        state = 2;
        try {
          // If release throws, the reference is kept, but the state has already moved to 2.
          prestartDetector.release();
          prestartDetector = null;
        } catch (Exception e) {
          Logger.error(TAG, "无法销毁预检测对象...", e);
        }
        break;
      case 2:
        state = 3;
        break;
    }
  }

  /**
   * 释放资源
   */
  public synchronized void release() {
    // Exceptions are logged so release never throws. Afterwards every callback that dereferences
    // callback or activity will fail. A running init is waited for; a later one sets nothing up.
    try {
      // Returns without throwing because each detector teardown catches its own exception.
      releaseDetectors();

      livenessDetector = null;
      prestartDetector = null;
      activity = null;
      handler = null;

      this.callback = null;
    } catch (Exception e) {
      Logger.error(TAG, "无法销毁VerificationManager...", e);
    }
  }

  /** 释放资源 */
  private void releaseDetectors() {

    // 销毁本地预检测对象
    try {
      // Each detector has its own try block, so a failure in one still lets the other be released.
      if (prestartDetector != null) {
        prestartDetector.release();
      }
    } catch (Exception e) {
      Logger.error(TAG, "无法销毁预检测对象...", e);
    }

    // 销毁活体检测对象
    try {
      if (livenessDetector != null) {
        livenessDetector.uninit();
      }
    } catch (Exception e) {
      Logger.error(TAG, "无法销毁活体检测对象...", e);
    }

    // 清空指针
    prestartDetector = null;
    livenessDetector = null;
  }

  @Override
  public void onPreviewFrame(byte[] data, CameraManager.CameraProxy cameraHolder, int degree) {
    // Runs only for the first processed call, because the result is cached in cameraRotation.
    if (cameraRotation == -1) {
      Camera.CameraInfo info = new Camera.CameraInfo();
      int cameraNumber = Camera.getNumberOfCameras();
      int i = 0;
      // Afterwards info holds the first front camera, or the last camera queried if there is no
      // front one.
      for (; i < cameraNumber; i++) {
        Camera.getCameraInfo(i, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
          break;
        }
      }

      int degrees = 0;
      // Needs a live activity; after release() this dereference throws.
      int displayRoration = activity.getWindowManager().getDefaultDisplay().getRotation();
      switch (displayRoration) {
        case Surface.ROTATION_0:
          degrees = 0;
          break;
        case Surface.ROTATION_90:
          degrees = 90;
          break;
        case Surface.ROTATION_180:
          degrees = 180;
          break;
        case Surface.ROTATION_270:
          degrees = 270;
          break;
        default:
          degrees = 0;
          break;
      }

      int result;
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
          || cameraNumber == 1) { // 前置摄像头, 这里result是与正常相反的
        // Example for a front camera: orientation 270 with display rotation 0 gives (270+0)%360 =
        // 270, and mirroring gives (360-270)%360 = 90.
        result = (info.orientation + degrees) % 360;
        result = (360 - result) % 360; // compensate the mirror
      } else { // back-facing
        // Example for a back camera: orientation 90 with display rotation 90 gives (90-90+360)%360
        // = 0.
        result = (info.orientation - degrees + 360) % 360;
      }
      cameraRotation = result;

      // Published through a shared static manager, so every user of FrameData.sharedSessionManager
      // sees this rotation.
      FrameData.sharedSessionManager.setCameraRotation(cameraRotation);

      Logger.debug(
          TAG,
          "Camera Rotation: " + cameraRotation + " & info.facing: " + info.facing);
    }

    // drop the first 9 frames
    frameCount++;
    // Frames 1 through 9 return here; frame 10 is the first one processed.
    if (frameCount < 10) {
      Logger.debug(TAG, "onPreviewFrame, drop frame id: " + frameCount);
      return;
    }
    Logger.debug(TAG,  "[BEGIN] onPreviewFrame, frame id: " + frameCount);

    Camera.Size previewResolution = cameraHolder.getParameters().getPreviewSize();

    boolean pushSucc = false;
    // In states 0 and 3 no frame is pushed, so pushSucc stays false.
    switch (state) {
      case 1: // 预检测
        try {
          Logger.debug(TAG, "mPrestartValidator.doDetection...");
          pushSucc = prestartDetector.pushFrame(data, previewResolution.width,
              previewResolution.height);
        } catch (Exception e) {
          Logger.error(TAG, "[预检模块] 无法处理当前帧...", e);
        }
        break;
      case 2: // 活体检测
        try {
          Logger.debug(TAG, "mLivenessDetector.doDetection...");
          pushSucc = livenessDetector.doDetection(data, previewResolution.width,
              previewResolution.height);
        } catch (Exception e) {
          Logger.error(TAG, "[活体检测] 无法处理当前帧...", e);
        }
        break;
    }
    Logger.debug(TAG, "[END] onPreviewFrame, 当前帧处理是否处理成功: " + pushSucc);
  }

  @Override
  public void onPrestartFrame(FrameInfo info, int delta) {
    this.callback.onPrestartFrame(info, delta);
  }

  @Override
  public void onPrestartSuccess(ActionResult result) {
    Logger.debug(TAG, "[BEGIN] onPrestartSuccess");
    // The callback runs before the state advances, so an exception thrown from it leaves the state
    // at 1.
    this.callback.onPrestartSuccess(result);
    advanceState();
    Logger.debug(TAG, "[END] onPrestartSuccess");
  }

  @Override
  public void onPrestartFail(int code) {
    // Only logs; the state stays at 1, so frames keep going to the validator.
    Logger.debug(TAG, "[BEGIN] onPrestartFail");
    Logger.debug(TAG, "[END] onPrestartFail");
  }

  @Override
  public void onLivenessResult(ActionResult result) {
    this.callback.onLivenessResult(result);
  }

  @Override
  public void onActionResult(int currentActionIndex, ActionResult actionResult) {
    this.callback.onActionResult(currentActionIndex,actionResult);
  }

  @Override
  public void onDetectionProgress(int actionName, int actionIndex, int totalCount, int timeout) {
    this.callback.onDetectionProgress(actionName, actionIndex, totalCount, timeout);
  }

  @Override
  public void onActionChanged(int prevAction, int prevActionStartFrame, int currentAction, int currentActionStartFrame) {
    // The screen follows the current action through onDetectionProgress, which every frame sends.
  }

  @Override
  public void onFaceLost(int actionName, int actionIndex, int totalCount, int timeout) {
    this.callback.onFaceLost(actionName, actionIndex, totalCount, timeout);
  }
}
