/*
 * Keeps the dialog and the null-safe strings from the click. When BitmapLoader delivers the
 * bitmap, it calls the same ShareHelper WeChat webpage share as the Moments callback, but passes
 * the flag false.
 */
package com.torrizo.app.share;

import android.graphics.Bitmap;

import com.torrizo.app.common.helper.BitmapLoader;

/**
 * Shares to a WeChat chat once the bitmap has loaded.
 */
class WeixinShareCallback implements BitmapLoader.BitmapCallback {

    final ShareInviteDialog owner;
    final String shareDesc, originalText, shareTitle;

    WeixinShareCallback(ShareInviteDialog owner, String shareDesc, String originalText,
                        String shareTitle) {
        this.owner = owner;
        this.shareDesc = shareDesc;
        this.originalText = originalText;
        this.shareTitle = shareTitle;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // The image string is read from the dialog at callback time, not when the button was
        // tapped.
        ShareHelper.shareWeixinWebpageWithRequestId(owner.activity, shareDesc, originalText, shareTitle,
                    bitmap, false, owner.getShareImage());
    }
}
