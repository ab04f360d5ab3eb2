/*
 * Wraps one Baidu LocationClient, created by the first getInstance with the application context
 * and registered to receive fixes. Callers register callbacks and start the client. The first
 * non-null fix stops the client, stores city and coordinates in the application and in
 * LocationPrefs, then calls each waiting callback once and empties the list. release tears the
 * client down and drops the singleton, so the next getInstance builds a new one.
 */
package com.torrizo.app.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.LocationPrefs;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BaiduLocationManager implements BDLocationListener {

    private static BaiduLocationManager instance = null;

    private static Lock lock = new ReentrantLock();

    private LocationClient client = null;

    /**
     * The last non-null fix, kept after the client stops; null before the first fix.
     */
    private BDLocation lastLocation;

    /**
     * Callbacks waiting for the next fix. The list is guarded by synchronizing on itself.
     */
    private List<LocationCallback> listeners = new ArrayList<LocationCallback>();

    private Context context;

    private BaiduLocationManager(Context context) {
        this.context = context;
        initClient(context);
    }

    /**
     * Double-checked creation: only the first caller's context is used, converted to its
     * application context, and later arguments are ignored.
     */
    public static BaiduLocationManager getInstance(Context context) {
        if (instance == null) {
            try {
                lock.lock();
                if (instance == null) {
                    instance = new BaiduLocationManager(context.getApplicationContext());
                }
            } finally {
                lock.unlock();
            }
        }
        return instance;
    }

    /**
     * Never creates a manager, so it returns null before getInstance or after release.
     */
    public static BaiduLocationManager getExistingInstance() {
        return instance;
    }

    private void initClient(Context context) {
        client = new LocationClient(context);
        client.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setScanSpan(10 * 1000);// 10秒钟.
        option.setAddrType("all");
        option.setCoorType("bd09ll");
        client.setLocOption(option);
    }

    /**
     * Ignores null and any callback already registered, as judged by equals.
     */
    public void addListener(LocationCallback callback) {
        if (callback != null) {
            synchronized (listeners) {
                if (!listeners.contains(callback)) {
                    listeners.add(callback);
                }
            }
        }
    }

    public void removeListener(LocationCallback callback) {
        synchronized (listeners) {
            listeners.remove(callback);
        }
    }

    public void start() {
        if (client != null && !client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client != null) {
            client.stop();
        }
    }

    public void requestLocation() {
        if (client != null) {
            client.requestLocation();
        }
    }

    /**
     * Stops the client if it is running, unregisters this listener, and clears both client and
     * instance. After this, start, stop and requestLocation on this object do nothing.
     */
    public void release() {
        if (client != null) {
            if (client.isStarted()) {
                stop();
            }
            client.unRegisterLocationListener(this);
            client = null;
        }
        instance = null;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null fix is only logged; callbacks stay registered and the client is not stopped.
        if (bdLocation == null) {
            LogUtil.logDebug("BaiduLocation", "bdLocation = null");
        } else {
            this.lastLocation = bdLocation;
            double longtitude = bdLocation.getLongitude();
            double latitude = bdLocation.getLatitude();
            String city = bdLocation.getCity();
            String province = bdLocation.getProvince();
            LogUtil.logDebug("BaiduLocation", "location:" + longtitude + ","
                    + latitude + ",city=" + city + ", province = " + province);

            final String curCity = normalizeCity(city);

            // Because the client stops after this fix, a further fix requires calling start again.
            stop();
            ZhangdanApplication.setCity(curCity);
            ZhangdanApplication.setLongitude(longtitude);
            ZhangdanApplication.setLatitude(latitude);

            if (context != null) {
                LocationPrefs.saveLocation(context, latitude, longtitude, curCity, province);
            }

            synchronized (listeners) {
                for (LocationCallback callback : listeners) {
                    callback.onLocation(bdLocation, longtitude, latitude, curCity);
                }
            }
            // Callbacks are one-shot: the list is emptied after delivery, so a caller wanting
            // another fix must register again.
            listeners.clear();
        }
    }

    public BDLocation getLastLocation() {
        return lastLocation;
    }

    public static interface LocationCallback {
        public void onLocation(BDLocation bdLocation, double longitude, double latitude, String cityName);
    }

    /**
     * Strips a trailing 市 only from names longer than two characters. A three-character name
     * ending in 市 loses it, a two-character one stays whole, and blank input comes back unchanged.
     */
    public static String normalizeCity(String city) {
        return !CommonMethod.isBlank(city) && city.length() > 2 && city.endsWith("市")
                ? city.substring(0, city.length() - 1) : city;
    }
}
