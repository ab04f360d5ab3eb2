/*
 * Empty-screen go-between activity that passes a text-and-image share to the Weibo SDK and reports
 * the outcome. ShareHelper.shareToWeibo starts it with from_type 1, share_text and callback_id and
 * leaves the image in the static pendingBitmap; onCreate builds and sends the request, onNewIntent
 * hands a returning intent to weiboApi with this activity as listener, and a(d_2) turns the reply
 * into an activity result and a ShareResultEvent. When the user comes back with no reply,
 * onRestart closes the activity after 500 ms.
 */
package com.torrizo.app.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.a.o;
import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;

import de.greenrobot.event.EventBus;

public class H5ShareWeiboProxyActivity extends WrappedActivity implements
        com.sina.weibo.sdk.api.a.f.a_2 {

    private com.sina.weibo.sdk.api.a.g weiboApi;

    private String callbackId;

    /**
     * Static hand-off slot for the image, since the Bitmap is not put in the intent; onCreate
     * takes and clears it so a later launch does not reuse it.
     */
    public static Bitmap pendingBitmap;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        if (i == null) {
            finish();
            return;
        }

        // Any launch not carrying from_type 1 is closed at once, so only an intent built like
        // shareToWeibo's proceeds.
        int from = i.getIntExtra("from_type", -1);
        if (1 != from) {
            finish();
            return;
        }

        FrameLayout frame = new FrameLayout(this);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(frame);

        String weiboText = i.getStringExtra("share_text");
        callbackId = i.getStringExtra("callback_id");
        Bitmap large = pendingBitmap;
        pendingBitmap = null;
        // With no pending image the bundled share_by_two_dimen_white drawable is decoded instead.
        if (large == null) {
            large = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.share_by_two_dimen_white);
        }

        com.g.a.f.a(this, ShareHelper.SHARE_WEIBO_ADVERTISE);
        TCAgent.onEvent(this, ShareHelper.SHARE_WEIBO_ADVERTISE);

        // 通过appid创建微博接口实例
        if (null == weiboApi) {
            weiboApi = o.a(this, "YOUR_WEIBO_APP_KEY");
        }
        // 注册微博
        weiboApi.b();

        // 组装文本和图片消息，发送到微博分享界面
        com.sina.weibo.sdk.api.h mediaMessage = new com.sina.weibo.sdk.api.h();
        TextObject textObject = new TextObject();
        textObject.g = weiboText;
        mediaMessage.a = textObject;
        ImageObject imageObject = new ImageObject();
        imageObject.a(large);
        mediaMessage.b = imageObject;

        com.sina.weibo.sdk.api.a.i request = new com.sina.weibo.sdk.api.a.i();
        // 用transaction唯一标识一个请求
        request.a = String.valueOf(System.currentTimeMillis());
        request.c = mediaMessage;
        weiboApi.a(request);

        // Frees the bitmap's pixels once the request has been handed to weiboApi.a.
        if (large != null && !large.isRecycled()) {
            large.recycle();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this activity without a reply closes it after 500 ms; onDestroy removes the
        // posted runnable if the activity finishes first.
        mainHandler.postDelayed(new FinishActivityRunnable(this), 500);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        weiboApi.a(intent, this);
    }

    @Override
    public void a(com.sina.weibo.sdk.api.a.d_2 baseResponse) {
        Intent data = new Intent();
        data.putExtra("weibo_error_code", baseResponse.b);
        if (!TextUtils.isEmpty(callbackId)) {
            data.putExtra("callback_id", callbackId);
            ShareResultEvent event = new ShareResultEvent(
                    ShareResultEvent.SharePlatform.SinaWeibo, callbackId, baseResponse);
            EventBus.getDefault().post(event);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
