package com.torrizo.app.jsbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.baidu.location.BDLocation;
import com.lanvilio.chinapay.activity.Initialize;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.advertise.adapter.NumberAdapter;
import com.torrizo.app.activities.banka.BankaActivity;
import com.torrizo.app.activities.banka.WebPreLoadJsActivity;
import com.torrizo.app.activities.fivepay.FivePayCreditActivity;
import com.torrizo.app.activities.fivepay.FivePayInfo;
import com.torrizo.app.calllog.CallLogUploadTask;
import com.torrizo.app.calllog.model.CallLogResponse;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.common.async.ContactsLoadTask;
import com.torrizo.app.common.ui.InputHelper;
import com.torrizo.app.common.ui.OcrChooseDialog;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.common.OptionGroup;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.charge.ui.ChargeActivity;
import com.torrizo.app.fortune.homepage.model.AccountStatusResponse;
import com.torrizo.app.fortune.homepage.presenter.FortuneStatusTask;
import com.torrizo.app.image.ImageDownloader;
import com.torrizo.app.listener.ActionListener;
import com.torrizo.app.listener.ActionOpenListener;
import com.torrizo.app.listener.DoneListener;
import com.torrizo.app.listener.FuyouOpenListener;
import com.torrizo.app.listener.InputPairListener;
import com.torrizo.app.listener.OpenListener;
import com.torrizo.app.listener.SelectListener;
import com.torrizo.app.listener.SimpleOpenListener;
import com.torrizo.app.listener.TextPairListener;
import com.torrizo.app.listener.ValuePairListener;
import com.torrizo.app.location.BaiduLocationManager;
import com.torrizo.app.repay.renpin.ui.RenPinRepayActivity;
import com.torrizo.app.share.ShareHelper;
import com.torrizo.app.share.ShareInviteDialog;
import com.torrizo.app.share.ShareResultEvent;
import com.torrizo.app.share.banka.BankaShareTask;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CookieUtil;
import com.torrizo.app.util.DeviceInfoJson;
import com.torrizo.app.util.JsonResponses;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.fortune.openaccount.ui.OpenAccountUi;
import com.torrizo.app.util.ToastUtils;
import com.torrizo.app.widget.ContactNumberDialog;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.wxapi.WXResponseDispatcher;
import com.torrizo.app.yituliveness.liveness.YituLivenessHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebJsBridge {
    public static final String SCAN_BANK_CARD_METHOD = "scanBankCard";
    public static final int YITU_LIVENESS_DETECT = 1003;
    public static final int YITU_LIVENESS_DETECT_RESULT = 1004;
    BankaActivity activity;
    WebView webView;
    BottomMultiButtonDialog photoDialog;
    BaiduLocationManager locationManager;
    private CallLogUploadTask callLogTask;
    private YituLivenessHelper livenessDetector;

    String contactCallbackId;

    public static final int REQUEST_BIND_MOBILE_CODE = 23000;

    public JSONObject getDeviceInfo(Context ctx) {
        return DeviceInfoJson.buildDeviceJson(ctx);
    }

    private String callbackId;
    private String weiboCallbackId;
    private String qqCallbackId;
    HashMap<String, String> stringCache = new HashMap<String, String>();
    private com.tencent.tauth.c_2 tencentApi;
    private com.sina.weibo.sdk.a.a.a_2 weiboAuth;

    private String weiboScope = "email,"
            + "direct_messages_read," + "direct_messages_write,"
            + "friendships_groups_read," + "friendships_groups_write,"
            + "statuses_to_me_read," + "follow_app_official_microblog,"
            + "invitation_write";

    private OpenListener activityListener;
    private BankaJsPlugin pgExistChecker;
    private boolean destroyed = false;
    private List<String> locationCallbackIds = new ArrayList<String>();
    private List<String> shareCallbackIds = Collections.synchronizedList(new ArrayList<String>());
    Handler handler = new Handler(Looper.getMainLooper());

    /*
     * 扫描银行卡结果回调
     */
    private InputHelper.CardScanListener scanDialogListener = new CardScanListener(this);
    private String scanCallbackId;
    private OcrChooseDialog scanCardDialog;

    private SelectListener mapListener;
    private InputPairListener openLocationListener;
    private ValuePairListener inviteSmsListener;
    private FuyouOpenListener fuyouListener;
    private TextPairListener yixinListener;
    private SimpleOpenListener mailImportListener;

    private PayYilianListener payYilianListener;
    private String payYilianCallbackId;

    /*
     * 银行导入完成回调
     */
    DoneListener importBankListener;
    /**
     * 请求绑定手机号回调id
     */
    private String bindMobileCallbackId;

    /**
     * 请求绑定手机号监听器
     */
    private ActionListener bindMobileListener;

    /**
     * 上传地址监听
     */
    private ActionOpenListener uploadAddressListener;
    private final static String TAG = "ComJSInterface";

    private boolean smsPending;


    WXResponseDispatcher.WXResponseListener wechatListener = new WxShareResultListener(this);

    public WebJsBridge(BankaActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        EventBus.getDefault().register(this);
        destroyed = false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadHtmlContent(String html) {
        LogUtil.logInfo("HtmlContent", "html: " + html);
    }

    public void onDestroy() {
        destroyed = true;
        if (livenessDetector != null) {
            livenessDetector.release();
        }
        EventBus.getDefault().unregister(this);
        if (locationManager != null) {
            locationManager.stop();
            locationManager = null;
        }
        callbackId = null;
        weiboCallbackId = null;
        qqCallbackId = null;
        if (locationCallbackIds != null) {
            locationCallbackIds = null;
        }
        activity = null;
        webView = null;
        weiboAuth = null;
        if (callLogTask != null) {
            callLogTask.cancel(true);
            callLogTask = null;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @android.webkit.JavascriptInterface
    public void notify(String content) {
        Log.d(TAG, "notify: " + content);
        if (!CommonMethod.isBlank(content) && content.startsWith("pg://")) {
            String replaceValue = content.substring(5);
            String decodeStr = CookieUtil.decode(replaceValue);
            Log.d(TAG, "notify: " + decodeStr);
            try {
                JSONObject jsonObj = new JSONObject(decodeStr);
                String method = jsonObj.getString("Method");
                String callbackId = jsonObj.getString("CallbackId");
                String args = jsonObj.getString("Args");

                Log.d(TAG, method + "," + callbackId + "," + args);

                dispatchJsMethod(method, callbackId, args);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /*
     * 分发js调用，第二个参数为回调id，第三个参数为json参数
     */
    private void dispatchJsMethod(String method, String args, String callbackId) {

        if (activity != null) {
            if ("getDeviceInfo".equals(method)) {
                JSONObject json = getDeviceInfo(activity);
                String result = JsonResponses.buildResponseWithObject(0, "",
                        "DeviceInfo", json);
                callbackJsMethod(args, result);
            } else if ("hideDefaultImage".equals(method)) {
                hideDefaultImage();
            } else if ("showDefaultImage".equals(method)) {
                showDefaultImage();
            } else if ("getPhoto".equals(method)) {
                int width = 0;
                int height = 0;
                int quality = 0;
                int type = 1;// 默认从相册
                try {
                    JSONObject jsonObj = new JSONObject(callbackId);
                    width = jsonObj.has("width") ? jsonObj.getInt("width") : 0;
                    height = jsonObj.has("height") ? jsonObj.getInt("height")
                            : 0;
                    quality = jsonObj.has("quality") ? jsonObj
                            .getInt("quality") : 0;
                    type = jsonObj.has("type") ? jsonObj.getInt("type") : 1;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.callbackId = args;
                if (CommonMethod.hasCameraFeature(activity)
                        && CommonMethod.isCameraAvailable()) {
                    getPhoto(width, height, quality, type);
                } else {
                    callbackSelectPhoto(JsonResponses.buildResponseWithObject(1, "", "Image", null));
                }
            } else if ("weiboLogin".equals(method)) {
                weiboLogin(args, callbackId);
            } else if ("qqLogin".equals(method)) {
                qqLogin(args, callbackId);
            } else if ("exitApp".equals(method)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        exitApp();
                    }
                });
            } else if ("getLocation".equals(method)) {
                if (!TextUtils.isEmpty(args)) {
                    synchronized (locationCallbackIds) {
                        locationCallbackIds.add(args);
                    }
                }
                getLocation(callbackId);
            } else if ("setKeyValue".equals(method)) {
                try {
                    JSONObject jsonObj = new JSONObject(callbackId);
                    String key = jsonObj.getString("key");
                    String value = jsonObj.getString("value");
                    setKeyValue(key, value);
                    callbackJsMethod(args, JsonResponses.buildResponseWithObject(0, "", null, null));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("getKeyValue".equals(method)) {
                try {
                    JSONObject jsonObj = new JSONObject(callbackId);
                    String key = jsonObj.getString("key");
                    String value = getKeyValue(key);
                    callbackJsMethod(args, JsonResponses.buildResponseWithString(0, "", "value", value));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("removeKeyValue".equals(method)) {
                try {
                    JSONObject jsonObj = new JSONObject(callbackId);
                    String key = jsonObj.getString("key");
                    removeKeyValue(key);
                    callbackJsMethod(args, JsonResponses.buildResponseWithObject(0, "", null, null));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("alert".equals(method)) {
                showAlertDialog(args, callbackId);
            } else if ("confirm".equals(method)) {
                showConfirmDialog(args, callbackId);
            } else if ("umengEvt".equals(method)) {
                try {
                    JSONObject jsonObj = new JSONObject(callbackId);
                    String key = jsonObj.getString("key");
                    com.g.a.f.a(activity, key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("openUrl".equals(method)) {
                openUrl(callbackId);
            } else if ("openWebView".equals(method)) {
                openAlipay(args, callbackId);
            } else if ("canOpenApp".equals(method)) {
                try {
                    JSONObject jsonObj = new JSONObject(callbackId);
                    String packageName = jsonObj.getString("packagename");
                    String minVersion = jsonObj.getString("minversion");
                    boolean appExist = canOpenApp(packageName, minVersion);

                    callbackJsMethod(args,
                            JsonResponses.buildResponseWithBoolean(0, "",
                                    "value", appExist));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("openApp".equals(method)) {
                try {
                    JSONObject jsonObj = new JSONObject(callbackId);
                    String appuri = jsonObj.getString("appuri");
                    openApp(appuri);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("selectContact".equals(method)) {
                selectContact(args);
            } else if ("shard2sms".equals(method)) {
                shardToSms(callbackId, args);
            } else if ("sendSms".equals(method)) {
                sendSms(callbackId, args);
            } else if ("shard2wechart".equals(method)) {
                shareToWechat(callbackId);
            } else if ("bindmobile".equals(method)) {

                bindMobile(args);
            } else if ("payAndroidYilian".equals(method)) {
                payYilianCallbackId = args;
                payAndroidYilian(callbackId);
            } else if ("openBank".equals(method)) {
                openFuyou(callbackId);
            } else if ("importBankComplete".equals(method)) {
                importComplete(callbackId, args);
            } else if ("yixinPayment".equals(method)) {
                yixinPayment(callbackId, args);
            } else if ("openMap".equals(method)) {
                openMap(args);

            } else if ("openLocation".equals(method)) {
                openLocation(callbackId, args);
            } else if ("openAlipayLogin".equals(method)) {
                openAlipay(args, callbackId);
            } else if ("hideNavigationBar".equals(method)) {//隐藏导航栏
                hideNavBar(args);
            } else if ("showNavigationBar".equals(method)) {
                showNavBar(args);
            } else if ("refreshHomeData".equals(method)) {//刷新账单
                sendNewBillBroadcast();
            } else if ("importMailBill".equals(method)) {//邮箱账单导入
                if (mailImportListener != null) {
                    mailImportListener.onOpen();
                }
            } else if ("showActivity".equals(method)) {//展示平台活动
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        openActivity(callbackId);
                    }
                });
            } else if ("tcWechatShared".equals(method)) {
                shareWechat(args, callbackId);
            } else if ("tcWeiboShared".equals(method)) {
                shareWeibo(callbackId, args);
            } else if ("tcQQShared".equals(method)) {
                new BankaShareTask(args, callbackId, activity, webView).execute();
            } else if ("share2QQZone".equals(method)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareQQ(args, callbackId);
                    }
                });
            } else if ("unionPayVerification".equals(method)) {
                payUnionPay(args, callbackId);
            } else if ("dahuaRepayment".equals(method)) {
                openFivePayCredit(callbackId);
            } else if ("sendContactList".equals(method)) {
                sendContactList(callbackId);
            } else if ("openRenPinBaoRepaymentView".equals(method)) {//打开还款页
                openRenPinBaoRepayment(callbackId);
            } else if (SCAN_BANK_CARD_METHOD.equals(method)) {//扫描银行卡
                scanBankCard(args);
            } else if ("showAlert".equals(method)) {
                showAlert(callbackId);
            } else if ("setNavigationBarTitle".equals(method)) {//设置标题
                setNavigationBarTitle(args, callbackId);
            } else if ("toast".equals(method)) {
                showToast(callbackId);
            } else if ("upLoadAdress".equals(method)) {
                uploadAddress(args);
            } else if ("uploadCallLog".equals(method)) {
                uploadCallLog(args, callbackId);
            } else if ("share2all".equals(method)) {
                handler.post(new Runnable() {//分享
                    @Override
                    public void run() {
                        showShareDialog(callbackId, args);
                    }
                });
            } else if ("livenessDetectAndUploadPic".equals(method) || "livenessDetectAndCompare".equals(method)) {
                // 这两个方法不做处理
            } else if ("checkRenPinBaoOpenAccountStatus".equals(method)) {
                //检测开户状态
                accountStatusCallbackId = args;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadHomepageData();
                    }
                });
            } else if ("continueRenPinBaoOpenAccount".equals(method)) {
                openAccountCallbackId = args;
                handler.post(new ShowDialogThenRunTask(this));
            } else if ("navigateToRenPinBaoCharge".equals(method)) {
                //跳转充值
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        openCharge(args, callbackId);
                    }
                });
            } else if ("updateBill".equals(method)) {
                handler.post(new RefreshBillFlagTask(this, args));
            } else if ("getUnionPayCode".equals(method)) {
                //获取银联扫码支付二维码
                handler.post(new UnionPayCodeTask(this, args, callbackId));
            } else if ("openECommerceCrawling".equals(method)) {
                handler.post(new ECommerceCrawlingTask(this, args, callbackId));
            } else if ("u51SaveECommerceCrawlingResult".equals(method)) {
                handler.post(new SaveCrawlingResultTask(this, args));
            } else if ("u51ECImportResult".equals(method)) {
                handler.post(new ECImportResultTask(this, callbackId));
            } else if ("yituLivenessDetect".equals(method)) {
                livenessDetector = new YituLivenessHelper(args, activity, webView);
                livenessDetector.execute();
            } else if ("clip2Clipboard".equals(method)) {
                handler.post(new ClipboardTask(this, callbackId, args));
            } else if ("openQQChat".equals(method)) {
                handler.post(new OpenQQChatTask(this, callbackId, args));
            } else if ("openWechatSubscription".equals(method)) {
                handler.post(new OpenWechatSubscriptionTask(this, callbackId, args));
            } else if ("openWechatService".equals(method)) {
                handler.post(new OpenWechatServiceTask(this, callbackId, args));
            } else if ("openWeiboAccount".equals(method)) {
                handler.post(new OpenWeiboAccountTask(this, callbackId, args));
            } else if ("callphone".equals(method)) {//调用拨打电话功能
                try {
                    if (!TextUtils.isEmpty(callbackId)) {
                        JSONObject jsonObj = new JSONObject(callbackId);
                        String number = jsonObj.getString("number");
                        handler.post(new CallPhoneTask(this, number));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("pgExist".equals(method)) {
                checkPgExist();
            }
        }
    }




    final void loadHomepageData() {
        if (homepageTask == null || homepageTask.isCancelled() || CommonAsyncTask.Status.FINISHED == homepageTask
                .getStatus()) {
            homepageTask = new FortuneStatusTask();
            homepageTask.setListener(homepageListener);
            homepageTask.executeInParallel();
        }
    }

    private FortuneStatusTask.Listener homepageListener = new HomepageCallbackAdapter(this);

    public void callbackJsMethod(String callbackId, String result) {
        CallbackJsTask task = new CallbackJsTask(this, callbackId, result);
        handler.post(task);
    }

    public void openMapByDiscount(String discountId, String result) {
        callbackJsMethod(discountId, JsonResponses.buildResponseWithString(0, "", "shop_info", result));
    }

    private void openAlipay(String callbackId, String args) {
        handler.post(new OpenPreloadWebViewTask(this, callbackId, args));
    }

    /*
     * 打开预加载js的网页
     */
    final void openPreLoadJsWebView(String callbackId, String args, int requestCode) {
        if (activity != null) {
            try {
                JSONObject jsonObj = new JSONObject(args);
                String title = jsonObj.has("title") ? jsonObj.getString("title") : "";
                String url = jsonObj.has("url") ? jsonObj.getString("url") : "";
                String jsUrl = jsonObj.has("jsUrl") ? jsonObj.getString("jsUrl") : "";
                String userId = AppPreferences.getCommonValue(activity, "UserId");
                String token = AppPreferences.getCommonValue(activity, "Token");
                Intent intent = new Intent(activity, WebPreLoadJsActivity.class);
                intent.putExtra("title_name", title);
                intent.putExtra("user_id", userId);
                intent.putExtra("token", token);
                intent.putExtra("url", url);
                intent.putExtra("jsurl", jsUrl);
                intent.putExtra("call_back_id", callbackId);
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onRenPinBaoOpenAccountSuccess() {
        if (!TextUtils.isEmpty(openAccountCallbackId)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callbackJsMethod(openAccountCallbackId, JsonResponses.buildResponseWithObject(0, "已开户", "result", jsonObject));
            openAccountCallbackId = null;
        }
    }

    public void onRenPinBaoOpenAccountFail() {
        if (!TextUtils.isEmpty(openAccountCallbackId)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status", -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callbackJsMethod(openAccountCallbackId, JsonResponses.buildResponseWithObject(0, "开户失败", "result", jsonObject));
            openAccountCallbackId = null;
        }
    }






    /**
     * 分享到微信
     */
    private void shareWechat(String args, final String callbackId) {
        ShareWebPageParseTask task = new ShareWebPageParseTask(this, callbackId, args);
        task.start();

    }

    final void shareQQ(final String callbackId, final String args) {
        try {
            JSONObject jsonObj = new JSONObject(args);
            String title = "", desc = "", url = "", imgUrl = "";
            if (jsonObj.has("title")) {
                title = jsonObj.getString("title");
            }
            if (jsonObj.has("desc")) {
                desc = jsonObj.getString("desc");
            }
            if (jsonObj.has("url")) {
                url = jsonObj.getString("url");
            }
            if (jsonObj.has("imageUrl")) {
                imgUrl = jsonObj.getString("imageUrl");
            }
            if (tencentApi == null) {
                tencentApi = com.tencent.tauth.c_2.a("YOUR_QQ_APP_ID",
                        activity.getApplicationContext());
            }
            ShareHelper.shareToQQZone(activity, tencentApi, title, desc,
                    imgUrl, url, callbackId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void shareWeibo(final String args, final String callbackId){
        ShareTextParseTask task = new ShareTextParseTask(this, args, callbackId);
        task.start();
    }

    private void openFivePayCredit(String callbackId){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(callbackId);
            long bill_id = jsonObject.getLong("bill_id");
            Intent intent = new Intent();
            intent.setClass(activity, FivePayCreditActivity.class);
            ZhangdanApplication instance = (ZhangdanApplication)activity.getApplicationContext();
            List<UserBankInfo> bankInfos = instance.getGlobalState().getBills();
            for(int i=0; i<bankInfos.size();i++){
                if(bankInfos.get(i).getLastBillId()==bill_id){
                    instance.putCacheObject("extra_user_bank", bankInfos.get(i));
                }
            }
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //发送联系人
    private void sendContactList(String callbackId){
        try {
            JSONObject jsonObject = new JSONObject(callbackId);
            int custId = jsonObject.getInt("custId");
            new LogUploadThread(this, custId).start();
        } catch (Exception e) {

        }
    }

    private void openRenPinBaoRepayment(String callbackId){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(callbackId);
            long bill_id = jsonObject.getLong("bill_id");
            Intent intent = new Intent();
            intent.setClass(activity, RenPinRepayActivity.class);
            ZhangdanApplication instance = (ZhangdanApplication)activity.getApplicationContext();
            List<UserBankInfo> bankInfos = instance.getGlobalState().getBills();
            if(bankInfos!=null&&!bankInfos.isEmpty()) {
                UserBankInfo bankInfo = null;
                for (int i = 0; i < bankInfos.size(); i++) {
                    if (bankInfos.get(i).getLastBillId() == bill_id) {
                        bankInfo = bankInfos.get(i);
                    }
                }
                if (bankInfo != null) {
                    instance.putCacheObject("extra_user_bank", bankInfo);
                    activity.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String buildPayXml(FivePayInfo five) {

        String fivePayXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"LunchPay.Req\"><env>"
                + five.getOrderId()
                + "</env><merchantId>"
                + five.getBankName()
                + "</merchantId><merchantOrderId>"
                + five.getCardNo()
                + "</merchantOrderId><merchantOrderTime>"
                + five.getCardHolder()
                + "</merchantOrderTime><orderKey>"
                + five.getPhone()
                + "</orderKey><sign>"
                + five.getRemark()
                + "</sign></CpPay>";
        return fivePayXml;
    }

    private void payUnionPay(final String args, final String callbackId) {
        try {
            activity.setPendingCallbackId(args);
            JSONObject jsonObj = new JSONObject(callbackId);
            String merchantId = jsonObj.getString("merchantId");
            String merchantOrderId = jsonObj.getString("merchantOrderId");
            String merchantOrderTime = jsonObj.getString("merchantOrderTime");
            String orderKey = jsonObj.getString("orderKey");
            String sign = jsonObj.getString("sign");
            FivePayInfo five = new FivePayInfo();
            five.setOrderId("PRODUCT");
            five.setBankName(merchantId);
            five.setCardNo(merchantOrderId);
            five.setCardHolder(merchantOrderTime);
            five.setPhone(orderKey);
            five.setRemark(sign);

            // 渠道配置
            com.lanvilio.chinapay.b.b_2.a(CommonMethod.getChannel(activity
                    .getApplicationContext()));
            Intent intent = new Intent(activity, Initialize.class);
            intent.putExtra("xml", buildPayXml(five));
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void shareToWechat(final String args) {
        ShareLinkParseTask task = new ShareLinkParseTask(this, args);
        task.start();

    }

    private void selectContact(String args) {
        this.contactCallbackId = args;
        ContactPickTask contactPickTask = new ContactPickTask(this);
        contactPickTask.start();
    }

    private void showContactPhones(OptionGroup contact) {
        if (contact != null) {
            List<String> phones = contact.getItems();
            if (phones != null && phones.size() > 0) {
                int size = phones.size();
                if (size == 1) {
                    String result = JsonResponses.buildNameResponse(0, "",
                            "phone", phones.get(0), contact.getGroupName(), "");
                    callbackJsMethod(contactCallbackId, result);
                } else if (size > 1) {
                    ContactNumberDialog numberDialog = new ContactNumberDialog(
                            activity, contact);
                    NumberAdapter adapter = numberDialog.getNumberAdapter();
                    if (adapter != null) {
                        adapter.setNumberSelectListener(new PhoneSelectedCallback(this, numberDialog, contact));
                    }
                    numberDialog.show();
                }
            }
        }
    }

    private OptionGroup readContact(Cursor cursor) throws JSONException {
        OptionGroup contactItem = new OptionGroup();
        String contactName = cursor.getString(cursor
                .getColumnIndex(Contacts.DISPLAY_NAME));

        contactItem.setGroupName(contactName);
        int hasPN = cursor.getInt(cursor
                .getColumnIndex(Contacts.HAS_PHONE_NUMBER));

        if (hasPN > 0) {
            String contactId = cursor.getString(cursor
                    .getColumnIndex(Contacts._ID));
            ContentResolver cr = activity
                    .getContentResolver();
            Cursor phones = cr.query(CommonDataKinds.Phone.CONTENT_URI, null,
                    CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null,
                    null);
            if (phones != null) {
                if (phones.moveToFirst()) {
                    List<String> items = new ArrayList<String>();
                    do {
                        String phoneNumber = phones
                                .getString(phones
                                        .getColumnIndex(CommonDataKinds.Phone.NUMBER));
                        items.add(phoneNumber);
                    } while (phones.moveToNext()); // 读取联系人的电话
                    contactItem.setItems(items);
                }
            }
            if (phones != null) {
                phones.close();
            }

        }
        return contactItem;
    }

    public void setOnBindMobileListener(ActionListener bindMobileListener) {
        this.bindMobileListener = bindMobileListener;
    }

    public void setOnPayYiLianListener(PayYilianListener payYilianListener) {
        this.payYilianListener = payYilianListener;
    }

    private void bindMobile(String args) {
        this.bindMobileCallbackId = args;
        if (bindMobileListener != null) {
            bindMobileListener.onAction();
        }
    }

    public void payAndroidYilian(String callbackId) {
        if (payYilianListener != null) {
            payYilianListener.onPayYilian(callbackId);
        }
    }

    public static interface PayYilianListener {
        void onPayYilian(String args);
    }

    public void setIconNum() {

    }

    public void getIconNum() {

    }

    public void getLastPushMessage() {

    }

    /**
     * @param type
     *            0: 弹出选择框, 1: pickPhoto, 2: takePhoto, 3: cropPhoto
     */
    public void getPhoto(int width, int height, int quality, int type) {
        if (type == 0) {
            if (photoDialog == null) {
                photoDialog = new BottomMultiButtonDialog(activity);
                photoDialog.setTitleText("请选择");
                photoPicker.setArgs(width, height, quality);
                photoDialog.setItemListener(photoPicker);
                photoDialog.setCancelListener(photoDialogListener);
                List<Integer> buttons = new ArrayList<Integer>();
                buttons.add(R.string.avatar_take_pic);
                buttons.add(R.string.avatar_change_image);
                photoDialog.setIntegerButtons(buttons);

            }
            photoDialog.show();
        } else if (type == 1) {
            pickPhoto(width, height, quality);
        } else if (type == 2) {
            takePhoto(width, height, quality);
        } else if (type == 3) {
            cropPhoto(width, height, quality, 1);
        }
    }

    private void takePhoto(int width, int height, int quality) {
        OpenImageCaptureTask task = new OpenImageCaptureTask(this, width, height,
                quality);
        handler.post(task);
    }

    private void pickPhoto(int width, int height, int quality) {
        OpenImagePickerTask task = new OpenImagePickerTask(this, width, height,
                quality);
        handler.post(task);
    }

    private void cropPhoto(int width, int height, int quality, int scale) {
        OpenImagePickerWithLimitTask task = new OpenImagePickerWithLimitTask(this, width, height,
                quality, scale);
        handler.post(task);
    }

    private PhotoPickerListener photoPicker = new PhotoPickerListener();
    private BottomMultiButtonDialog.OnCancelClickListener photoDialogListener = new DialogDismissListener(this);

    /**
     * The callback id of the page's last "getPhoto", which the host answers with the image.
     */
    public String getSelectPhotoCallBackId() {
        return callbackId;
    }

    public void callbackSelectPhoto(String args) {
        callbackJsMethod(callbackId, args);
    }

    public void callbackYilian(String args) {
        callbackJsMethod(payYilianCallbackId, args);
    }

    public void getLocation(String callbackId) {
        int cacheMode = 1;//默认有缓存，有就返回
        try {
            JSONObject jsonObj = new JSONObject(callbackId);
            if(jsonObj.has("CacheMode"))
                cacheMode = jsonObj.getInt("CacheMode");
        } catch (Exception e) {

        }

        if (activity != null) {
            if (cacheMode == -1) {
                return;
            }
            BDLocation location = null;
            if (locationManager == null) {
                locationManager = BaiduLocationManager.getInstance(activity.getApplicationContext());
            }
            if (cacheMode == 0) {
                //模式0:忽略缓存
                locationManager.addListener(locationListener);
                locationManager.start();
                locationManager.requestLocation();
            } else if (cacheMode == 1) {
                //模式1:有缓存就返回，没有就定位
                location = locationManager.getLastLocation();
                if (location != null && !TextUtils.isEmpty(location.getCity())) {
                    callbackLocation(location);
                } else {
                    locationManager.addListener(locationListener);
                    locationManager.start();
                    locationManager.requestLocation();
                }
            } else if (cacheMode == 2) {
                //模式2:只读缓存
                location = locationManager.getLastLocation();
                if (location != null && !TextUtils.isEmpty(location.getCity())) {
                    callbackLocation(location);
                } else {
                    callbackLocationFailed();
                }
            }
        }
    }
    final void callbackLocationFailed () {
        if (!destroyed) {
            String result2 = JsonResponses.buildResponseWithObject(3002, "failed", null, null);
            synchronized (locationCallbackIds) {
                if (locationCallbackIds != null) {
                    if (locationCallbackIds != null && locationCallbackIds.size() > 0) {
                        for(String id : locationCallbackIds) {
                            callbackJsMethod(id, result2);
                        }
                    }
                }
            }
        }
    }

    /*
     * 返回地理坐标
     */
    final void callbackLocation(BDLocation result) {
        JSONObject object = new JSONObject();
        try {
            object.put("lat", result.getLatitude() + "");
            object.put("lon", result.getLongitude() + "");
            object.put("province", result.getProvince() + "");
            object.put("city", BaiduLocationManager.normalizeCity(result.getCity()) + "");
            String resultJson = JsonResponses.buildResponseWithObject(0,
                    "success", "Location", object);
            if (locationCallbackIds != null) {
                synchronized (locationCallbackIds) {
                    if (locationCallbackIds != null) {
                        if (locationCallbackIds != null && locationCallbackIds.size() > 0) {
                            for(String id : locationCallbackIds) {
                                callbackJsMethod(id, resultJson);
                            }
                            locationCallbackIds.clear();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private BaiduLocationManager.LocationCallback locationListener = new LocationResultListener(this);


    public void doWeiboLogin(String app_key, String redirect_uri) {
        if (activity != null) {
            if (weiboAuth == null) {
                com.sina.weibo.sdk.a.b_2 weiboAth = new com.sina.weibo.sdk.a.b_2(activity, app_key, redirect_uri, weiboScope);
                weiboAuth = new com.sina.weibo.sdk.a.a.a_2(activity, weiboAth);
            }
            weiboAuth.a(new WeiboLoginListener());
        }
    }


    public boolean canOpenApp(String packageName, String minVersion) {
        return CommonMethod.isVersionNewerOrEqual(activity, packageName, minVersion);
    }

    public void openApp(String appUri) {
        handler.post(new ShowMessageTask(this, appUri));

    }

    public void addLocalNotifications() {

    }

    public void getLocalNotifications() {

    }

    public void delLocalNotifications() {

    }

    public void setKeyValue(String key, String args) {
        if (activity != null) {
            AppPreferences.setCommonValue(activity, key, args);
        }

    }

    public String getKeyValue(String key) {
        if (activity != null) {
            return AppPreferences.getCommonValue(activity, key);
        }
        return null;

    }

    public void removeKeyValue(String key) {
        if (activity != null) {
            AppPreferences.removeCommonValue(activity, key);
        }

    }

    public void getDataWithHttp() {

    }

    public void postNotification() {

    }

    public void hideDefaultImage() {
        if (activity != null) {
            handler.post(new StopLocationTask(this));
        }

    }

    public void showDefaultImage() {
        if (activity != null) {
            handler.post(new RefreshTask(this));
        }

    }

    public void cleanApplicationCache() {

    }

    public void exitApp() {
        if (activity != null) {
            activity.finish();
        }

    }

    public void vibratePhone() {

    }

    public void getPasteboard() {

    }

    public void confirm() {

    }

    public void openWebView() {

    }

    public void goUrl() {

    }

    public void execJs() {

    }

    public void goClose() {

    }

    public void execSql() {

    }

    public void execSqls() {

    }

    public void query() {

    }

    public void onScanBankCardResult(String cardNo) {
        if (!TextUtils.isEmpty(scanCallbackId)) {
            String jsonStr = "";
            if (!TextUtils.isEmpty(cardNo)) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("cardNo", cardNo);
                    jsonStr = obj.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            callbackJsMethod(scanCallbackId, jsonStr);
        }

    }

    private void scanBankCard(String callbackId) {
        if (activity != null) {
            scanCallbackId = callbackId;
            showScanDialog();
        }
    }

    private void showScanDialog() {
        if (activity != null) {
            if (scanCardDialog == null) {
                scanCardDialog = new OcrChooseDialog(activity);
                scanCardDialog.setCardScanListener(scanDialogListener);
            }
            scanCardDialog.show();
        }

    }

    final void loginQq(String appId, String scope) {
        if (activity != null) {
            if (tencentApi == null) {
                tencentApi = com.tencent.tauth.c_2.a(appId, activity.getApplicationContext());
            }
            tencentApi.a(activity, scope,
                    new QqLoginListener());

        }
    }

    private void qqLogin(final String callbackId, String args) {
        try {

            JSONObject jsonObj = new JSONObject(args);
            String app_key = jsonObj.getString("app_key");
            String scope = jsonObj.getString("scope");
            qqCallbackId = callbackId;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loginQq(app_key, scope);
                }
            });

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    private void weiboLogin(final String callbackId, String args) {
        try {
            JSONObject jsonObj = new JSONObject(args);
            String app_key = jsonObj.getString("app_key");
            String redirect_uri = jsonObj.getString("redirect_uri");
            weiboCallbackId = callbackId;
            handler.post(new WeiboLoginTask(app_key, redirect_uri));

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    private class QqLoginListener implements com.tencent.tauth.b_2 {
        protected void sendAccessToken(JSONObject jsonObj) {
            final String access_token = tencentApi.c();
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.put("access_token", access_token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String result = JsonResponses.buildResponseWithObject(0, "",
                    "Result", jsonParam);
            callbackJsMethod(qqCallbackId, result);
        }

        @Override
        public void a(Object response) {
            if (response != null) {
                try {
                    JSONObject jsonResponse = new JSONObject(response.toString());
                    sendAccessToken(jsonResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }



        @Override
        public void a(com.tencent.tauth.d_2 e) {
            if (activity != null) {
                CommonMethod.showMessage(activity, "网络连接不上，请检查您的网络后重试");
            }
        }

        @Override
        public void a() {

        }

    }

    private void sendNewBillBroadcast(){
        if (activity != null) {
            LogUtil.logDebug(TAG, "sendNewBillBroadcast");
            Intent intent = new Intent();
            intent.setAction("com.torrizo.app.new_bill");
            intent.putExtra("bill_count", 1);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
    }

    /*
     * 充值
     */
    final void openCharge(String args, String callbackId){
        if (activity != null) {
            chargeCallbackId = args;
            Intent intent = new Intent(activity, ChargeActivity.class);

            double charge_amount = -1;
            int fromcode = 4;
            try {
                JSONObject jsonObj = new JSONObject(callbackId);
                if(jsonObj.has("amount")){
                    charge_amount = jsonObj.getDouble("amount");
                }
                if(jsonObj.has("fromcode")){
                    fromcode = jsonObj.getInt("fromcode");
                }
            } catch (Exception e) {
                LogUtil.logError("error", Log.getStackTraceString(e));
            }
            FortuneApi.setFromCode(fromcode);
            intent.putExtra("charge_amount", charge_amount);
            OpenAccountUi.openAccount(activity, new OpenAccountUi.ActivityResultRequest(intent,
                    1002));
        }
    }

    private void checkPgExist(){
        if(pgExistChecker == null){
            pgExistChecker = new BankaJsPlugin(null, activity, webView);
        }

        pgExistChecker.execute();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (weiboAuth != null) {
            weiboAuth.a(requestCode, resultCode, data);
            weiboAuth = null;
        }
        if (tencentApi != null) {
            tencentApi.a(requestCode, resultCode, data);
        }
        if (requestCode == 22000) {
            // 选择联系人返回
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    Cursor cursor = activity
                            .managedQuery(uri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        OptionGroup contactItem = readContact(cursor);
                        showContactPhones(contactItem);
                    }
                } catch (Exception e) {
                    Log.w(TAG,
                            String.format("处理选择的联系信息返回出错%s", e.getMessage()));
                }

            }
        } else if (requestCode == REQUEST_BIND_MOBILE_CODE && resultCode == Activity.RESULT_OK) {
            String mobile = data.getStringExtra("mobile");
            Log.d(TAG, "mobile " + mobile);
            String result = JsonResponses.buildResponseWithString(0, "",
                    "phone", mobile);
            callbackJsMethod(bindMobileCallbackId, result);
        } else if(1002 == requestCode){
            callbackChargeResult(resultCode,data);
            return true;
        } else if (YITU_LIVENESS_DETECT == requestCode || YITU_LIVENESS_DETECT_RESULT == requestCode) {
            //活体检测
            if (livenessDetector != null) {
                livenessDetector.handleActivityResult(requestCode, resultCode, data);
            }
            return false;
        }


        return false;
    }

    private void callbackChargeResult(int resultCode,Intent data) {

        if (Activity.RESULT_OK == resultCode) {
            if(!TextUtils.isEmpty(chargeCallbackId)) {
                callbackJsMethod(chargeCallbackId, JsonResponses.buildResponseWithObject(0, "success", null, null));
            }
        } else {
            if(!TextUtils.isEmpty(chargeCallbackId)) {
                callbackJsMethod(chargeCallbackId, JsonResponses.buildResponseWithObject(1, "fail", null, null));
            }
        }
    }
    /**
     * 发送短信
     */
    private void sendSms(String args, String callbackId) {
        try {
            JSONObject jsonObj = new JSONObject(args);
            if (jsonObj != null) {
                String value = jsonObj.getString("tel");
                String txt = jsonObj.getString("txt");
                Intent sms = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("smsto:" + value));
                sms.putExtra("sms_body", txt);
                activity.startActivity(sms);
                String result = JsonResponses.buildResponseWithBoolean(0, "",
                        "value", true);
                callbackJsMethod(callbackId, result);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享到短信
     */
    private void shardToSms(String args, String callbackId) {

        try {
            JSONObject jsonObj = new JSONObject(args);
            if (jsonObj != null) {
                smsPending = false;
                String value = jsonObj.getString("tel");
                String txt = jsonObj.getString("txt");
                Intent sms = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("smsto:" + value));
                sms.putExtra("sms_body", txt);
                activity.startActivityForResult(sms, 0);
                String result = JsonResponses.buildResponseWithBoolean(0, "",
                        "value", true);
                callbackJsMethod(callbackId, result);

                if (inviteSmsListener != null) {
                    inviteSmsListener.onValue(value, txt);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    class PhotoPickerListener implements BottomMultiButtonDialog.OnMultiButtonClickListener {

        private int width;
        private int height;
        private int quality;

        public void setArgs(int width, int height, int quality) {
            this.width = width;
            this.height = height;
            this.quality = quality;
        }

        @Override
        public void onMultiButtonClick(View view, int item) {
            if (photoDialog != null && photoDialog.isShowing()) {
                photoDialog.dismiss();

            }
            photoDialog = null;
            if (activity != null) {
                if (item == 0) {
                    takePhoto(width, height, quality);
                } else if (item == 1) {
                    pickPhoto(width, height, quality);
                }
            }

        }

    }

    final Bitmap downloadBitmap(String url) {
        File destFile = null;
        Bitmap bitmap = null;
        if (activity != null) {
            activity.runOnUiThread(new ShowLoadingTask(this));
            if (!TextUtils.isEmpty(url)) {
                String filePath = url.substring(url.lastIndexOf("/"));

                if (CommonMethod.isSdCardMounted()) {
                    destFile = new File(Environment.getExternalStorageDirectory(), filePath);
                } else {
                    destFile = new File(activity.getFilesDir(), filePath);
                }

                bitmap = ImageDownloader.download(url, destFile, true);
            }

            activity.runOnUiThread(new HideLoadingTask(this));
        }
        return bitmap;
    }

    /**
     * The account status has loaded: a status check gets it, and a pending
     * "continueRenPinBaoOpenAccount" either succeeds at once or opens the account steps.
     */
    final void onAccountStatusLoaded(AccountStatusResponse resp) {
        callbackOpenAccountStatus(resp);
        if (!TextUtils.isEmpty(openAccountCallbackId) && activity != null) {
            AccountStatusResponse.AccountStatus status = resp == null ? null : resp.result;
            if (status != null && status.realName && status.withdrawStep && status.payPasswordStep) {
                onRenPinBaoOpenAccountSuccess();
            } else if (resp == null || resp.code != 0) {
                onRenPinBaoOpenAccountFail();
            } else {
                OpenAccountUi.openAccount(activity, new OpenAccountUi.ActivityResultRequest(null, -1));
            }
        }
    }

    private void callbackOpenAccountStatus(AccountStatusResponse resp) {
        int code = 0;
        int status = -1;
        String msg = "";
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (resp != null && resp.code == 0 && resp.result != null) {
            // Identity verified, bank card bound and pay password set are the three steps of
            // opening the account (OpenAccountUi).
            boolean bankActive = resp.result.realName;
            boolean fisActive = resp.result.payPasswordStep;
            boolean bidActive = resp.result.withdrawStep;
            if (!bankActive) {
                status = 1;
            } else if (!bidActive) {
                status = 2;
            } else if (fisActive) {
                status = 0;
            } else {
                status = 1;
            }
        }
        switch (status) {
            case 0:
                msg = "已开户";
                break;
            case 1:
                msg = "未开户";
                break;
            case 2:
                msg = "未绑定银行卡";
                break;
            case -1:
                code = 1;
                msg = "网络异常";
                break;
            default:
                break;
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(accountStatusCallbackId)) {
            callbackJsMethod(accountStatusCallbackId, JsonResponses.buildResponseWithObject(code, msg, "result", obj));
            accountStatusCallbackId = null;
        }

    }

    private String accountStatusCallbackId;
    private String chargeCallbackId;

    private void showAlert(String args) {
        ToastJsonTask task = new ToastJsonTask(this, args);
        handler.post(task);
    }


    private FortuneStatusTask homepageTask;
    private String openAccountCallbackId;

    public void setNavigationBarTitle(String callbackId, String args) {
        try {
            JSONObject jsonObj = new JSONObject(args);
            final String title = jsonObj.getString("title");
            handler.post(new SetTitleTask(this, title, callbackId, args));
        } catch (JSONException e) {
        }
    }

    /**
     * toast功能供js调用
     */
    private void showToast(String callbackId) {
        try {
            JSONObject jsonObj = new JSONObject(callbackId);
            int toastMode = 0;
            String toastText = null;
            int toastDuration = 0;
            if (jsonObj.has("ToastMode")) {
                toastMode = jsonObj.getInt("ToastMode");
            }
            if (jsonObj.has("ToastMessage")) {
                toastText = jsonObj.getString("ToastMessage");
            }
            if (jsonObj.has("ToastDuration")) {
                toastDuration = jsonObj.getInt("ToastDuration");
            }
            int res = 0;
            if (toastMode == 0) {
                res = 0;
            } else if (toastMode == 1) {
                res = R.drawable.fuyou_complete_large;
            } else if (toastMode == 2) {
                res = R.drawable.fuyou_error_large;
            }
            ToastUtils.showImageToast(activity, res, toastText, toastDuration);
        } catch (JSONException e) {
            LogUtil.logError("Toast", Log.getStackTraceString(e));
        }
    }

    public void setOnOpenLocationListener(InputPairListener listener){
        this.openLocationListener = listener;
    }

    public void setOnOpenMapListener(SelectListener listener){
        this.mapListener = listener;
    }

    public void setOnUpLoadInviteSMSListener(ValuePairListener listener){
        this.inviteSmsListener = listener;
    }

    public void setOnOpenFuyouListener(FuyouOpenListener fuyouListener){
        this.fuyouListener = fuyouListener;
    }

    public void setOnImportBankCompleteListener(DoneListener listener){
        this.importBankListener = listener;
    }

    public void setOnYixinPaymentListener(TextPairListener listener){
        this.yixinListener = listener;
    }

    public void setOnOpenActivityListener(OpenListener activityListener) {
        this.activityListener = activityListener;
    }

    private void openMap(String args) {
        if (mapListener != null) {
            mapListener.onSelect(args);
        }

    }

    public void setOnOpenMailImportListener(SimpleOpenListener listener) {
        this.mailImportListener = listener;
    }

    private void openLocation(String callbackId, String args) {
        if (openLocationListener != null) {
            openLocationListener.onInput(callbackId, args);
        }
    }

    /**
     * 银行登录入口
     */
    private void openFuyou(final String args) {
        if (fuyouListener != null) {
            fuyouListener.onOpenFuyou(args);
        }
    }

    /**
     * 易信支付
     */
    private void yixinPayment(String callbackId, String args) {
        Log.d("YIXIN", "yixinPayment");
        if (yixinListener != null) {
            yixinListener.onText(callbackId, args);
        }
    }

    public void yixinPaymentCallBack(String callback_id, int payment_code,
                                     String creditId, String orderNo, String amount, String name) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("payment_code", payment_code);
            obj.put("creditId", creditId);
            obj.put("orderNo", orderNo);
            obj.put("amount", amount);
            obj.put("name", name);
            String result = JsonResponses.buildResponseWithObject(0, "", "yixin_payment_result", obj);
            callbackJsMethod(callback_id, result);
            Log.d("YIXIN", "payment_code " + payment_code + " creditId " + creditId + " orderNo " + orderNo + " amount " + amount + " name " + name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void alipayLoginCallBack(String callbackId, String result) {
        callbackJsMethod(callbackId, result);
    }

    /**
     * 银行信息导入完成
     */
    private void importComplete(String callbackId, String args) {
        Log.d("StartActivity", "ComJSInterface importComplete");

        try {
            JSONObject jsonObj = new JSONObject(callbackId);
            JSONObject endObj = jsonObj.getJSONObject("end_data");
            String successMsg = "全部数据获取完成!";
            if(endObj.has("state_msg")) {
                successMsg = endObj.getString("state_msg");
                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(successMsg)) {
                    sb.append(successMsg);
                } else {
                    sb.append("全部数据获取完成!");
                }
                successMsg = sb.toString();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示:");
            builder.setCancelable(false);
            builder.setMessage(successMsg);
            builder.setPositiveButton("确定",
                    new ImportCompleteClickListener(this, args));
            builder.create().show();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void uploadAddress(String callbackId) {
        uploadAddressListener = new ProgressDialogCallback(this, callbackId);
        new ContactsLoadTask(uploadAddressListener).executeInParallel();
    }

    private void uploadCallLog(String args, String callbackId) {
        int size = 500;
        try {
            JSONObject json = new JSONObject(callbackId);
            if (json.has("size")) {
                size = json.getInt("size");
            }
        } catch (Exception e) {

        }
        callLogTask = new CallLogUploadTask(activity, args, size);
        callLogTask.execute();
    }

    public void onEventMainThread(CallLogResponse event) {
        if (callLogTask != null && callLogTask.taskHash == callLogTask.hashCode() && !destroyed) {
            String msg = "";
            switch (event.resultCode) {
                case 0:
                    msg = "success";
                    break;
                case 1:
                    msg = "fail";
                    break;
                case 2:
                    msg = "no calllog";
                    break;
                default:
                    break;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("code", event.getErrorCode());
                json.put("msg", msg);
                json.put("time", System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callbackJsMethod(callLogTask.phone, json.toString());
        }
    }

    public void onEventMainThread(ShareResultEvent event) {
        if (event != null) {
            String callbackId = event.callbackId;
            if(!TextUtils.isEmpty(callbackId) && shareCallbackIds.contains(callbackId)){
                shareCallbackIds.remove(callbackId);
                ShareResultEvent.SharePlatform platform = event.platform;
                if (platform == ShareResultEvent.SharePlatform.WeiXin || platform == ShareResultEvent.SharePlatform.FrientCircle) {
                    com.tencent.mm.sdk.openapi.b_2 resp = (com.tencent.mm.sdk.openapi.b_2) event.data;
                    callbackJsMethod(callbackId, JsonResponses.buildResponseWithString(0, "", "Result", "" + (resp.a == 0 ? ShareResultEvent.ShareStatus.SUCCESS.getValue() : ShareResultEvent.ShareStatus.ERROR.getValue())));
                }
                if (platform == ShareResultEvent.SharePlatform.SinaWeibo) {
                    com.sina.weibo.sdk.api.a.d_2 response = (com.sina.weibo.sdk.api.a.d_2) event.data;
                    callbackJsMethod(callbackId, JsonResponses.buildResponseWithString(0, "", "Result", "" + (response.b == 0 ? ShareResultEvent.ShareStatus.SUCCESS.getValue() : ShareResultEvent.ShareStatus.ERROR.getValue())));
                }
                if (platform == ShareResultEvent.SharePlatform.QQChat || platform == ShareResultEvent.SharePlatform.QQZone) {
                    callbackJsMethod(callbackId, JsonResponses.buildResponseWithString(0, "", "Result", "" + event.status.getValue()));
                }
            }
        }
    }

    private void showShareDialog(String args, String callbackId) {
        String title = "账单助手";
        String desc = "账单助手App,管理多张信用卡";
        String link = "https://download.example/h5/wechat/download/index.htm";
        String shareIcon = "";
        if(!TextUtils.isEmpty(args)){
            try {
                JSONObject jsonObj = new JSONObject(args);
                if(!jsonObj.isNull("title")){
                    title = jsonObj.getString("title");
                }
                if(!jsonObj.isNull("desc")) {
                    desc = jsonObj.getString("desc");
                }
                if(!jsonObj.isNull("link")){
                    link = jsonObj.getString("link");
                }
                if(!jsonObj.isNull("imgUrl")){
                    shareIcon = jsonObj.getString("imgUrl");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        shareCallbackIds.add(callbackId);
        ShareInviteDialog dialog = new ShareInviteDialog(activity);
        dialog.setShareText(title);
        dialog.setShareTitle(desc);
        dialog.setShareDesc(link);
        dialog.setShareUrl(shareIcon);
        dialog.setShareImage(callbackId);
        dialog.show();

    }

    private void hideNavBar(String callbackId){
        handler.post(new HideWebViewTask(this, callbackId));
    }

    private void showNavBar(String callbackId){
        handler.post(new ShowWebViewTask(this, callbackId));
    }

    private void showAlertDialog(String args, String callbackId) {
        try {
            JSONObject jsonObject = new JSONObject(callbackId);
            String title = jsonObject.getString("title");
            String msg = jsonObject.getString("msg");
            String buttons = jsonObject.getString("buttons");
            if (activity != null && !activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(title);
                builder.setMessage(msg);
                String[] tag_buttons = null;
                try {
                    tag_buttons = buttons.split(",");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (tag_buttons == null || tag_buttons.length == 0) {
                    tag_buttons = new String[1];
                    tag_buttons[0] = buttons;
                }
                builder.setPositiveButton(tag_buttons[0],
                        new DialogFirstClickListener(this, args));
                if (tag_buttons.length > 1) {
                    builder.setNegativeButton(tag_buttons[1],
                            new DialogSecondClickListener(this, args));
                }
                builder.create().show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void showConfirmDialog(String args, String callbackId) {
        try {
            JSONObject jsonObject = new JSONObject(callbackId);
            String title = jsonObject.getString("title");
            String msg = jsonObject.getString("msg");
            String buttons = jsonObject.getString("buttons");
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(msg);
            String[] tag_buttons = null;
            try {
                tag_buttons = buttons.split(",");

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tag_buttons == null || tag_buttons.length == 0) {
                tag_buttons = new String[1];
                tag_buttons[0] = buttons;
            }
            Log.d("ComJSInterface", "confirm : " + tag_buttons.length + ", ");
            builder.setPositiveButton(tag_buttons[0],
                    new DialogFirstOptionListener(this, args));
            if (tag_buttons.length > 1) {
                builder.setNegativeButton(tag_buttons[1],
                        new DialogSecondOptionListener(this, args));
            }
            builder.create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openUrl(final String callbackId) {
        handler.post(new OpenUrlTask(this, callbackId));
    }

    final void openActivity(String actionJson) {
        if (activityListener != null) {
            try {
                JSONObject json = new JSONObject(actionJson);
                String type = "";
                String value = "";
                if (json.has("actionType")) {
                    type = json.getString("actionType");
                }
                if (json.has("actionValue")) {
                    value = json.getString("actionValue");
                }
                int action = Integer.valueOf(type);
                activityListener.onOpen(action, value);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    LoadingDialog loadingDialog = null;

    private class WeiboLoginTask implements Runnable {
        private String app_key;
        private String redirect_uri;

        public WeiboLoginTask(String app_key, String redirect_uri) {
            this.app_key = app_key;
            this.redirect_uri = redirect_uri;
        }

        @Override
        public void run() {
            doWeiboLogin(app_key, redirect_uri);
        }
    }

    class WeiboLoginListener implements com.sina.weibo.sdk.a.c_2 {
        @Override
        public void a(Bundle values) {
            com.sina.weibo.sdk.auth.Oauth2AccessToken accessToken = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(values);
            if (accessToken.isSessionValid()) {
                JSONObject jsonParam = new JSONObject();
                try {
                    jsonParam.put("access_token", accessToken.getToken());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String result = JsonResponses.buildResponseWithObject(0, "",
                        "Result", jsonParam);
                callbackJsMethod(weiboCallbackId, result);
            }
            weiboAuth = null;
        }

        @Override
        public void a(com.sina.weibo.sdk.b.c_2 e) {

        }

        @Override
        public void a() {

        }
    }

}
