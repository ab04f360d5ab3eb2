/*
 * Stores a JSON string in ShareStore under one fixed key and posts a HomeDataChangedEvent on the
 * default EventBus after each save. loadHomeData reads that string back and parses it with Gson as
 * a FortuneStatusResponse.
 */
package com.torrizo.app.fortune.homepage.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.app.fortune.api.ShareStore;

import de.greenrobot.event.EventBus;

public class HomeDataCache {

    public static class HomeDataChangedEvent {}

    public static void saveHomeData(String key) {
        ShareStore.saveValue("home_data_new", key);
        EventBus.getDefault().post(new HomeDataChangedEvent());
    }

    public static FortuneStatusResponse loadHomeData() {
        FortuneStatusResponse response = null;
        String key = ShareStore.getValue("home_data_new", null);
        // A missing or empty stored value gives null, and so does any exception thrown while
        // parsing, because the catch block is empty.
        if(!TextUtils.isEmpty(key)) {
            try{
                response = new Gson().fromJson(key, FortuneStatusResponse.class);
            }catch (Exception e) {
            }
        }
        return response;
    }
}
