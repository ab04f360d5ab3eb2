package com.calvator.car.sdk.container;

class JSResult2CommandRunnable implements Runnable {

    JSResult2CommandRunnable(DazeContainerController.JSResult2 jsresult2, String s) {
        result = jsresult2;
        commandBatch = s;
    }

    @Override
    public void run() {
        result.container.queue.enqueueCommandBatch(commandBatch);
        result.container.queue.executePending();
    }

    final DazeContainerController.JSResult2 result;
    private final String commandBatch;
}
