package com.torrizo.app.activities.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanvilio.chinapay.activity.Initialize;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.fivepay.FivePayAccount;
import com.torrizo.app.activities.fivepay.FivePayCreditActivity;
import com.torrizo.app.activities.fivepay.FivePayInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CookieUtil;
import com.torrizo.app.util.JsonResponses;
import com.torrizo.app.util.PageRouter;
import com.torrizo.app.util.RespCodeXmlParser;
import com.torrizo.app.widget.TitleLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ThirdPartyBaseActivity extends WrappedActivity implements View.OnClickListener {
    public WebView webView;

    private RelativeLayout netErrorLayout;
    private Button exitButton;
    private Button retryButton;
    private ProgressBar webProgressBar;

    private JsBridge jsBridge;

    private Handler mainHandler;

    /**
     * Set by the first onPageFinished so that homeUrl keeps the first finished URL through later
     * navigations.
     */
    private boolean homeUrlSet;

    /**
     * Callback id from the last unionPayVerification call; while it is non-empty, every onResume
     * checks for a pay result to send back to the page.
     */
    private String pendingCallbackId;

    // 顶部进度条
    ProgressBar progressBar;

    protected String initialTitle;

    protected String initialUrl;

    protected TitleLayout titleLayout;

    /**
     * Becomes true at the first page finish with no load error; onReceivedSslError and
     * onBackPressed branch on it.
     */
    protected boolean pageLoaded = false;
    /**
     * Set by a connect, timeout or host-lookup error, or by an SSL error before any page loaded,
     * and cleared by Retry; while true, back closes the activity instead of going back in history.
     */
    protected boolean loadError = false;

    /**
     * Compared with the trimmed current URL in onBackPressed; empty until the first page finishes.
     */
    private String homeUrl = "";
    /**
     * Set by the page's hideNavigationBar call and read only in onPageFinished, so the title hides
     * at the next page finish and not at once.
     */
    private Boolean hideTitleBar = false;

    /**
     * Bound to the looper of the thread that creates the activity; message 11 is queued by
     * onProgressChanged and removed by hideProgress and onDestroy.
     */
    private Handler progressHandler = new ThirdPartyHandler(this, Looper.myLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party);

        // Created in onCreate, so callJs can be called from the JavaScript bridge thread and still
        // run its callback on this activity's thread.
        mainHandler = new Handler();
        initTitleBar();

        initWebViews();
        // Configuration and the bridge come before onWebViewReady, so the first URL already loads
        // with the clients and "comjs" in place.
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the payment screen, so a stored id is
        // checked each time.
        if (!TextUtils.isEmpty(pendingCallbackId)) {

            // Only a non-empty result string is sent back to the page.
            if (com.lanvilio.chinapay.b.b_2.a() != null && !com.lanvilio.chinapay.b.b_2.a().equals("")) {
                callJs(pendingCallbackId, buildResultJson(com.lanvilio.chinapay.b.b_2.a()));
            }

            // Called whenever an id is pending, whether or not a result was sent;
            // pendingCallbackId itself is not cleared here.
            com.lanvilio.chinapay.b.a_2.a();
        }
    }

    /**
     * Parses the pay response XML into a FivePayAccount and wraps its userId and token values as
     * respCode and respDesc in a success response named Result; a JSONException is only logged,
     * and those keys are then left out.
     */
    private String buildResultJson(String xml) {
        FivePayAccount account = RespCodeXmlParser.parseResponse(xml);

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("respCode", account.getUserId());
            jsonObject.put("respDesc", account.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return JsonResponses.buildResponseWithRespName(0, "success", "Result", "Result", jsonObject);
    }

    /**
     * Wraps the id and data in a ThirdPartyJsCallback and posts it to mainHandler, so onCreate
     * must have run first.
     */
    public void callJs(String callbackId, String data) {
        ThirdPartyJsCallback callback = new ThirdPartyJsCallback(this, callbackId, data);
        mainHandler.post(callback);
    }

    private void initTitleBar() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout_Title);
        // initialTitle is read here, so it has to be set before super.onCreate.
        titleLayout.setTitle(initialTitle);
        ImageView backImage = titleLayout.getLeftImage();
        // A tap on the back image is handled by this activity's onClick.
        backImage.setOnClickListener(this);
    }

    private void initWebViews() {
        webView = (WebView) findViewById(R.id.WebView);
        netErrorLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_NetError);
        webProgressBar = (ProgressBar) findViewById(R.id.ProgressBar_Webview);
        exitButton = (Button) findViewById(R.id.Button_Exit);
        retryButton = (Button) findViewById(R.id.Button_Retry);
        exitButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.thirdparty_webview_top_progressbar);
    }

    private void initWebView() {
        configureWebView(webView);
        CommonMethod.setWebViewUserAgent(getApplicationContext(), webView);
        jsBridge = new JsBridge();
        // Pages reach JsBridge.notify as comjs.notify(...) from their scripts.
        webView.addJavascriptInterface(jsBridge, "comjs");
        // Subclass hook; ThirdPartyWebActivity loads initialUrl here.
        onWebViewReady(webView);
    }

    public abstract void onWebViewReady(WebView webView);

    /**
     * Called first in onPageFinished, before the base class hides the bar and updates its flags.
     */
    public abstract void onPageFinishedHook(String url);

    /**
     * Called first in onPageStarted, before the progress bar shows and before PageRouter sees the
     * URL.
     */
    public abstract void onPageStartedHook(String url);

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();

        if (id == R.id.Button_Exit) {
            finish();
        } else if (id == R.id.Button_Retry) {
            if (netErrorLayout != null) {
                netErrorLayout.setVisibility(View.GONE);
            }

            // The error callbacks store the failed URL in the Retry button's tag; with no tag,
            // Retry falls back to initialUrl.
            String url = (String) v.getTag();
            if (TextUtils.isEmpty(url)) {
                url = initialUrl;
            }
            if (url != null && webView != null) {
                webView.loadUrl(url);
            }
            // Cleared after the reload starts; a new failure sets it again in the error callbacks.
            loadError = false;
        } else if (id == R.id.ImageView_Left) {
            finish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView view) {
        // 0 leaves the first zoom level to the WebView default.
        view.setInitialScale(0);
        view.setVerticalScrollBarEnabled(false);
        view.requestFocusFromTouch();
        view.setWebChromeClient(new PageChromeClient());
        view.setWebViewClient(new PageWebViewClient());
        view.setDownloadListener(new DownloadHandler());

        WebSettings webSetting = view.getSettings();
        webSetting.setJavaScriptEnabled(true);

        // Lets page scripts open windows without a user gesture.
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webSetting.setDatabaseEnabled(true);
        // The same private app directory holds both the web database and the geolocation database.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSetting.setDatabasePath(dir);

        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationDatabasePath(dir);
        webSetting.setGeolocationEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes for the app cache.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 8);

        String appCacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSetting.setAppCachePath(appCacheDir);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    protected void onDestroy() {
        // Drops any delayed message 11 so that none is delivered after destroy.
        progressHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    final void showProgress() {
        if (progressBar != null) {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideProgress() {
        // Removes every queued message 11 before hiding the bar, so none is delivered after the
        // page is done.
        progressHandler.removeMessages(11);
        if (progressBar != null) {
            if (View.GONE != progressBar.getVisibility()) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity when no page has loaded, when the page is the home URL, when
        // there is no history, or after a load error, and otherwise goes back one page. Example:
        // home A, then B: back from B shows A, and back from A closes.
        if (webView != null && pageLoaded) {
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url) && (homeUrl.equals(url.trim()))) {
                finish();
            } else {
                if (!webView.canGoBack() || loadError) {
                    finish();
                } else {
                    webView.goBack();
                }
            }
        } else {
            finish();
        }
    }

    public class PageChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console output goes to logcat at the matching level with its message, line and
            // source; returning true marks the message as handled.
            if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.DEBUG) {
                Log.d("ThirdPartyBaseActivity", String.format("%s -- From line %s of %s", consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
            } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG || consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.TIP) {
                Log.i("ThirdPartyBaseActivity", String.format("%s -- From line %s of %s", consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
            } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
                Log.w("ThirdPartyBaseActivity", String.format("%s -- From line %s of %s", consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
            } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                Log.e("ThirdPartyBaseActivity", String.format("%s -- From line %s of %s", consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
                if ("Uncaught ReferenceError: PGCallback is not defined".equals(consoleMessage.message())) {

                }
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Below 99 the top bar follows progress, and each update while the bar is hidden
            // queues another message 11 after 1200 ms; at 99 or 100 hideProgress removes them all.
            // Example: a page that reaches 99 within 1.2 seconds has its queued messages removed
            // before they are delivered.
            if (newProgress < 99) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressHandler.sendEmptyMessageDelayed(11, 1200L);
                    }
                }
            } else {
                hideProgress();
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Asks the user, with the origin as the message: OK grants access, while Cancel or
            // dismissing denies it; Boolean.FALSE means the choice is not retained.
            new AlertDialog.Builder(ThirdPartyBaseActivity.this)
                    .setMessage(origin)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, Boolean.FALSE);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, Boolean.FALSE);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, Boolean.FALSE);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // The subclass hook runs first, then the progress bar shows, then PageRouter gets the
            // URL with this activity.
            onPageStartedHook(url);

            if (webProgressBar != null) {
                webProgressBar.setVisibility(View.VISIBLE);
            }

            PageRouter.handlePageCode(ThirdPartyBaseActivity.this, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            onPageFinishedHook(url);

            if (webProgressBar != null) {
                webProgressBar.setVisibility(View.GONE);
            }

            // pageLoaded turns true only on a finish without error, and nothing here sets it back
            // to false.
            if (!pageLoaded && !loadError) {
                pageLoaded = true;
            }

            Log.d("ThirdPartyBaseActivity", "onPageFinished: url=" + url);
            Log.d("ThirdPartyBaseActivity", "onPageFinished: isHideTitleBar=" + String.valueOf(hideTitleBar));
            // Once hideNavigationBar was called, every later page finish keeps the title hidden.
            if (hideTitleBar) {
                Log.d("ThirdPartyBaseActivity", "onPageFinished: hideTitleBar");
                titleLayout.setVisibility(View.GONE);
            }

            // Only the first finished URL becomes home; later pages don't replace it.
            if (!homeUrlSet) {
                homeUrl = url;
                homeUrlSet = true;
                Log.d("ThirdPartyBaseActivity", "onPageFinished: HomeUrl=" + homeUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Before any page has loaded, the content is replaced by an empty page and the error
            // panel shows with initialUrl ready for Retry; after that, the request is cancelled.
            if (!pageLoaded) {
                webView.loadData("", "text/html", "utf_8");
                netErrorLayout.setVisibility(View.VISIBLE);
                retryButton.setTag(initialUrl);
                loadError = true;
            } else {
                handler.cancel();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only connect, timeout and host-lookup errors show the panel; the failing URL goes
            // into the Retry tag so that Retry reloads that page.
            if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                webView.loadData("", "text/html", "utf_8");
                netErrorLayout.setVisibility(View.VISIBLE);
                retryButton.setTag(failingUrl);
                loadError = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 返回true代表处理此url, 返回false由系统自行处理
            Uri uri = Uri.parse(url);
            // Any scheme starting with "http" stays in the WebView; other schemes go to the system
            // as ACTION_VIEW, and true is returned even if no app could open them.
            if (uri.getScheme().startsWith("http")) {
                return false;
            } else {
                try {
                    Uri uri2 = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri2);
                    ThirdPartyBaseActivity.this.startActivity(intent);
                } catch (Exception e) {
                    // A failure to start an app is only logged, and the WebView still does not
                    // load the URL.
                    e.printStackTrace();
                }

                return true;
            }
        }
    }

    public class DownloadHandler implements DownloadListener {

        /**
         * Downloads are logged and handed to the system as ACTION_VIEW on the URL; the WebView
         * itself saves nothing.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Log.d("ThirdPartyBaseActivity", "download:");
            Log.d("ThirdPartyBaseActivity", "" + url);
            Log.d("ThirdPartyBaseActivity", "" + userAgent);
            Log.d("ThirdPartyBaseActivity", "" + contentDisposition);
            Log.d("ThirdPartyBaseActivity", "" + mimetype);
            Log.d("ThirdPartyBaseActivity", "contentLength: " + contentLength);
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ThirdPartyBaseActivity.this.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Its methods are called from page JavaScript as comjs and run on the WebView's bridge thread,
     * not the UI thread.
     */
    class JsBridge {

        @SuppressLint("SetJavaScriptEnabled")
        @android.webkit.JavascriptInterface
        public void notify(String info) {
            Log.d("ThirdPartyBaseActivity", "notify: " + info);

            if (!TextUtils.isEmpty(info) && info.startsWith("pg://")) {

                String text = info.substring(5);
                text = CookieUtil.decode(text);
                Log.d("ThirdPartyBaseActivity", "notify: " + text);

                try {
                    JSONObject json = NBSJSONObjectInstrumentation.init(text);
                    dispatch(json.getString("Method"), json.getString("CallbackId"), json.getString("Args"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Unknown method names do nothing; only unionPayVerification uses the callback id.
         */
        private void dispatch(String method, String callback, String args) {
            if ("hideNavigationBar".equals(method)) {

                // Only sets the flag; the title bar hides at the next page finish.
                hideNavigationBar();
            } else if ("exitApp".equals(method)) {
                if (!ThirdPartyBaseActivity.this.isFinishing()) {
                    ThirdPartyBaseActivity.this.finish();
                }
            } else if ("unionPayVerification".equals(method)) {
                try {
                    // Stored first so onResume can reply after the payment screen returns.
                    pendingCallbackId = callback;
                    // 解析参数
                    JSONObject json = NBSJSONObjectInstrumentation.init(args);
                    String merchantId = json.getString("merchantId");
                    String orderId = json.getString("merchantOrderId");
                    String orderTime = json.getString("merchantOrderTime");
                    String orderKey = json.getString("orderKey");
                    String sign = json.getString("sign");

                    // 调用支付
                    FivePayInfo payInfo = new FivePayInfo();
                    // FivePayInfo carries the request: env goes in orderId, merchant id in
                    // bankName, order id in cardNo, order time in cardHolder, order key in phone
                    // and sign in remark, and buildPayXml reads each back from the same slot.
                    payInfo.setOrderId("PRODUCT");
                    payInfo.setBankName(merchantId);
                    payInfo.setCardNo(orderId);
                    payInfo.setCardHolder(orderTime);
                    payInfo.setPhone(orderKey);
                    payInfo.setRemark(sign);

                    // The pay parameters are set before Initialize starts with the XML request.
                    com.lanvilio.chinapay.b.b_2.a(CommonMethod.getChinaPayParam(getApplicationContext()));

                    Intent intent = new Intent(ThirdPartyBaseActivity.this, Initialize.class);
                    intent.putExtra("xml", buildPayXml(payInfo));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("dahuaRepayment".equals(method)) {
                try {
                    JSONObject object = NBSJSONObjectInstrumentation.init(args);
                    // Args must hold a numeric bill_id; a missing or non-numeric value throws
                    // JSONException and nothing opens.
                    long billId = object.getLong("bill_id");

                    Intent intent = new Intent();
                    intent.setClass(ThirdPartyBaseActivity.this, FivePayCreditActivity.class);

                    ZhangdanApplication app = (ZhangdanApplication) getApplicationContext();
                    List<UserBankInfo> list = app.getGlobalState().getBills();
                    // Every bill whose last bill id matches is cached under extra_user_bank, so
                    // with duplicates the last match wins; with no match, FivePayCreditActivity
                    // still opens without a new cache entry.
                    for (int i = 0; i < list.size(); i++) {
                        UserBankInfo info = list.get(i);
                        if (info.getLastBillId() == billId) {
                            app.putCacheObject("extra_user_bank", list.get(i));
                        }
                    }

                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        private void hideNavigationBar() {
            hideTitleBar = true;
        }

        /**
         * Builds a CpPay request with application LunchPay.Req, adding each value as given between
         * its tags.
         */
        private String buildPayXml(FivePayInfo payInfo) {
            StringBuilder builder = new StringBuilder();

            builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
            builder.append("<");
            builder.append("CpPay");
            builder.append(" application=\"LunchPay.Req\">");

            builder.append("<env>");
            builder.append(payInfo.getOrderId());
            builder.append("</env>");

            builder.append("<merchantId>");
            builder.append(payInfo.getBankName());
            builder.append("</merchantId>");

            builder.append("<merchantOrderId>");
            builder.append(payInfo.getCardNo());
            builder.append("</merchantOrderId>");

            builder.append("<merchantOrderTime>");
            builder.append(payInfo.getCardHolder());
            builder.append("</merchantOrderTime>");

            builder.append("<orderKey>");
            builder.append(payInfo.getPhone());
            builder.append("</orderKey>");

            builder.append("<sign>");
            builder.append(payInfo.getRemark());
            builder.append("</sign>");

            builder.append("</");
            builder.append("CpPay");
            builder.append(">");

            return builder.toString();
        }
    }
}
