/*
 * Worker that lowers its thread to background priority, then runs the owning BaseAsyncTask's
 * doInBackground with the Worker's params and returns the result.
 */
package com.alnevio.antiharasscontacts.b;

import android.os.Process;

class ImageLoadCallable extends BaseAsyncTask.Worker {

    final BaseAsyncTask task;

    ImageLoadCallable(BaseAsyncTask loader) {
        task = loader;
    }


    @Override
    public Object call() throws Exception {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return task.doInBackground(params);
    }
}
