/*
 * Picks a cached splash image for the startup screen and announces it, then refreshes the splash
 * list from the server and downloads any images not yet stored locally. onHandleIntent stores the
 * screen size from the intent in fields that fetchSplashList later sends as the display string, so
 * those fields must be set before fetchSplashList runs. The cached choice is posted on the default
 * EventBus as a SplashAdState. It carries timeout 0 and the image info when a local file path
 * exists, and timeout 1 with null otherwise. The server sync and downloads run after that post on
 * the same worker thread, so what they store is only seen by a later run.
 */
package com.torrizo.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.SplashApi;
import com.torrizo.app.data.db.dao.SplashImageDao;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.SplashImageInfo;
import com.torrizo.app.data.model.http.SplashImageList;
import com.torrizo.app.data.splash.SplashAdState;
import com.torrizo.app.image.FileStorage;
import com.torrizo.app.image.ImageDownloader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DeviceUtil;
import com.torrizo.app.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class LoadSplashService extends IntentService {

    public LoadSplashService() {
        super(LoadSplashService.class.getName());
    }


    private int screenWidth;
    private int screenHeight;


    @Override
    protected void onHandleIntent(Intent intent) {

        // The defaults of 480 and 800 apply when the starter omits these extras, and they reach
        // the server as the display string, for example "480*800".
        screenWidth = intent.getIntExtra("screenWidth", 480);
        screenHeight = intent.getIntExtra("screenHeight", 800);

        // The global state is reloaded only for a signed-in user, and only when it is not already
        // loaded, so repeated starts do not reload it again.
        final UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
        if (userInfo != null && ! ZhangdanApplication.getInstance().getGlobalState().isLoaded()) {
            ZhangdanApplication.getInstance().getGlobalState().reload(this, userInfo.getUserId(), true);
        }
        // Pruning runs before the random pick below, so records it removes cannot be chosen.
        SplashImageDao.deleteWithoutLevel(getApplicationContext());

        // 从数据库获取本地缓存的闪屏信息
        SplashImageInfo splashInfo = SplashImageDao.getRandomSplashImage(getApplicationContext());

        if (splashInfo != null) {

            String localPath = splashInfo.getPicLocalPath();
            LogUtil.logDebug("LoadSplashService", "\u627e\u5230\u672c\u5730\u7f13\u5b58\u7684\u6709\u6548\u95ea\u5c4f\u3010" + localPath + "\u3011");

            if (CommonMethod.isBlank(localPath)) {
                localPath = null;
            }

            // A blank path was turned into null just above, so this one check treats missing and
            // blank paths alike.
            if (localPath != null) {
                LogUtil.logDebug("LoadSplashService",  "localPath\u4e0d\u4e3a\u7a7a");
                SplashAdState state = new SplashAdState();
                state.setTimeout(0);
                state.setImageInfo(splashInfo);
                EventBus.getDefault().post(state);
            } else {
                LogUtil.logDebug("LoadSplashService",  "localPath\u4e3a\u7a7a");
                SplashAdState state = new SplashAdState();
                state.setTimeout(1);
                state.setImageInfo(null);
                EventBus.getDefault().post(state);
            }
        } else {
            // With no cached record at all, the same empty state is posted as for a record whose
            // file path is blank.
            SplashAdState state = new SplashAdState();
            state.setTimeout(1);
            state.setImageInfo(null);
            EventBus.getDefault().post(state);

        }
        // fetch the latest splash list from server
        fetchSplashList();

    }

    /**
     * 	从服务器获取有效的闪屏列表
     */
    void fetchSplashList() {
        // get user credential
        String userId = "";
        String token = "";
        UserInfo user = ((ZhangdanApplication) getApplicationContext())
                .getCurrentUser();
        // Without a current user, both credentials stay empty strings and the request is still
        // sent.
        if (user != null) {
            token = user.getToken();
            userId = user.getUserId();
        }

        // display, given as String like W*H
        String display = String.valueOf(screenWidth + "*" + screenHeight);
        // The app's version code is sent as a decimal string alongside the display size.
        String version = String.valueOf(DeviceUtil.getVersionCode(getApplicationContext()));
        SplashImageList splashImageList = SplashApi.getValidSplash(display, version, userId,
                token);
        // A null response leaves the local records as they are; only a non-null response whose
        // image list is null or empty deletes them all.
        if (splashImageList != null) {
            List<SplashImageInfo> splashImageInfoList = splashImageList.getImages();
            if (splashImageInfoList != null && splashImageInfoList.size() > 0) {
                // The sync must come first, because cacheSplashImages reads the valid records back
                // from the database rather than from this server list.
                SplashImageDao.syncSplashImages(getApplicationContext(), splashImageInfoList);
                // 得到最新的闪屏信息后，缓存到本地
                cacheSplashImages();

            } else {
                // 如果返回的闪屏列表为空，则删除所有闪屏记录
                SplashImageDao.deleteAll(getApplicationContext());
            }

        }
    }
    /**
     * 缓存图片信息
     */
    void cacheSplashImages() {

        // Only records whose local path is blank get downloaded, so a record is fetched on a later
        // run only while its path is still blank.
        List<SplashImageInfo> splashList = SplashImageDao
                .getValidSplashImages(getApplicationContext());
        if (splashList != null && splashList.size() > 0) {
            for (SplashImageInfo splash : splashList) {

                if (! CommonMethod.isBlank(splash.getPicLocalPath())) {
                    continue;
                }

                String url = splash.getPicture();
                // The image is downloaded into a temp file and then renamed to the file chosen for
                // its URL, so that file is only created after the download has returned a file.
                File file = FileStorage
                        .createSplashTempFile(getApplicationContext());

                LogUtil.logDebug("LoadSplashService", "\u5f00\u59cb\u4e0b\u8f7d\u56fe\u7247");
                File f = ImageDownloader.download(url, file);
                if (f != null) {
                    LogUtil.logDebug("LoadSplashService", "\u56fe\u7247\u4e0b\u8f7d\u5b8c\u6210");
                    File toFile = FileStorage.getSplashFile(
                            getApplicationContext(), url);

                    String newPath = null;
                    // If the rename fails, newPath stays null and the database is not updated, so
                    // the record keeps a blank path and is downloaded again the next time the
                    // service runs; the log line then shows null.
                    if (file.renameTo(toFile)) {
                        newPath = toFile.getAbsolutePath();
                    }
                    if (newPath != null) {
                        SplashImageDao.updatePicLocalPath(
                                getApplicationContext(), splash.getAutoId(),
                                newPath);

                    }
                    LogUtil.logDebug("LoadSplashService", "\u95ea\u5c4f\u56fe\u7247\u7f13\u5b58\u6210\u529f:" + newPath);
                }
            }
        }

    }


}
