package com.torrizo.app.share;

import android.graphics.Bitmap;

import com.torrizo.app.common.helper.BitmapLoader;

/**
 * Shares to WeChat Moments once the bitmap has loaded. The field mapping is the same as in the
 * chat callback: text holds desc, title holds the text and url holds the title.
 */
class WeixinCircleShareCallback implements BitmapLoader.BitmapCallback {

    final ShareInviteDialog owner;
    final String text, title, url;

    WeixinCircleShareCallback(ShareInviteDialog owner, String shareDesc, String originalText,
                              String shareTitle) {
        this.owner = owner;
        this.text = shareDesc;
        this.title = originalText;
        this.url = shareTitle;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // The true flag sends the share to Moments.
        ShareHelper.shareWeixinWebpageWithRequestId(owner.activity, text, title, url,
                    bitmap, true, owner.getShareImage());
    }
}
