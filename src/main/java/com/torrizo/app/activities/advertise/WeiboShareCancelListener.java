/*
 * Handles a cancel from the Weibo SDK by showing a toast through the activity's application
 * context.
 */
package com.torrizo.app.activities.advertise;

import com.sina.weibo.sdk.api.a.e;
import com.torrizo.app.util.CommonMethod;

class WeiboShareCancelListener implements e {
    final WebAdvertiseActivity activity;

    WeiboShareCancelListener(WebAdvertiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        CommonMethod.showToast(activity.getApplicationContext(), "下载取消");
    }
}
