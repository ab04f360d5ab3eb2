/*
 * Runnable that logs one command batch, then hands it to the callback's container queue and
 * executes pending commands.
 */
package com.calvator.car.sdk.container;

import android.util.Log;

class JSResultCallbackCommandRunnable implements Runnable {

    final DazeContainerController.JSResultCallback result;

    JSResultCallbackCommandRunnable(DazeContainerController.JSResultCallback callback, String commandBatch) {
        result = callback;
        this.commandBatch = commandBatch;
    }

    @Override
    public void run() {
        // Logs the raw batch at info level under the container tag before it is queued.
        Log.i("container", commandBatch);
        result.container.queue.enqueueCommandBatch(commandBatch);
        result.container.queue.executePending();
    }

    private final String commandBatch;
}
