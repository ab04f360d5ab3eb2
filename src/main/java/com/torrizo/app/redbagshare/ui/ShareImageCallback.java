/*
 * Runs once the share thumbnail bitmap has loaded. It closes the loading dialog, gives the
 * fragment a fresh request id, and hands the URL, title, text, bitmap and target flag to
 * ShareHelper. Every argument except the bitmap is captured at construction, because the callback
 * only receives the bitmap.
 */
package com.torrizo.app.redbagshare.ui;

import android.graphics.Bitmap;

import com.torrizo.app.common.helper.BitmapLoader;
import com.torrizo.app.share.ShareHelper;
import com.torrizo.app.widget.dialog.LoadingDialog;

class ShareImageCallback implements BitmapLoader.BitmapCallback {

    final RedBagShareFragment fragment;

    final LoadingDialog loadingDialog;

    final String shareKind;

    final String shareId;

    final String shareTitle;

    final String shareContent;

    /**
     * Passed unchanged to ShareHelper as its target flag.
     */
    final boolean toCircle;

    ShareImageCallback(
            RedBagShareFragment fragment,
            LoadingDialog loadingDialog,
            String shareKind,
            String shareId,
            String shareTitle,
            String shareContent,
            boolean toCircle) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.shareKind = shareKind;
        this.shareId = shareId;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.toCircle = toCircle;
    }

    @Override
    public void onLoaded(Bitmap result) {
        loadingDialog.dismiss();
        // The id is the current time in milliseconds as a string. It is stored on the fragment
        // before the call, so the fragment and the share request hold the same value.
        fragment.shareRequestId = "" + System.currentTimeMillis();
        ShareHelper.shareWeixinWebpageWithRequestId(
                fragment.getActivity(),
                fragment.buildShareUrl(shareKind, shareId),
                shareTitle,
                shareContent,
                result,
                toCircle,
                fragment.shareRequestId
        );
    }
}
