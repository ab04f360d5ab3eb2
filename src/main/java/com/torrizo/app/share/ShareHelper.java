/*
 * Static entry points for sharing: SMS through an ACTION_SENDTO intent, Weixin webpage shares and
 * login requests through its SDK, QQ chat and QZone shares whose results come back as
 * ShareResultEvents on the EventBus, and Weibo shares routed through H5ShareWeiboProxyActivity.
 * compressThumbnail is shared by the Weixin and Weibo paths, passing images of 32 KB or less
 * unchanged and shrinking larger ones to 80 by 80. weixinRequestId is static state written by
 * loginWeixin.
 */
package com.torrizo.app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.api.a.o;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.torrizo.app.R;
import com.torrizo.app.image.ImageDownloader;
import com.torrizo.app.util.CommonMethod;

import java.util.ArrayList;

public class ShareHelper {

    public static final String SHARE_WEIBO_ADVERTISE = "weibo_advertise_page";

    /**
     * Edge length in pixels of the square thumbnails compressThumbnail creates.
     */
    private static final int THUMBNAIL_SIZE = 80;

    /**
     * Largest bitmap size, in units of BYTE_K bytes, that compressThumbnail returns unchanged.
     */
    private static final int BITMAP_MAX_SIZE = 32;

    /**
     * Opens an SMS composer addressed to receiver with shareText prefilled; startActivity throws
     * ActivityNotFoundException when no app handles the smsto scheme.
     */
    public static void sendSms(Context context, String shareText, String receiver) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SENDTO);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("smsto:" + receiver));
        i.putExtra("sms_body", shareText);
        context.startActivity(i);
    }

    /**
     * 分享网页到微信.
     */
    public static boolean shareWeixinWebpage(Context context, String webUrl,
                                             String title, String content, Bitmap thumbnail, boolean toFrient) {
        // Passes an empty request id, so the callee substitutes the current time in milliseconds.
        return shareWeixinWebpageWithRequestId(context, webUrl, title, content,
                thumbnail, toFrient, "");
    }

    /**
     * Set by loginWeixin to the millisecond transaction string of the last login request it sent.
     */
    public static String weixinRequestId = "";

    public static boolean shareWeixinWebpageWithRequestId(Context context,
                                                          String webUrl, String title, String content, Bitmap thumbnail,
                                                          boolean toFrient, String requestId) {
        // Stays false when either api check fails; otherwise it takes the value returned by
        // api.a(req).
        boolean result = false;

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        com.tencent.mm.sdk.openapi.d_2 api = com.tencent.mm.sdk.openapi.i.a(context,
                "YOUR_WEIXIN_APP_ID");
        api.a("YOUR_WEIXIN_APP_ID");
        if (!api.a()) {
            CommonMethod.showMessage(context,
                    context.getResources().getString(R.string.rp_install_weixin_client_hint));
        } else if (!api.b()) {
            CommonMethod.showMessage(context,
                    context.getResources().getString(R.string.rp_weixin_not_support));
        } else {
            // 初始化一个WXWebpageObject，填写url
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webUrl;

            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage mediamsg = new WXMediaMessage(webpage);
            mediamsg.title = title;
            mediamsg.description = content;
            // compressThumbnail may recycle the caller's bitmap when it exceeds 32 KB, so callers
            // must not reuse it afterwards; a null result leaves thumbData unset.
            thumbnail = compressThumbnail(thumbnail);
            if (null != thumbnail) {
                mediamsg.thumbData = ImageDownloader.bitmapToBytes(thumbnail,
                        true);
            }

            // 构造一个Req
            com.tencent.mm.sdk.openapi.g.a_2 req = new com.tencent.mm.sdk.openapi.g.a_2();
            req.b = mediamsg;
            // A null or empty id is replaced by the current time in milliseconds.
            if (TextUtils.isEmpty(requestId)) {
                requestId = String.valueOf(System.currentTimeMillis());
            }
            req.a = requestId;
            req.c = toFrient ? 1 : 0;

            // 调用api接口发送数据到微信
            result = api.a(req);
            Log.d("share", "share weixin " + result);
        }
        return result;
    }

    /**
     * Shows a hint and sends nothing when either api check fails; otherwise sends a request with
     * scope snsapi_userinfo, the caller's requestId in req.c and a millisecond timestamp in req.a,
     * which is also stored in weixinRequestId.
     */
    public static void loginWeixin(Context context, String requestId) {
        com.tencent.mm.sdk.openapi.d_2 api = com.tencent.mm.sdk.openapi.i.a(context,
                "YOUR_WEIXIN_APP_ID");
        api.a("YOUR_WEIXIN_APP_ID");
        if (!api.a()) {
            CommonMethod.showMessage(context,
                    context.getResources().getString(R.string.install_weixin_client_hint));
        } else if (!api.b()) {
            CommonMethod.showMessage(context,
                    context.getResources().getString(R.string.weixin_not_support));
        } else {
            api.a("YOUR_WEIXIN_APP_ID");

            com.tencent.mm.sdk.openapi.f.a_2 req = new com.tencent.mm.sdk.openapi.f.a_2();
            req.a = String.valueOf(System.currentTimeMillis());
            req.b = "snsapi_userinfo";
            req.c = requestId;
            weixinRequestId = req.a;

            api.a(req);
        }
    }

    /**
     * title, frameNo, imgUrl and appName fill the title, summary, imageUrl and targetUrl keys,
     * while the appName key gets a fixed string; the bundle is then sent through shareToQQ.
     */
    public static void shareToQQChat(Activity activity, com.tencent.tauth.c_2 tencent,
                                     String title, String frameNo, String imgUrl, String appName,
                                     String callbackId) {

        final Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title", title);
        params.putString("summary", frameNo);
        params.putString("targetUrl", appName);
        params.putString("appName", "示例应用");
        params.putString("imageUrl", imgUrl);

        // This overwrites the earlier req_type 0, so the bundle goes out with req_type 1 and cflag
        // 2.
        params.putInt("req_type", 1);
        params.putInt("cflag", 2);

        shareToQQ(activity, tencent, params, callbackId);
    }

    /**
     * 分享信息地址.
     *
     * @param activity
     * @param tencent
     * @param title
     * @param summary
     * @param imgUrl
     * @param targetUrl
     */
    public static void shareToQQZone(Activity activity, com.tencent.tauth.c_2 tencent,
                                     String title, String summary, String imgUrl, String targetUrl,
                                     String callbackId) {
        // imageUrl is always sent as a list, empty when imgUrl is empty; tencent is used as
        // passed, so unlike shareToQQ it must not be null.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        ArrayList<String> imgUrls = new ArrayList<String>();
        if (!TextUtils.isEmpty(imgUrl)) {
            imgUrls.add(imgUrl);
        }
        params.putStringArrayList("imageUrl", imgUrls);
        tencent.b(activity, params, new QQZoneShareListener(callbackId, activity));
    }

    public static void shareToQQ(Activity activity, com.tencent.tauth.c_2 tencent,
                                 Bundle params, String callbackId) {
        // A null client is replaced by one created from the app id and activity for this call
        // only; it is not stored.
        if (tencent == null) {
            tencent = com.tencent.tauth.c_2.a("YOUR_QQ_APP_ID",
                    activity);
        }
        tencent.a(activity, params, new QQChatShareListener(callbackId, activity));
    }

    public static void shareToWeibo(Context context, final String shareText,
                                    final Bitmap imageBitmap, final String url, final String callbackId) {
        // 通过appid创建微博接口实例
        final com.sina.weibo.sdk.api.a.g weiboApi = o.a(context,
                "YOUR_WEIBO_APP_KEY");
        // 注册微博
        weiboApi.b();

        // Returns silently when weiboApi.a(true) is false, and with a message when weiboApi.a() is
        // false.
        if (!weiboApi.a(true)) {
            return;
        }
        if (!weiboApi.a()) {
            CommonMethod.showMessage(context, "没有安装新浪微博");
            return;
        }

        // from_type 1 is the value H5ShareWeiboProxyActivity requires; the image travels through
        // its static pendingBitmap, assigned only when compression yields a bitmap.
        Intent intent = new Intent(context, H5ShareWeiboProxyActivity.class);
        intent.putExtra("from_type", 1);
        intent.putExtra("share_text", shareText);
        intent.putExtra("callback_id", callbackId);

        Bitmap thumbmail = compressThumbnail(imageBitmap);
        if (thumbmail != null) {
            H5ShareWeiboProxyActivity.pendingBitmap = thumbmail;
        }
        context.startActivity(intent);
    }

    private static final int BYTE_K = 1024;

    /**
     * Returns null for null input or when thumbnail creation throws, the bitmap itself at 32 KB or
     * less, and otherwise an 80 by 80 thumbnail, with OPTIONS_RECYCLE_INPUT recycling the input. A
     * 100 by 100 ARGB_8888 bitmap is 40000 bytes, about 39 KB, so it is shrunk; an 80 by 80 one is
     * 25600 bytes, 25 KB, and comes back unchanged.
     */
    public static Bitmap compressThumbnail(Bitmap bitmap) {
        Bitmap thumbnailBmp;

        if (null != bitmap) {
            int byteSize;
            // getByteCount exists only from API 12, so older versions multiply row bytes by
            // height.
            if (Build.VERSION.SDK_INT < 12) {
                byteSize = bitmap.getRowBytes() * bitmap.getHeight();
            } else {
                byteSize = bitmap.getByteCount();
            }
            float byteKSize = byteSize / (float) BYTE_K;

            if (byteKSize > BITMAP_MAX_SIZE) {
                thumbnailBmp = null;
                try {
                    thumbnailBmp = ThumbnailUtils.extractThumbnail(bitmap, THUMBNAIL_SIZE,
                            THUMBNAIL_SIZE, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                thumbnailBmp = bitmap;
            }
        } else {
            thumbnailBmp = null;
        }

        return thumbnailBmp;
    }

}
