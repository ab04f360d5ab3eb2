package com.torrizo.app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.g.a.f;
import com.u51.loggerkit.core.Logger;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.location.BaiduLocationManager;

/**
 * Static helpers that report page views and actions to Logger, and to the f.a calls for some
 * of them. Every Logger record carries the current user id, or null when nobody is logged in,
 * plus the last known coordinates.
 */
public class AnalyticsUtil {

    /**
     * Holder for coordinates. Both fields stay 0.0 when no location is available.
     */
    private static class LocationInfo {
        double latitude;
        double longitude;
    }

    /**
     * 先用Tracker记录page和action, 再在umeng中记录action
     *
     * @param name 页面名称
     */
    public static void trackEvent(Context context, String name, String action) {
        // The page and action go to Logger first. The action is then passed to f.a without the
        // null or empty check that the other methods apply.
        AnalyticsUtil.trackPageAction(context, name, action, null);
        f.a(context, action);
    }

    /**
     * 使用新的Tracker 记录page
     *
     * @param context activity
     * @param name    页面名称
     */
    public static void trackPage(Context context, String name) {
        // f.a is skipped when the context is null or the name is empty. Logger still records
        // the page in every case.
        if (context != null && !TextUtils.isEmpty(name)) {
            f.a(context, name);
        }
        UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
        LocationInfo locationInfo = getLocation();
        // The name goes into the third argument, the same slot the other methods use for the
        // action, and the page slot is null.
        Logger.getInstance().logWithLocation( userInfo == null ? null : userInfo.getUserId(), null, name, locationInfo.latitude, locationInfo.longitude);
    }

    /**
     * Same as trackPage, except the name is recorded in the page slot of Logger and the action
     * slot is null.
     */
    public static void trackPageWithUmeng(Context context, String name) {
        LogUtil.logDebug("AnalyticsUtil", "page: " + name);
        if (context != null && !TextUtils.isEmpty(name)) {
            f.a(context, name);
        }
        LogUtil.logDebug(AnalyticsUtil.class.getSimpleName(), "同时使用umeng 和 acme统计, page: " + name);
        UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
        LocationInfo locationInfo = getLocation();
        Logger.getInstance().logWithLocation( userInfo == null ? null : userInfo.getUserId(), name, null, locationInfo.latitude, locationInfo.longitude);
    }

    /**
     * Never returns null. With no BaiduLocationManager or no last fix, the result is (0.0, 0.0), so
     * the tracker receives zeros, not a missing location.
     */
    private static LocationInfo getLocation() {
        LocationInfo locationInfo = new LocationInfo();
        BaiduLocationManager locationManager = BaiduLocationManager.getInstance(ZhangdanApplication.getInstance());
        BDLocation bdLocation = null;
        if (locationManager != null) {
            bdLocation = locationManager.getLastLocation();
        }
        if (bdLocation != null) {
            locationInfo.latitude = bdLocation.getLatitude();
            locationInfo.longitude = bdLocation.getLongitude();
        }
        return locationInfo;
    }

    /**
     * 只在自有统计中统计的method
     * <p/>
     * 使用新的Tracker 记录Action
     *
     * @param page
     * @param action 事件或动作的名字
     * @param label  可空，不知道干什么用滴
     */
    public static void trackPageAction(Context context, String page, String action, String label) {
        LogUtil.logDebug(AnalyticsUtil.class.getSimpleName(), "只在acme上统计 : page: " + page + " action: " + action);
        LogUtil.logDebug("AnalyticsUtil", "page: " + page + " -- action: " + action);
        UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
        LocationInfo locationInfo = getLocation();
        Logger.getInstance().logWithLocation( userInfo == null ? null : userInfo.getUserId(), page, action, locationInfo.latitude, locationInfo.longitude);
    }

    /**
     * 使用新的Tracker 记录Action
     * <p/>
     * 同时在umeng + 自有统计 使用的method
     *
     * @param page 页面名称
     * @param action 事件或动作的名字
     * @param label 可空，不知道干什么用滴
     */
    public static void trackPageActionBoth(Context context, String page, String action, String label) {
        LogUtil.logDebug("AnalyticsUtil", "page: " + page + " -- action: " + action);
        if (context != null) {
            if (!TextUtils.isEmpty(page)) {
                f.a(context, page);
            }
            if (!TextUtils.isEmpty(action)) {
                f.a(context, action);
            }
        }
        UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
        LocationInfo locationInfo = getLocation();
        Logger.getInstance().logWithLocation( userInfo == null ? null : userInfo.getUserId(), page, action, locationInfo.latitude, locationInfo.longitude);
    }

    /**
     * 使用新的Tracker 记录Action
     *
     * @param type    页面名称
     * @param page    事件或动作的名字
     * @param label 事件的label(包括了一个以上的名字)
     */
    public static void trackPageActionLabel(Context context, String type, String page, String label) {
        LogUtil.logDebug("AnalyticsUtil", "page: " + type + " -- action: " + page + " -- label: " + label);
        if (context != null) {
            if (!TextUtils.isEmpty(type)) {
                f.a(context, type, label);
            }
            if (!TextUtils.isEmpty(page)) {
                f.a(context, page, label);
            }
        }
        UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
        LocationInfo locationInfo = getLocation();
        Logger.getInstance().logWithLocation(userInfo == null ? null : userInfo.getUserId(), type, page, locationInfo.latitude, locationInfo.longitude);
    }

    public static void trackAction(Context context, String type, String label) {
        f.a(context, type, label);
    }

    /**
     * On page resume.
     *
     * @param activity the activity
     */
    public static void onPageResume(Activity activity) {
        Logger.onActivityStarted();
    }

    /**
     * On page pause.
     *
     * @param activity the activity
     */
    public static void onPagePause(Activity activity) {
        Logger.onActivityStopped();
    }
}
