package com.torrizo.app.share;

import android.graphics.Bitmap;

import com.torrizo.app.common.helper.BitmapLoader;

/**
 * Shares to a WeChat chat once the bitmap has loaded. Fields are stored positionally: text holds
 * desc, title holds the original text and url holds the title.
 */
class WeixinShareCallback implements BitmapLoader.BitmapCallback {

    final ShareInviteDialog owner;
    final String text, title, url;

    WeixinShareCallback(ShareInviteDialog owner, String shareDesc, String originalText,
                        String shareTitle) {
        this.owner = owner;
        this.text = shareDesc;
        this.title = originalText;
        this.url = shareTitle;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // The false flag sends the share to a chat rather than to Moments.
        ShareHelper.shareWeixinWebpageWithRequestId(owner.activity, text, title, url,
                    bitmap, false, owner.getShareImage());
    }
}
