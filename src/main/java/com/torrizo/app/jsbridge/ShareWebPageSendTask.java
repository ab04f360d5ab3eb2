/*
 * Main-thread step that registers the bridge's wechatListener and stores the page's callback id in
 * stringCache under a new request id. It then starts the share with that id, so
 * WxShareResultListener can route the reply back.
 */
package com.torrizo.app.jsbridge;

import android.graphics.Bitmap;

import com.torrizo.app.share.ShareHelper;
import com.torrizo.app.wxapi.WXResponseDispatcher;

class ShareWebPageSendTask implements Runnable {

    final ShareWebPageParseTask parentTask;
    final String url;
    final String title;
    final String description;
    final Bitmap thumb;
    final int scene;

    ShareWebPageSendTask(ShareWebPageParseTask parentTask, String url, String title, String description, Bitmap thumb, int scene) {
        this.parentTask = parentTask;
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
        this.scene = scene;
    }

    @Override
    public void run() {
        WXResponseDispatcher.getInstance().addListener(parentTask.jsInterface.wechatListener);
        // The request id is the current time in milliseconds written as a decimal string.
        String requestId = System.currentTimeMillis() + "";
        parentTask.jsInterface.stringCache.put(requestId, parentTask.callbackId);
        // scene 1 passes true as the boolean argument; any other value, including the -1 default,
        // passes false.
        ShareHelper.shareWeixinWebpageWithRequestId(parentTask.jsInterface.activity, url, title, description, thumb, 1 == scene, requestId);
    }
}
