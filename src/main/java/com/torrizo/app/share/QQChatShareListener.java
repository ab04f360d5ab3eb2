/*
 * Turns the three callbacks of the listener that shareToQQ hands to the client into
 * ShareResultEvents on the default EventBus, tagged QQChat and the caller's callbackId. a(d_2)
 * posts ERROR with the error object, a(Object) shows the success message and posts SUCCESS with
 * the result, and a() posts CANCEL with no data.
 */
package com.torrizo.app.share;

import android.app.Activity;

import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;

import de.greenrobot.event.EventBus;

final class QQChatShareListener implements com.tencent.tauth.b_2 {

    final String callbackId;

    final Activity activity;

    QQChatShareListener(final String callbackId, Activity activity) {
        this.callbackId = callbackId;
        this.activity = activity;
    }

    @Override
    public void a(com.tencent.tauth.d_2 uiError) {
        EventBus.getDefault().post
                (new ShareResultEvent(ShareResultEvent.SharePlatform.QQChat, callbackId,
                        ShareResultEvent.ShareStatus.ERROR, uiError));
    }

    @Override
    public void a(Object o) {
        // Only the success path touches the activity, so it must still be usable when a(Object) is
        // called.
        CommonMethod.showMessage(activity, activity.getString(R.string.rp_share_success));
        EventBus.getDefault().post
                (new ShareResultEvent(ShareResultEvent.SharePlatform.QQChat, callbackId,
                        ShareResultEvent.ShareStatus.SUCCESS, o));
    }

    @Override
    public void a() {
        EventBus.getDefault().post
                (new ShareResultEvent(ShareResultEvent.SharePlatform.QQChat, callbackId,
                        ShareResultEvent.ShareStatus.CANCEL, null));
    }
}
