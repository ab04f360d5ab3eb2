/*
 * Posted to the controller's handler after initialization succeeds. It calls the app's success
 * callback and logs anything that callback throws instead of letting it escape.
 */
package com.cytalin.face.livenessdetectionviewsdk.controller;

import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;

//初始化成功的线程
class InitSuccessTask implements Runnable{
    final InitTask initTask;

    InitSuccessTask(InitTask initTask) {
        this.initTask = initTask;
    }

    @Override
    public void run() {
        try {
            initTask.controller.callback.onInitializeSucc();
        } catch (Exception e) {
            Logger.error(LivenessController.TAG, "onInitializeSucc函数出错，请检查您的事件处理代码", e);
        }
    }
}
