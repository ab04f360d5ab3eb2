/*
 * Connects the WeChat dialog's two targets to the fragment. Each tap requires share data with a
 * non-empty share id. When a request object exists, it sets the request mode (1 for friend, 2 for
 * Moments) and then calls shareToWeiXin with the matching circle flag.
 */
package com.torrizo.app.redbagshare.ui;

import android.text.TextUtils;

import com.torrizo.app.redbagshare.model.ShareRequest;

class WeiXinShareListener implements WeiXinShareDialog.ShareListener {

    final RedBagShareFragment fragment;

    WeiXinShareListener(RedBagShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFriendShare() {

        // Missing share data or an empty id makes the tap a no-op.
        if (fragment.shareData != null && !TextUtils.isEmpty(fragment.shareData.shareId)) {
            ShareRequest shareRequest = fragment.shareData.request;
            if (shareRequest != null) {
                // The mode is set before the share call, so the request already carries it when
                // shareToWeiXin runs.
                shareRequest.mode = 1;
            }

            fragment.shareToWeiXin(false, fragment.shareData.shareId);

        }
    }

    @Override
    public void onCircleShare() {

        if (fragment.shareData != null && !TextUtils.isEmpty(fragment.shareData.shareId)) {
            ShareRequest shareRequest = fragment.shareData.request;
            if (shareRequest != null) {
                shareRequest.mode = 2;
            }

            // true selects Moments, matching mode 2 above.
            fragment.shareToWeiXin(true, fragment.shareData.shareId);

        }
    }
}
