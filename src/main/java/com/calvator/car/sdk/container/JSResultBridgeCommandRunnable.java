/*
 * Runnable that hands one command batch to the bridge's container queue and then runs whatever
 * commands are pending.
 */
package com.calvator.car.sdk.container;

class JSResultBridgeCommandRunnable implements Runnable {

    JSResultBridgeCommandRunnable(DazeContainerController.JSResultBridge bridge, String commandBatch) {
        result = bridge;
        this.commandBatch = commandBatch;
    }

    @Override
    public void run() {
        // Enqueueing before executePending lets this same run process the new batch.
        result.container.queue.enqueueCommandBatch(commandBatch);
        result.container.queue.executePending();
    }

    final DazeContainerController.JSResultBridge result;
    private final String commandBatch;
}
