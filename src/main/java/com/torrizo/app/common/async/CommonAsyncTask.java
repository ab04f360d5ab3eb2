package com.torrizo.app.common.async;

import android.os.AsyncTask;

/**
 * The app's AsyncTask base. executeInParallel runs the task on the shared thread pool,
 * executeOnSerial queues it behind the other serial tasks. A result goes to deliverResult once
 * onPostExecute runs; a task cancelled before it finishes gets onCancelledNoResult instead.
 */
public abstract class CommonAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * True for a task that is set, not cancelled and not finished.
     */
    public static boolean isActive(CommonAsyncTask task) {
        return task != null && !task.isCancelled() && task.getStatus() != Status.FINISHED;
    }

    @SafeVarargs
    public final CommonAsyncTask<Params, Progress, Result> executeInParallel(Params... params) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
        return this;
    }

    @SafeVarargs
    public final CommonAsyncTask<Params, Progress, Result> executeOnSerial(Params... params) {
        executeOnExecutor(SERIAL_EXECUTOR, params);
        return this;
    }

    @Override
    protected void onPostExecute(Result result) {
        deliverResult(result);
    }

    @Override
    protected void onCancelled(Result result) {
        onCancelledNoResult();
    }

    /**
     * Hands the result on; runs on the main thread.
     */
    protected void deliverResult(Result result) {
    }

    /**
     * Runs on the main thread when the task was cancelled.
     */
    protected void onCancelledNoResult() {
    }
}
