/*
 * IntentService that downloads an APK from the extra_url extra and shows its progress in a
 * notification. On each start, onStart builds a notification at progress 0 and posts it.
 * onHandleIntent then attaches the progress and network error listeners, which are created with
 * this service, to a shared DownLoader and starts the download.
 */
package com.torrizo.app.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.torrizo.app.R;
import com.torrizo.app.util.DownLoader;
import com.torrizo.app.util.LogUtil;

import java.text.DecimalFormat;

/**
 * 后台下载新版本apk。
 */
public class DownloadApkService extends IntentService {
    private DownLoader downLoader;
    /**
     * Created in the constructor on the main thread, so it posts to the main looper.
     */
    Handler handler = new Handler();
    /**
     * Always shows two decimals: 0.5 becomes "0.50" and 3.14159 becomes "3.14".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;

    /**
     * Listeners are created once per service instance and given a reference to it, so they can
     * reach its handler, formatter and notification fields.
     */
    private DownLoader.OnDownLoadProgressListener progressListener = new DownloadProgressListener(this);

    private DownLoader.OnNetworkErrorListener networkErrorListener = new DownloadStatusListener(this);

    public DownloadApkService() {
        super(DownloadApkService.class.getSimpleName());
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Bitmap notificationImage = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_receiver);
        notificationBuilder = new NotificationCompat.Builder(this); // 这里用Builder来设置Notification
        notificationBuilder.setAutoCancel(true); // 点击后让Notification完成自动消失
        notificationBuilder.setContentTitle(getString(R.string.version_update_notifytion_progress, 0));
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setDefaults(Notification.FLAG_ONLY_ALERT_ONCE);
        notificationBuilder.setLargeIcon(notificationImage);
        notificationBuilder.setSmallIcon(R.drawable.icon_receiver);
        notificationBuilder.setTicker(getString(R.string.version_update_notifytion_title));
        notificationBuilder.setProgress(100, 0, false);
        // The drawable id doubles as the notification id, so each start replaces the same
        // notification instead of adding another.
        notificationManager.notify(R.drawable.icon_receiver, notificationBuilder.build());
        LogUtil.logDebug(DownloadApkService.class.getSimpleName(), "onStart");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String url = intent.getStringExtra("extra_url");
        // The DownLoader is fetched once and kept for later intents on this instance. The
        // listeners are set again on every intent before the download starts.
        if (downLoader == null) {
            downLoader = DownLoader.getDownLoader(this);
        }
        downLoader.setOnDownLoadProgressListener(progressListener);
        downLoader.setOnNetworkErrorListener(networkErrorListener);
        downLoader.startDownLoad(url);
    }
}
