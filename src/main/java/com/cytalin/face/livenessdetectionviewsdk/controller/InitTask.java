/*
 * Runs on the controller's background thread and builds its two detectors. The prestart validator
 * is created with its own options, while the caller's settings go to the liveness session. When
 * both succeed, the controller state is set to 0 and a success task is posted to the controller's
 * handler. Any exception posts a failure task instead. All of this runs under the controller's
 * monitor, the same lock release() takes.
 */
package com.cytalin.face.livenessdetectionviewsdk.controller;

import com.cytalin.face.livenessdetectorsdk.detector.LivenessSession;
import com.cytalin.face.livenessdetectorsdk.detector.model.PrestartConfig;
import com.cytalin.face.livenessdetectorsdk.detector.model.PrestartOptions;
import com.cytalin.face.livenessdetectorsdk.prestart.PrestartValidator;
import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;

//初始化线程
class InitTask implements Runnable {

  final LivenessController controller;

  final PrestartConfig detectorParams;
  final PrestartOptions settings;

  InitTask(LivenessController controller, PrestartConfig detectorParams,
      PrestartOptions settings) {
    this.controller = controller;
    this.detectorParams = detectorParams;
    this.settings = settings;
  }

  @Override
  public void run() {
    // release() and this task take turns on the controller: released first, nothing is set up
    synchronized (controller) {
      // A null handler means release() already ran, so nothing is created and no callback is
      // posted.
      if (controller.handler == null) {
        return;
      }
      try {
        controller.prestartDetector = new PrestartValidator();
        PrestartOptions opt = new PrestartOptions();
        // The validator uses a fixed preset and an Integer.MAX_VALUE millisecond timeout, about
        // 24.8 days, so it effectively never times out on its own.
        opt.applyPreset(4);
        opt.timeoutMillis = Integer.MAX_VALUE;
        controller.prestartDetector.init(
            controller.activity, controller.handler, controller, detectorParams, opt);
        controller.livenessDetector = new LivenessSession();
        controller.livenessDetector.init(
            controller.activity, controller.handler, controller, detectorParams, settings);
        // 初始化完成后状态为 0, 由 advanceState 推进
        controller.state = 0;
      } catch (final Exception e) {
        // Whichever detector was created before the failure stays assigned on the controller;
        // release() later tears it down. The handler cannot be null here because release() needs
        // the lock this block holds.
        Logger.error(LivenessController.TAG, "无法初始化LivenessDetector...", e);

        // 返回初始化失败信息
        controller.handler.post(new InitFailTask(this, e));
        return;
      }

      // 返回初始化成功的信息
      controller.handler.post(new InitSuccessTask(this));
    }
  }
}
