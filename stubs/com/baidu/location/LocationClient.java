/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not served). There is no positioning
 * service: a listener hears of a location only when one has been set with LocationClient.setLocation
 * (a test's own call).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation location;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

    private LocationClientOption option;

    private boolean started;

    public LocationClient(Context context) {
    }

    /** The fix the device reports from now on; null for none. */
    public static void setLocation(BDLocation fix) {
        location = fix;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a fix: the listeners hear of it on the main thread, if there is one. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        final BDLocation fix = location;
        if (fix != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                        listener.onReceiveLocation(fix);
                    }
                }
            });
        }
        return 0;
    }
}
