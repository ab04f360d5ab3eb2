/*
 * A callback whose cancel handler shows a short "download cancelled" toast using the share
 * activity's application context.
 */
package com.torrizo.app.activities.setting;

import com.torrizo.app.util.CommonMethod;

class ShareCancelListener implements com.sina.weibo.sdk.api.a.e {

    final ShareToFriendsActivity activity;

    ShareCancelListener(ShareToFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        CommonMethod.showToast(activity.getApplicationContext(), "下载取消");
    }
}
