package com.torrizo.app.fortune.homepage.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.fortune.homepage.model.BannerListResponse;
import com.torrizo.app.fortune.homepage.model.HomeConfigCache;

import java.lang.ref.WeakReference;

/**
 * FortuneCacheTask.java Load the config from local cache <br>
 * Pops the config from the existing cache.
 * 
 * @ClassName FortuneCacheTask
 * @Description
 */
public class FortuneCacheTask extends CommonAsyncTask<Void, Integer, BannerListResponse> {

    /**
     * Public and weak; a cleared reference simply drops the result.
     */
    public WeakReference<Listener> listenerRef;

    @Override
    protected BannerListResponse doInBackground(Void... params) {
        return loadCachedConfig(params);
    }

    @Override
    protected void onPostExecute(BannerListResponse result) {
        dispatchResult(result);
    }

    public void setListener(Listener listener) {
        listenerRef = new WeakReference<Listener>(listener);
    }

    /**
     * Returns null when the cache is empty or missing, or when it holds json that does not parse.
     */
    protected BannerListResponse loadCachedConfig(Void... params) {
        String cache = HomeConfigCache.load();
        BannerListResponse config = null;
        if (!TextUtils.isEmpty(cache)) {
            // A malformed cache yields no config
            try {
                Gson gson = new Gson();
                config = gson.fromJson(cache, BannerListResponse.class);
            } catch (Exception e) {
            }
        } 

        return config;

    }

    /**
     * The base class post-execute runs before the listener is notified; a null result is still
     * delivered.
     */
    protected void dispatchResult(BannerListResponse result) {
        super.onPostExecute(result);

        if (listenerRef != null) {
            Listener listener = listenerRef.get();
            if (listener != null) {
                listener.onConfigLoaded(result);
            }
        }
    }

    /**
     * The config listener definition.
     * 
     * Note to hold weak reference of the listener, the task may be
     * run even though the calling page is finished.
     */
    public interface Listener {
        /**
         * Receives null when no usable cached config exists.
         */
        void onConfigLoaded(BannerListResponse result);
    }

}
