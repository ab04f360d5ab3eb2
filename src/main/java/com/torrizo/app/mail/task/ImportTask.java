package com.torrizo.app.mail.task;

import android.annotation.SuppressLint;
import android.os.Handler;

public class ImportTask {
    private int progress;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    private boolean cancelled;
    
    public ImportTask() {
        
    }
    
    /**
     * Removes every pending callback and message; handler is never assigned in this class, so in
     * practice only the flag changes.
     */
    public void cancel() {
        cancelled = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
    
    public void resetProgress() {
        // Any later progress reading sees 100.
        progress = 100;
    }
    
    public interface TaskListener {
    }
}
