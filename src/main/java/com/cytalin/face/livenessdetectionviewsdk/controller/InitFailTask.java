/*
 * Posted to the controller's handler after initialization fails. It hands the exception to the
 * app's callback and logs, rather than rethrows, anything that callback throws, so a faulty
 * handler cannot break the handler thread.
 */
package com.cytalin.face.livenessdetectionviewsdk.controller;

import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;

//初始化失败的线程
class InitFailTask implements Runnable{
  final InitTask initTask;
  final Exception exception;

  InitFailTask(InitTask initTask, Exception exception) {
    this.initTask = initTask;
    this.exception = exception;
  }

  @Override
  public void run() {
    try {
      initTask.controller.callback.onInitializeFail(exception);
    } catch (Exception e) {
      Logger.error(LivenessController.TAG, "onInitializeFail函数出错，请检查您的事件处理代码", e);
    }
  }
}
