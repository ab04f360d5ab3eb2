/*
 * Async task that gets the home config string from HomeConfigUrlBuilder and parses it as a
 * BannerListResponse. When the parsed code is 0, it stores the raw string through HomeConfigCache,
 * which also posts a ConfigChangedEvent. A weakly held listener hears onStarted before the work,
 * onSucceeded from deliverResult and onFinished from onPostExecute.
 */
package com.torrizo.app.fortune.homepage.presenter;

import com.google.gson.Gson;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.fortune.homepage.model.BannerListResponse;
import com.torrizo.app.fortune.homepage.model.HomeConfigCache;
import com.torrizo.app.fortune.homepage.model.HomeConfigUrlBuilder;

import java.lang.ref.WeakReference;

/**
 * FortuneConfigFetchTask.java
 * 
 * @ClassName FortuneConfigFetchTask
 * @Description Fetches the fortune home config and caches it when the
 *              response code is 0.
 */
public class FortuneConfigFetchTask extends CommonAsyncTask<Void, Integer, Void> {

    private WeakReference<Listener> listenerRef;

    public void setListener(Listener listener) {
        // A null listener clears the reference instead of wrapping null.
        listenerRef = listener != null ? new WeakReference<Listener>(listener) : null;
    }

    /**
     * After this call, no further callbacks reach the old listener.
     */
    public void clearListener() {
        if (listenerRef != null) {
            listenerRef.clear();
            listenerRef = null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listenerRef != null) {
            Listener listener = listenerRef.get();
            if (listener != null) {
                listener.onStarted();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        BannerListResponse bannerList =null;
        String url = HomeConfigUrlBuilder.buildUrl();
        // A parse failure is swallowed and leaves bannerList null, so nothing is cached.
        try {
            Gson gson = new Gson();
           bannerList = gson.fromJson(url, BannerListResponse.class);
        } catch (Exception e) {
           
        }

        if (bannerList != null) {
            // The code defaults to -1, so a reply without a code field is never cached. The stored
            // text is the original string, not a re-serialized object.
            if( bannerList.code == 0){
                HomeConfigCache.saveOrClear(url);
            }
        }


        return null;
    }

    @Override
    protected void deliverResult(Void result) {
        super.deliverResult(result);

        if (listenerRef != null) {
            Listener listener = listenerRef.get();
            if (listener != null) {
                listener.onSucceeded();
            }
        }

    }

    @Override
    protected void onPostExecute(Void result) {
        // The base class runs first, then onFinished is sent whether or not anything was cached.
        super.onPostExecute(result);
        if (listenerRef != null) {
            Listener listener = listenerRef.get();
            if (listener != null) {
                listener.onFinished();
            }
        }
    }

    /**
     * The fortune config listener definition.
     */
    public interface Listener {
        void onStarted();

        void onSucceeded();

        /**
         * Fired when the fetch task is definitely over(failed or succeeded or
         * something else)
         */
        void onFinished();
    }
}
