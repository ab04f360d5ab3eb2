/*
 * Process-wide fan-out of response objects to registered listeners. getInstance lazily builds one
 * shared instance. addListener stores each listener behind a weak reference keyed by its hash
 * code. dispatchResponse calls each listener that is still reachable and drops entries whose
 * listener has been collected. Because listeners are held weakly, registering does not keep a
 * listener alive.
 */
package com.torrizo.app.wxapi;

import com.tencent.mm.sdk.openapi.b_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 微信响应的分发者<br>
 * 
 */
public class WXResponseDispatcher {

    public static interface WXResponseListener {
        void onResponse(b_2 response);
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile WXResponseDispatcher instance;
    /**
     * Key is the listener's hashCode as a String, value a weak reference to the listener.
     */
    private HashMap<String, WeakReference<WXResponseListener>> listeners;

    private WXResponseDispatcher() {
        listeners = new HashMap<String, WeakReference<WXResponseListener>>();
    }

    public static WXResponseDispatcher getInstance() {
        if (instance == null) {
            synchronized (WXResponseDispatcher.class) {
                if (instance == null) {
                    instance = new WXResponseDispatcher();
                }
            }
        }
        return instance;
    }

    public void addListener(WXResponseListener listener) {
        if (listener != null) {
            String id = listener.hashCode() + "";
            // Only the first listener for a given hash code is kept; a later listener with the
            // same hash code, even a different object, is ignored.
            if (!listeners.containsKey(id)) {
                WeakReference<WXResponseListener> weakReference = new WeakReference<WXResponseListener>(
                        listener);
                listeners.put(id, weakReference);
            }
        }
    }

    public void dispatchResponse(b_2 response) {
        if (listeners.size() > 0) {
            Iterator<Map.Entry<String, WeakReference<WXResponseListener>>> iterator = listeners
                    .entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, WeakReference<WXResponseListener>> next = iterator
                        .next();
                WeakReference<WXResponseListener> value = next.getValue();
                // get returns null once the listener has been garbage collected; such entries are
                // removed through the iterator so the loop can keep going.
                WXResponseListener listener = value.get();
                if (listener != null) {
                    listener.onResponse(response);
                } else {
                    iterator.remove();
                }
            }
        }

    }

}
