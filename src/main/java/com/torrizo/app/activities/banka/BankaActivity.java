/*
 * A base screen that hosts a web page with a title bar, a loading overlay, a thin top progress bar
 * and a network-error panel, and links that page to native features through a JavaScript bridge
 * named "comjs". onCreate finds the views, installs the WebView's download, chrome and page
 * clients, creates the bridge, and then lets the subclass supply the background and page through
 * loadBackground and configureWebView. Native work the page asks for starts other activities, such
 * as image picking or capture, file choosing, account and payment screens, and sharing.
 * onActivityResult sends each outcome back to the page by its callback id through the bridge. When
 * the screen was opened for a bill import, finish reads the flag set by onBillImportFinished and
 * may open the main screen before closing.
 */
package com.torrizo.app.activities.banka;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sina.weibo.sdk.api.a.e;
import com.sina.weibo.sdk.api.a.g;
import com.sina.weibo.sdk.api.a.o;
import com.torrizo.app.R;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.fivepay.FivePayAccount;
import com.torrizo.app.common.helper.ServiceStarter;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.image.PhotoPicker;
import com.torrizo.app.filepicker.ImageCaptureTask;
import com.torrizo.app.jsbridge.AssetTextReader;
import com.torrizo.app.activities.mailimport.MailImportSelectMailBoxActivity;
import com.torrizo.app.jsbridge.WebJsBridge;
import com.torrizo.app.listener.FuyouOpenListener;
import com.torrizo.app.listener.OpenListener;
import com.torrizo.app.listener.SimpleOpenListener;
import com.torrizo.app.liability.controller.GetAllBillLineService;
import com.torrizo.app.service.DownloadDataService;
import com.torrizo.app.share.H5ShareWeiboProxyActivity;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.JsonResponses;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.RespCodeXmlParser;
import com.torrizo.app.util.ServiceNavigator;
import com.torrizo.app.widget.CustomWebView;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BankaActivity extends WrappedActivity implements
        View.OnClickListener, PhotoPicker.PhotoResultListener {

    /**
     * Destroyed and set to null in onDestroy, so later work such as runJsScript checks it for null
     * first.
     */
    protected CustomWebView webView;

    /**
     * Shown together with backgroundImage as the first loading overlay; hideLoadingViews hides
     * both once a page finishes or reports an error.
     */
    protected ProgressBar progressBar;

    protected ImageView backgroundImage;

    /**
     * Created in onCreate and set to null in onDestroy. Every path that calls back into the page
     * checks it, because posted runnables and worker threads can run after destruction.
     */
    protected WebJsBridge jsInterface;

    /**
     * Created by the first open* call with that call's width and height and then reused, so width
     * and height passed to later calls have no effect.
     */
    protected ImageCaptureTask imagePicker;

    /**
     * Quality from the most recent open* call; a value of 0 is replaced by 100 when compressing.
     */
    protected int compressQuality;

    protected RelativeLayout netErrorLayout;

    protected Button retryButton;
    /**
     * Used by the retry button when the failed URL stored on it is blank; if this is also null,
     * retry only hides the error panel.
     */
    protected String defaultUrl;
    /** The page this screen loads, set by the subclass in configureWebView. */
    protected String url;
    protected TitleLayout titleLayout;

    /**
     * When true, the back key is handed to the page as an "onBackKeyPress" callback instead of
     * closing the screen.
     */
    protected boolean jsBackKeyEnabled = false;

    /**
     * While true, onPageFinished leaves the top progress bar visible; clicking retry sets it back
     * to false.
     */
    protected boolean retryPending = false;

    /**
     * Time of the first back press, which opens exitOnDoubleBack's 2000 ms window.
     */
    private long lastBackPressTime;

    /**
     * Found by the same view id as titleLayout, so both fields refer to one view.
     */
    protected TitleLayout titleBar;

    ProgressBar topProgressBar;

    /**
     * Stored just before the account flow starts; onResume answers it when a non-empty result is
     * available on return.
     */
    protected String pendingCallbackId;

    private g weiboShareApi;

    /**
     * Given by the WebView's file chooser. It must receive exactly one onReceiveValue call, with a
     * Uri or null, and is set to null afterwards on each of the 10001, 10002 and cancel paths.
     */
    ValueCallback<Uri> filePathCallback;

    /**
     * Set by onBillImportFinished and read by navigateAfterImport during finish.
     */
    private boolean billImported;

    OnWebAdvertiseListener advertiseListener;
    private OnWebAdverActivityRefultListener activityResultListener;
    OnWebViewClientListener webViewClientListener;

    /**
     * Both come from the launching intent; only when both are non-empty do the import events fire
     * and post-import navigation apply.
     */
    private String importType;
    private String importPlat;
    /**
     * Never null after onCreate; a missing extra becomes "", so the title never reads "null".
     */
    private String titleName = "";

    protected boolean pageExists = false;

    public void setPageExists(boolean b) {
        pageExists = b;
        LogUtil.logDebug("ceshi", "pgExist=" + b);
    }

    /**
     * Called near the end of onCreate, after the clients and bridge are installed but before the
     * bridge's open listeners are set; the subclass loads its page here.
     */
    public abstract void configureWebView(WebView mWebView);

    // 第三方借贷平台利用本地打开 后台打开页 页面支持
    private OpenListener openActivityListener = new OpenListener() {

        // Forwards the page's request, together with the current user's id and token, to
        // ServiceNavigator; with no signed-in user the request is dropped.
        @Override
        public void onOpen(int activityId, String arg) {
            UserInfo userInfo = getCurrentUser();
            if (userInfo != null) {
                ServiceNavigator.dispatchAction(BankaActivity.this, activityId,
                        arg, userInfo.getUserId(), userInfo.getToken());
            }
        }

    };
    // 导入邮箱页面进行注册
    private SimpleOpenListener mailImportListener = new SimpleOpenListener() {
        // Opens mailbox selection in the "other bill" import mode with the user's token and id and
        // the regEmail flag; nothing happens without a current user.
        @Override
        public void onOpen() {
            UserInfo info = getCurrentUser();
            if (info != null) {
                Intent intent = new Intent();
                intent.setClass(BankaActivity.this, MailImportSelectMailBoxActivity.class);
                intent.putExtra("extra_import_from_type", "import_from_type_other_bill");
                intent.putExtra("userToken", info.getToken());
                intent.putExtra("userId", info.getUserId());
                intent.putExtra("regEmail", true);
                startActivity(intent);
            }

        }
    };
    // 富有账号页面进行注册
    private FuyouOpenListener fuyouListener = new FuyouOpenListener() {
        // The callback id is stored only when an intent was built and the screen is about to
        // start. onResume then uses it to answer the page when the user comes back; a null intent
        // leaves the earlier id in place.
        @Override
        public void onOpenFuyou(String callbackId) {
            // The page's "openBank" names no bank or card, only its callback.
            String bank = "";
            String card = "";
            UserInfo info = getCurrentUser();
            if (info != null) {
                Intent intent = com.lanvilio.chinapay.b.a_2.b(BankaActivity.this, bank, card, info);
                if (null != intent) {
                    if (!card.equals("")) {
                        intent.putExtra("fail_jump_activity_class", getClass().getName());
                    }
                    setPendingCallbackId(callbackId);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Created on the looper of the thread that builds the activity. Message 11 hides the top
     * progress bar, and every other message is ignored.
     */
    Handler uiHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 11:
                    hideTopProgress();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // getStringExtra returns null for a missing extra, so each of these may be null.
        if (getIntent() != null) {
            titleName = getIntent().getStringExtra("title_name");
            importType = getIntent().getStringExtra("extra_import_from_type");
            importPlat = getIntent().getStringExtra("import_from_plat");
        }

        if (titleName == null) {
            titleName = "";
        }

        // Only the two listed platforms produce a call; any other importPlat value does nothing
        // here.
        if (!TextUtils.isEmpty(importType) && !TextUtils.isEmpty(importPlat)) {
            if (importPlat.equals("import_from_plat_JDBaiTiao")) {
                com.g.a.f.a(this, "BP174");
            } else if (importPlat.equals("import_from_plat_HuaBei")) {
                com.g.a.f.a(this, "BP172");
            }
        }

        setContentView(R.layout.bk_activity_main);

        webView = (CustomWebView) findViewById(R.id.CustomWebView_Main);
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout_Title);
        progressBar = (ProgressBar) findViewById(R.id.ProgressBar_Main);
        backgroundImage = (ImageView) findViewById(R.id.ImageView_Bg);
        // titleName was normalised just above, so String.valueOf only passes the text through.
        titleLayout.setTitle(String.valueOf(titleName));
        netErrorLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_NetError);
        findViewById(R.id.Button_Exit).setOnClickListener(this);
        initTitleBar();

        retryButton = (Button) findViewById(R.id.Button_Retry);
        retryButton.setOnClickListener(this);

        topProgressBar = (ProgressBar) findViewById(R.id.webview_top_progressbar);
        topProgressBar.setProgress(0);

        // The user agent and the WebView clients are set up before the bridge is added and before
        // configureWebView, so the first page the subclass loads already has them.
        initWebView();
        jsInterface = new WebJsBridge(this, webView);
        // Exposes the bridge to page scripts under the global name comjs.
        webView.addJavascriptInterface(jsInterface, "comjs");

        loadBackground(backgroundImage);

        configureWebView(webView);

        jsInterface.setOnOpenMailImportListener(mailImportListener);
        jsInterface.setOnOpenFuyouListener(fuyouListener);
        jsInterface.setOnOpenActivityListener(openActivityListener);
    }

    public abstract void loadBackground(ImageView imageView);

    public WebJsBridge getJsInterface() {
        return jsInterface;
    }

    public void setPendingCallbackId(String callbackId) {
        pendingCallbackId = callbackId;
    }

    /**
     * Makes the left image visible and routes its clicks to onClick, where they close the screen.
     */
    private void initTitleBar() {

        titleBar = (TitleLayout) findViewById(R.id.TitleLayout_Title);
        if (titleName == null) {
            titleName = "";
        }

        titleBar.setTitle(titleName + "");
        titleBar.getLeftImage().setVisibility(View.VISIBLE);
        titleBar.getLeftImage().setOnClickListener(this);

    }

    public void setWebViewClientListener(OnWebViewClientListener webViewClientListener) {
        this.webViewClientListener = webViewClientListener;
    }

    public TitleLayout getTitleBar() {
        return titleBar;
    }

    /**
     * Unlike setTitle, this also makes the bar visible and sends the left image's clicks to
     * onClick.
     */
    protected void showTitle(String title) {
        titleLayout.setVisibility(View.VISIBLE);
        titleLayout.setTitle(title);
        titleLayout.getLeftImage().setOnClickListener(this);
    }

    /**
     * Overloads Activity.setTitle for String arguments, so the text goes to the custom bar instead
     * of the window title; it does nothing before onCreate has found the view.
     */
    public void setTitle(String title) {
        if (titleLayout != null) {
            titleLayout.setTitle(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.g.a.f.onResume(this);

        // Runs on every resume while a callback id is pending, and the page is answered only when
        // the result text is non-null and non-empty.
        if (!TextUtils.isEmpty(pendingCallbackId)) {
            // 操作成功
            if (com.lanvilio.chinapay.b.b_2.a() != null && !com.lanvilio.chinapay.b.b_2.a().equals("")) {
                callbackOnUiThread(pendingCallbackId, buildJsResult(com.lanvilio.chinapay.b.b_2.a()));
            }

            // 清空成功标识
            com.lanvilio.chinapay.b.a_2.a();
        }
    }

    /**
     * Posts to the UI thread because bridge callbacks reach the WebView. jsInterface is checked
     * when the runnable runs, so a post that lands after onDestroy is dropped.
     */
    public void callbackOnUiThread(final String callbackId, final String args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (jsInterface != null) {
                    jsInterface.callbackJsMethod(callbackId, args);
                }

            }
        });
    }

    /**
     * Parses the response text into a FivePayAccount and copies its userId field as respCode and
     * its token field as respDesc. The object is wrapped in a code 0 "success" response under the
     * name "Result". A JSONException only leaves the fields out.
     */
    private String buildJsResult(String requestBody) {
        JSONObject jsonObject = new JSONObject();

        FivePayAccount fivePay = RespCodeXmlParser.parseResponse(requestBody);
        try {
            jsonObject.put("respCode", fivePay.getUserId());
            jsonObject.put("respDesc", fivePay.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JsonResponses.buildResponseWithRespName(0, "success", "Result",
                "Result",
                jsonObject);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.g.a.f.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bridge is torn down before pending handler messages are cleared and the WebView is
        // taken down.
        jsInterface.onDestroy();
        jsInterface = null;
        imagePicker = null;
        uiHandler.removeCallbacksAndMessages(null);
        if (webView != null) {
            // The WebView is detached from its parent before removeAllViews and destroy, and the
            // field is then nulled so late callers skip it.
            ViewGroup parent = (ViewGroup) findViewById(R.id.RelativeLayout_Content);
            parent.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Back, the exit button and the title image all end here, so navigation after an import is
     * decided on every exit path before the activity closes.
     */
    @Override
    public void finish() {
        navigateAfterImport();
        super.finish();
    }

    private void startMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MainFragmentActivity.class);
        startActivity(intent);
    }

    /**
     * A missing importPlat becomes "default", which matches no platform, so nothing opens.
     * Example: type "import_from_type_bill_sync" with HuaBei and billImported true opens nothing,
     * while JDBaiTiao opens the main screen. Type "import_from_type_other_bill" opens it for
     * either platform.
     */
    private void navigateAfterImport() {
        // 用于设置是否导入完成后进行页面自动跳转 import_from_other_page 导入 导入完成后 跳主页
        String plat;
        if (TextUtils.isEmpty(importPlat)) {
            plat = "default";
        } else {
            plat = importPlat;
        }

        {
            if (!TextUtils.isEmpty(importType)) {
                switch (importType) {
                    case "import_from_type_other_bill":
                        if (billImported) {
                            if ("import_from_plat_JDBaiTiao".equals(plat)) {
                                startMainActivity();
                            } else if ("import_from_plat_HuaBei".equals(plat)) {
                                startMainActivity();
                            }
                        }

                        break;
                    case "import_from_type_one_press_import":
                        break;
                    case "import_from_type_bill_sync": // 其他地方进行同步
                        if (billImported && "import_from_plat_JDBaiTiao".equals(plat)) {
                            startMainActivity();
                        }
                        break;
                }

            }


        }
    }


    /**
     * Only true starts the bill-line and download services and fires the completion event. Calling
     * it with false clears the flag, so finish will not navigate.
     */
    public void onBillImportFinished(boolean billImported) {
        this.billImported = billImported;
        if (billImported) {
            GetAllBillLineService.start();
            startDownloadService();

            if (!TextUtils.isEmpty(importType) && !TextUtils.isEmpty(importPlat)) {
                if (importPlat.equals("import_from_plat_JDBaiTiao")) {
                    com.g.a.f.a(this, "BP175");  // 导入完成
                } else if (importPlat.equals("import_from_plat_HuaBei")) {
                    com.g.a.f.a(this, "BP173");  // 导入完成
                }

            }
        }
    }


    private void startDownloadService() {
        Intent intent = new Intent();
        intent.setClass(this, DownloadDataService.class);
        ServiceStarter.startServiceSafely(this, intent);
    }


    /**
     * The listener and imagePicker see every result first. If the bridge reports that it handled
     * the result, none of the request codes below is examined.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultListener != null) {
            activityResultListener.onActivityRefult(requestCode, resultCode, data);
        }
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }

        if (jsInterface != null && jsInterface.onActivityResult(requestCode, resultCode, data))
            return;

        // Login authorization result: result_code defaults to 1 when absent, and a missing
        // bank_token or cmd_id becomes "" before they are wrapped under "alipay_account".
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (jsInterface != null && data != null) {
                String call_back_id = data.getStringExtra("call_back_id");
                int alipayLoginAuthStatus = data.getIntExtra("result_code", 1);
                String alipayCode = "";
                if (!TextUtils.isEmpty(data.getStringExtra("bank_token"))) {
                    alipayCode = data.getStringExtra("bank_token");
                }
                String cmdId = "";
                if (!TextUtils.isEmpty(data.getStringExtra("cmd_id"))) {
                    cmdId = data.getStringExtra("cmd_id");
                }

                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("bank_token", alipayCode);
                    jsonObj.put("cmd_id", cmdId);
                    String result = JsonResponses.buildResponseWithObject(alipayLoginAuthStatus, "",
                            "alipay_account", jsonObj);
                    jsInterface.alipayLoginCallBack(call_back_id, result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            if (jsInterface != null && data != null) {
                String callbackId = data.getStringExtra("call_back_id");
                String value = data.getStringExtra("call_back_result");

                try {
                    JSONObject jsonObj = new JSONObject();
                    // In org.json, putting a null value removes the key, so the JSON sent holds
                    // only unionPayCode.
                    jsonObj.put("error", null);
                    jsonObj.put("unionPayCode", value);
                    jsInterface.callbackJsMethod(callbackId, jsonObj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            if (jsInterface != null && data != null) {
                String callbackId = data.getStringExtra("call_back_id");
                // call_back_code defaults to 1 when the extra is absent; the message and result
                // strings are passed through as given, even when null.
                int code = data.getIntExtra("call_back_code", 1);
                String msg = data.getStringExtra("call_back_msg");
                String result = data.getStringExtra("call_back_result");
                jsInterface.callbackJsMethod(callbackId,
                        JsonResponses.buildResponseWithString(code, msg, "data", result));
            }
        }

        // From openFileChooser. A cancelled pick or a missing intent still delivers null, so the
        // page's chooser always gets an answer.
        if (requestCode == 10001 && filePathCallback != null) {
            Uri pathUri = null;
            if (data != null && resultCode == RESULT_OK) {
                pathUri = data.getData();
            }
            filePathCallback.onReceiveValue(pathUri);
            filePathCallback = null;
        } else if (requestCode == 10002 && filePathCallback != null) {
            Uri pathUri = null;

            // From openCamera. The thumbnail Bitmap in the "data" extra is written as PNG to one
            // fixed temporary file, overwritten each time, and its file Uri is delivered. Any
            // failure or unmounted storage delivers null.
            if (resultCode == Activity.RESULT_OK && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                FileOutputStream fout = null;
                try {
                    File sdDir = Environment.getExternalStorageDirectory();
                    File appDir = new File(sdDir, "51zhangdan/temp");
                    if (!appDir.exists()) {
                        appDir.mkdirs();
                    }
                    File imageFile = new File(appDir, "filechoosertmp.png");

                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                    fout = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    fout.close();
                    pathUri = Uri.fromFile(imageFile);
                } catch (Exception e) {
                    LogUtil.logError("MainActivity",
                            String.format("处理TakePicture图片数据出错.%s", e.getMessage()));
                } finally {
                    if (fout != null) {
                        try {
                            fout.close();
                        } catch (IOException e) {
                            LogUtil.logError("MainActivity",
                                    String.format("关闭TakePicture图片数据出错.%s", e.getMessage()));
                        }
                    }
                }
            }

            filePathCallback.onReceiveValue(pathUri);
            filePathCallback = null;
        } else if (201 == requestCode
                && Activity.RESULT_OK == resultCode) {
            if (null == data) {
                return;
            }

            String resultCallbackId = data.getStringExtra("callback_id");
            int weiboErrorCode = data.getIntExtra("weibo_error_code", -1);

            if (!TextUtils.isEmpty(resultCallbackId)) {
                callbackOnUiThread(resultCallbackId,
                        JsonResponses.buildResponseWithInt(0, "", "Result", weiboErrorCode));
            }
        }
    }

    @Override
    public void onBackPressed() {

        // With no page handler the screen closes. Otherwise the page decides, because the callback
        // is all that runs here.
        if (!jsBackKeyEnabled) {
            // 没有监听，使用自身的返回逻辑
            finish();
        } else if (jsBackKeyEnabled && jsInterface != null) {
            // 否则等H5决定
            jsInterface.callbackJsMethod("onBackKeyPress", "");
        } else {
            finish();
        }
    }

    /**
     * Example: presses at 0 ms and 1500 ms close the screen. Presses at 0 ms and 2500 ms only move
     * the window start to 2500 ms.
     */
    private void exitOnDoubleBack() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
        } else
            finish();
    }

    @Override
    public void onClick(View v) {
        // The click is reported to NBSEventTrace before the view id is checked.
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.Button_Exit) {
            finish();
        } else if (v.getId() == R.id.Button_Retry) {
            netErrorLayout.setVisibility(View.GONE);
            // The tag is the failing URL stored by onReceivedError; a blank tag falls back to
            // defaultUrl.
            String url = (String) v.getTag();
            if (CommonMethod.isBlank(url)) {
                url = defaultUrl;
            }
            if (url != null) {
                webView.loadUrl(url);
            }
            retryPending = false;
        } else if (v.getId() == R.id.ImageView_Left) {
            finish();
        }
    }

    /**
     * Runs the asset text in the current page through a javascript: URL; this happens after every
     * page finish, so each loaded page gets it.
     */
    private void runJsScript() {
        String jsScript = AssetTextReader.getText();
        if (webView != null) {
            webView.loadUrl("javascript:" + jsScript);
        }
    }

    private void showTopProgress() {
        if (topProgressBar != null) {
            if (topProgressBar.getVisibility() != View.VISIBLE) {
                topProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Also removes any queued message 11, so a delayed hide scheduled by onProgressChanged does
     * not fire again later.
     */
    final void hideTopProgress() {
        uiHandler.removeMessages(11);
        if (topProgressBar != null) {
            if (android.view.View.GONE != topProgressBar.getVisibility()) {
                topProgressBar.setVisibility(View.GONE);
            }

        }
    }

    public void showTitleLayout() {
        if (titleLayout != null) {
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideTitleLayout() {
        if (titleLayout != null) {
            titleLayout.setVisibility(View.GONE);
        }
    }

    private void initWebView() {
        CommonMethod.setWebViewUserAgent(getApplicationContext(), webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                    String mimetype, long contentLength) {
                // Downloads are not fetched here; the URL is handed to whatever app handles
                // ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);

                // 0 and 100 schedule the hide 100 ms later instead of hiding at once. Example: 30
                // shows the bar at 30, and 100 posts message 11, which hides it.
                if (newProgress == 0 || newProgress == 100) {
                    uiHandler.sendEmptyMessageDelayed(11, 100);
                } else {
                    showTopProgress();
                    if (topProgressBar != null) {
                        topProgressBar.setProgress(newProgress);
                    }
                }

                // Subclass hook, called after the top bar has been updated for every progress
                // value.
                onWebViewProgressChanged(webView, newProgress);
            }

            // 旧版 WebView 选择文件时调用的隐藏方法
            public void openFileChooser(ValueCallback<Uri> valueCallback, String mimeType,
                    String capture) {
                // Keeps the page's callback until the dialog choice resolves it through request
                // code 10001 or 10002, or through a cancel.
                filePathCallback = valueCallback;
                showChooserDialog(mimeType);
            }

        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView mview, String mstr, Bitmap bitmap) {
                // The listener sees page events before the base class updates its own views.
                if (webViewClientListener != null) {
                    webViewClientListener.onPageStarted(mview, mstr, bitmap);
                }

                showTopProgress();

                super.onPageStarted(mview, mstr, bitmap);

            }

            @Override
            public void onPageFinished(WebView mview, String url) {

                if (webViewClientListener != null) {
                    webViewClientListener.onPageFinished(mview, url);
                }

                // The overlay is hidden after every finished page, including pages that followed
                // an error.
                hideLoadingViews();

                runJsScript();

                if (!retryPending) {
                    hideTopProgress();
                }

                super.onPageFinished(mview, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A listener that returns true consumes the navigation; otherwise the WebView's
                // default handling decides.
                if (webViewClientListener != null) {
                    if (webViewClientListener.shouldOverrideUrlLoading(view, url)) {
                        return true;
                    }
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
                // Only these connection, URL and file errors show the error panel, with the
                // failing URL stored on the retry button. Other codes only hide the loading
                // overlay.
                if (errorCode == WebViewClient.ERROR_CONNECT
                        || errorCode == WebViewClient.ERROR_TIMEOUT
                        || errorCode == WebViewClient.ERROR_IO
                        || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION
                        || errorCode == WebViewClient.ERROR_UNKNOWN
                        || errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME
                        || errorCode == WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME
                        || errorCode == WebViewClient.ERROR_UNKNOWN
                        || errorCode == WebViewClient.ERROR_BAD_URL
                        || errorCode == WebViewClient.ERROR_FILE
                        || errorCode == WebViewClient.ERROR_FILE_NOT_FOUND) {
                    // 显示网络错误界面，重试时加载出错的地址
                    retryButton.setTag(failingUrl);
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
                hideLoadingViews();

                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    /**
     * Empty by default; subclasses override it to follow load progress.
     */
    protected void onWebViewProgressChanged(WebView webView, int newProgress) {
    }

    /**
     * Also called by the WebView clients on page finish and on errors, so it may run many times.
     */
    public void hideLoadingViews() {
        backgroundImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    public void showLoadingViews() {
        backgroundImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 打开图片库选择图片
     */
    public void openImagePicker(int width, int height, int quality) {
        // Without mounted external storage a message is shown and no picker opens; otherwise the
        // result arrives later through onImageResult.
        if (!CommonMethod.isSdCardMounted()) {
            CommonMethod.showMessage(this, getString(R.string.no_sdcard));
        } else {
            compressQuality = quality;
            if (imagePicker == null) {
                imagePicker = new ImageCaptureTask(this, width, height);
                imagePicker.setListener(this);
            }
            imagePicker.pickFromGallery();
        }
    }

    /**
     * The limit, in KB, stays on the shared imagePicker and is read later by processImageFile, so
     * it also applies to later picks until it is set again.
     */
    public void openImagePickerWithLimit(int width, int height, int quality, int limit) {
        if (!CommonMethod.isSdCardMounted()) {
            CommonMethod.showMessage(this, getString(R.string.no_sdcard));
        } else {
            compressQuality = quality;
            if (imagePicker == null) {
                imagePicker = new ImageCaptureTask(this, width, height);
                imagePicker.setListener(this);
            }
            imagePicker.setLimit(limit);
            imagePicker.pickFromGallery();
        }
    }


    /**
     * 打开照相机
     */
    public void openImageCapture(int width, int height, int quality) {
        if (!CommonMethod.isSdCardMounted()) {
            CommonMethod.showMessage(this, getString(R.string.no_sdcard));
        } else {
            compressQuality = quality;
            if (imagePicker == null) {
                imagePicker = new ImageCaptureTask(this, width, height);
                imagePicker.setListener(this);
            }
            imagePicker.takePhoto();
        }

    }

    /**
     * A file with no intent is processed on a worker thread. An intent carrying an inline Bitmap
     * is encoded on the calling thread. When neither holds, nothing is sent to the page.
     */
    @Override
    public void onImageResult(Intent data, File fileTag) {
        if (data == null && fileTag != null) {
            processImageFile(fileTag);
        } else if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap bitmap = (Bitmap) extras.get("data");
                if (bitmap != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG,
                            compressQuality == 0 ? 100 : compressQuality, stream);
                    byte[] imageData = stream.toByteArray();
                    JSONObject jsonImage = new JSONObject();
                    try {
                        jsonImage.put("type", "png");
                        // NO_WRAP keeps the base64 text on one line for the JSON value.
                        jsonImage.put("base64", new String(Base64.encode(imageData, Base64.NO_WRAP)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String json = JsonResponses.buildResponseWithObject(0, "", "Image", jsonImage);
                    if (jsInterface != null) {
                        jsInterface.callbackSelectPhoto(json);
                    }
                }
            }
        }
    }

    /**
     * Decodes and encodes on a new thread so large images do not block the UI; the page gets the
     * result from that thread.
     */
    private void processImageFile(final File fileTag) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("正在处理中...");
        Thread thread = new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(fileTag.getAbsolutePath());
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG,
                        compressQuality == 0 ? 100 : compressQuality, stream);
                // A size limit (KB) from openImagePickerWithLimit: lower the JPEG quality until
                // the image fits.
                int limit = imagePicker == null ? 0 : imagePicker.getLimit();
                // Example: limit 100 gives 102400 bytes. A 500000-byte first encoding is redone as
                // JPEG at 90, then 80, stopping once it fits. After quality 10 the loop ends
                // whatever the size, and a limit of 0 skips it.
                for (int quality = 90; limit > 0 && stream.size() > limit * 1024 && quality > 0; quality -= 10) {
                    stream.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                }

                byte[] imageData = stream.toByteArray();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", "png");
                    jsonObject.put("base64", new String(Base64.encode(imageData, Base64.NO_WRAP)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String json = JsonResponses.buildResponseWithObject(0, "", "Image", jsonObject);
                if (jsInterface != null) {
                    jsInterface.callbackSelectPhoto(json);
                }

            }
        };
        thread.start();
    }


    private void openFileChooser(String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(CommonMethod.isBlank(mimeType) ? "*/*" : mimeType);
        startActivityForResult(
                Intent.createChooser(intent, "File Chooser"),
                10001);
    }

    /**
     * No output Uri is given, so the camera returns only a thumbnail Bitmap in the result's "data"
     * extra, which the 10002 handler reads.
     */
    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 10002);
    }

    /**
     * Option 0 opens the camera, and any other option opens the file chooser. Cancelling delivers
     * null so the pending callback is still resolved.
     */
    private void showChooserDialog(final String acceptType) {
        String[] items = {"拍照", "相册"};
        Dialog dialog = new AlertDialog.Builder(this).setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int option) {
                        switch (option) {
                            case 0:
                                openCamera();
                                break;
                            default:
                                openFileChooser(acceptType);
                                break;
                        }
                    }
                }).create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        });
        dialog.show();
    }

    /**
     * Set through setWebViewClientListener; the base WebView client calls it first for each of
     * these events.
     */
    public interface OnWebViewClientListener {
        // return true consume event from system,else send event to system when false
        boolean shouldOverrideUrlLoading(WebView webView, String url);

        void onPageFinished(WebView webView, String url);

        void onPageStarted(WebView webView, String url, Bitmap favicon);
    }

    public void setAdvertiseListener(OnWebAdvertiseListener mWebAdvertiseListener) {
        this.advertiseListener = mWebAdvertiseListener;
    }

    public void setActivityResultListener(OnWebAdverActivityRefultListener mWebAdverActivityRefultListener) {
        this.activityResultListener = mWebAdverActivityRefultListener;
    }

    public interface OnWebAdvertiseListener {
        void onAdvertise(View view, String url);
    }

    /**
     * Called by onActivityResult with every result before the base class checks any request code.
     */
    public interface OnWebAdverActivityRefultListener {
        void onActivityRefult(int requestCode, int resultCode, Intent data);
    }

    public void shareToWeibo(String sText, Bitmap bitmap, String backCallBackId) {
        authorizeAndShare(sText, bitmap, backCallBackId);
    }

    /**
     * The API object is created once and then reused. The share screen starts only when both
     * checks on it return true. If the first check passes and the second fails, a cancel callback
     * is registered instead, and if the first fails nothing happens.
     */
    private void authorizeAndShare(String sText, Bitmap bitmap, String callbackId) {
        if (null == weiboShareApi) {
            weiboShareApi = o.a(this, "YOUR_WEIBO_APP_KEY");
        }

        weiboShareApi.b();

        if (weiboShareApi.a(true)) {// 能分享，检查授权是否有效
            if (!weiboShareApi.a()) {
                weiboShareApi.a(new e() {
                    @Override
                    public void onCancel() {
                        CommonMethod.showToast(getApplicationContext(), "下载取消");
                    }
                });
            } else {
                startShareActivity(sText, bitmap, callbackId);
            }
        }

    }


    /**
     * The bitmap goes through a static field instead of an intent extra, and the result comes back
     * as request code 201 with the callback id echoed under "callback_id".
     */
    private void startShareActivity(String sText, Bitmap bitmap, String callbackId) {
        Intent intent = new Intent(BankaActivity.this, H5ShareWeiboProxyActivity.class);
        intent.putExtra("share_text", sText);
        if (!TextUtils.isEmpty(callbackId)) {
            intent.putExtra("callback_id", callbackId);
        }
        intent.putExtra("from_type", 1);
        H5ShareWeiboProxyActivity.pendingBitmap = bitmap;
        startActivityForResult(intent, 201);
    }
}
