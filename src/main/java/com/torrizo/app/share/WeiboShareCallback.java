/*
 * Receives the Weibo button's null-safe values when it is created. Once BitmapLoader delivers the
 * bitmap, it shares text, title and description joined by single spaces, together with the bitmap,
 * the URL and the dialog's current image string.
 */
package com.torrizo.app.share;

import android.graphics.Bitmap;

import com.torrizo.app.common.helper.BitmapLoader;

class WeiboShareCallback implements BitmapLoader.BitmapCallback {

    final ShareInviteDialog owner;
    final String text, title, summary, url;

    WeiboShareCallback(ShareInviteDialog owner, String originalText, String shareTitle,
                       String shareDesc, String shareUrl) {
        this.owner = owner;
        this.text = originalText;
        this.title = shareTitle;
        this.summary = shareDesc;
        this.url = shareUrl;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        String shareText = text + " " + title + " " + summary;
        ShareHelper.shareToWeibo(owner.activity, shareText, bitmap, url, owner.getShareImage());
    }
}
