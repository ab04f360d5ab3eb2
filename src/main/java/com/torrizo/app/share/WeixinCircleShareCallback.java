/*
 * Keeps the dialog and the null-safe strings captured at click time. When the bitmap arrives, it
 * calls ShareHelper's WeChat webpage share with the flag true, where WeixinShareCallback passes
 * false.
 */
package com.torrizo.app.share;

import android.graphics.Bitmap;

import com.torrizo.app.common.helper.BitmapLoader;

/**
 * Shares to WeChat Moments once the bitmap has loaded.
 */
class WeixinCircleShareCallback implements BitmapLoader.BitmapCallback {

    final ShareInviteDialog owner;
    final String shareDesc, originalText, shareTitle;

    WeixinCircleShareCallback(ShareInviteDialog owner, String shareDesc, String originalText,
                              String shareTitle) {
        this.owner = owner;
        this.shareDesc = shareDesc;
        this.originalText = originalText;
        this.shareTitle = shareTitle;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // getShareImage is read when the bitmap arrives, not at click time, so the image string is
        // whatever the dialog holds at that moment.
        ShareHelper.shareWeixinWebpageWithRequestId(owner.activity, shareDesc, originalText, shareTitle,
                    bitmap, true, owner.getShareImage());
    }
}
