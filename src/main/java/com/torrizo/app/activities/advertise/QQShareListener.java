/*
 * The callback set for a share started by ShareTask. Each of its three a overloads shows a toast
 * through the task's activity, and the success path also reports the share.
 */
package com.torrizo.app.activities.advertise;

import com.tencent.tauth.b_2;
import com.tencent.tauth.d_2;
import com.torrizo.app.util.CommonMethod;

class QQShareListener implements b_2 {
    final ShareTask task;

    QQShareListener(ShareTask task) {
        this.task = task;
    }

    // 分享被取消
    @Override
    public void a() {
        CommonMethod.showToast(this.task.activity.getApplicationContext(), "分享已经取消");
    }

    // 分享出错
    @Override
    public void a(d_2 error) {
        // The toast text is taken directly from error.b.
        CommonMethod.showToast(this.task.activity.getApplicationContext(), error.b);
    }

    // 分享完成
    @Override
    public void a(Object response) {
        CommonMethod.showToast(this.task.activity.getApplicationContext(), "分享成功");
        // Success also records the share under the "qqshare" channel through the activity.
        this.task.activity.reportShareSuccess("qqshare");
    }
}
