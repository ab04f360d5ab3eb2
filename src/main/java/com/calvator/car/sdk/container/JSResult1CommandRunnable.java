package com.calvator.car.sdk.container;

import android.util.Log;

class JSResult1CommandRunnable implements Runnable {

    final DazeContainerController.JSResult1 result;

    JSResult1CommandRunnable(DazeContainerController.JSResult1 jsresult1, String s) {
        result = jsresult1;
        commandBatch = s;
    }

    @Override
    public void run() {
        Log.i("container", commandBatch);
        result.container.queue.enqueueCommandBatch(commandBatch);
        result.container.queue.executePending();
    }

    private final String commandBatch;
}
