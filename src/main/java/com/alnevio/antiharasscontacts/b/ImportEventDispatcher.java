/*
 * Delivers import events to registered listeners on the main thread. dispatch posts a
 * DispatchEventTask to a main-looper Handler, and that task calls each listener with a copy of the
 * list. Adding and removing lock the list, so they may be called from any thread.
 */
package com.alnevio.antiharasscontacts.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ImportEventDispatcher {
    /**
     * Static but reassigned by every constructor; each instance binds it to the same main looper,
     * so the result does not change.
     */
    private static Handler mainHandler;

    public ImportEventDispatcher() {
        mainHandler = new Handler(Looper.getMainLooper());
        listeners = new ArrayList<ImportStatusListener>();
    }

    public void dispatch(int eventType, Bundle extras, Object msg) {
        // Returns at once. Listeners run later on the main thread in registration order.
        mainHandler.post(new DispatchEventTask(this, eventType, extras, msg));
    }

    public void addListener(ImportStatusListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                // Duplicates are ignored, so a listener registered twice is still called once per
                // event.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    public void removeListener(ImportStatusListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                if (listeners.contains(listener)) {
                    listeners.remove(listener);
                }
            }
        }
    }
    
    List<ImportStatusListener> listeners;
    
    public interface ImportStatusListener{
    	void onEvent(int eventType, Bundle extras, Object event);
    }

}
