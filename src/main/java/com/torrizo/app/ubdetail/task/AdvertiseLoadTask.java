/*
 * Loads the advertise page for the current user on a background thread, stores or clears its raw
 * text in preferences, downloads its image to local storage, and posts an AdvertiseResult on the
 * EventBus telling listeners whether to fall back to a default. Nothing is posted when no user is
 * loaded.
 */
package com.torrizo.app.ubdetail.task;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.AdvertiseImageApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.PageInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.image.FileStorage;
import com.torrizo.app.image.ImageDownloader;
import com.torrizo.app.util.LogUtil;

import de.greenrobot.event.EventBus;

public class AdvertiseLoadTask extends CommonAsyncTask<Void,Void,Void> {

    private AdvertiseResult result;

    public AdvertiseLoadTask() {
        result = new AdvertiseResult();
    }

    @Override
    protected Void doInBackground(Void... params) {
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        boolean useDefault = true;
        final PageInfo pageInfo;
        if (user != null) {
            String advertise = AdvertiseImageApi.requestDefaultApp(user.getUserId(), 0);
            if (TextUtils.isEmpty(advertise)) advertise = "";
            pageInfo = AdvertiseImageApi.parseAdvertiseImage(advertise);
            if (pageInfo != null && pageInfo.getCode() == 0) {
                String url = "" + pageInfo.getImageUrl();
                String link = "" + pageInfo.getLink();
                String title = "" + pageInfo.getSummary();
                // A default is needed when the image url or summary is empty, or when the total
                // count is 0 and there is no link; for example url and summary set, total count 0
                // and link empty gives useDefault true.
                useDefault = TextUtils.isEmpty(url) || TextUtils.isEmpty(title) || (pageInfo
                        .getTotalCount() == 0 && TextUtils.isEmpty(link));
                if (!useDefault) {
                    AppPreferences.setActivityConfigAdvertise(ZhangdanApplication.getInstance(), advertise);

                    // The result is parsed again from the preference just saved rather than reused
                    // from pageInfo, so the posted PageInfo is the stored copy.
                    PageInfo info = AdvertiseImageApi.parseAdvertiseImage(AppPreferences.getActivityConfigAdvertise(ZhangdanApplication.getInstance()));
                    String localPath = ImageDownloader.downloadBmpAndSaveToFile(url,
                            FileStorage.getImageFile(ZhangdanApplication.getInstance(), url, "advertise"));
                    LogUtil.logDebug("get_app_default", "localPath downloadBmpAndSaveToFile:  " + localPath);
                    // A failed download leaves the content as parsed; only a non-empty local path
                    // replaces it.
                    if (!TextUtils.isEmpty(localPath)) {
                        info.setContent(localPath);
                    }

                    result.advertise = info;
                } else {
                    AppPreferences.setActivityConfigAdvertise(ZhangdanApplication.getInstance(), "");
                    result.advertise = null;

                }
            } else {
                // A null parse or a non-zero code is passed through as it is, with useDefault
                // still true.
                result.advertise = pageInfo;
            }
            result.useDefault = useDefault;
            EventBus.getDefault().post(result);
        }
        return null;
    }

    public static class AdvertiseResult{
        public boolean useDefault = false;
        public PageInfo advertise;


    }

}
