/*
 * Main-thread step that passes the parsed link, title, text and downloaded logo to
 * ShareHelper.shareWeixinWebpage. It uses the bridge's activity and passes false as the final
 * flag.
 */
package com.torrizo.app.jsbridge;

import android.graphics.Bitmap;

import com.torrizo.app.share.ShareHelper;

class ShareLinkSendTask implements Runnable {

    final ShareLinkParseTask parentTask;
    final String url;
    final String title;
    final String text;
    final Bitmap image;

    ShareLinkSendTask(ShareLinkParseTask parentTask, String url, String title, String text, Bitmap image) {
        this.parentTask = parentTask;
        this.url = url;
        this.title = title;
        this.text = text;
        this.image = image;
    }

    @Override
    public void run() {
        ShareHelper.shareWeixinWebpage(parentTask.jsInterface.activity, url, title, text, image, false);
    }
}
