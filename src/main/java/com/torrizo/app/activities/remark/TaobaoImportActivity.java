/*
 * Hosts a WebView that opens a login page whose redirect target is a share page carrying the
 * user's id and token. onCreate wires the views and, only when a user is logged in, configures and
 * loads the page. TaobaoWebViewClient and TaobaoChromeClient then drive the flow through this
 * activity's package-private views. Either client can end the activity with RESULT_OK, and network
 * failures show the retry layout. Dialog id 1 is the completion message shared by onCreateDialog,
 * TaobaoChromeClient and CompleteDialogListener.
 */
package com.torrizo.app.activities.remark;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CookieUtil;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

public class TaobaoImportActivity extends WrappedActivity implements View.OnClickListener {

    /**
     * The %1$s and %2$s markers are replaced literally with String.replace in loadAuthPage, not
     * through String.format.
     */
    private static String shareUrlTemplate = "https://www.app.example/share/taobao/index.html?user_id=%1$s&token=%2$s";
    private static String loginUrlTemplate = "https://login.app.example/loginc.aspx?redirect_url=%1$s&v=%2$s&app=1";

    /**
     * Package-private so the web clients in this package can show the error layout, tag the retry
     * button, reload and update progress.
     */
    RelativeLayout netErrorLayout;
    Button retryButton;
    WebView webView;
    ProgressBar progressBar;
    private TitleLayout titleLayout;
    private Boolean loaded = false;
    private Handler handler = new Handler();
    /**
     * Created only when a user exists, and exposed to page script under the name comjs.
     */
    protected JsBridge jsBridge;

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.trackPage(getApplicationContext(), EventCodes.TAOBAO_IMPORT_PAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_taobao_authorize);

        initTitle();

        netErrorLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_NetError);
        findViewById(R.id.Button_Exit).setOnClickListener(this);
        retryButton = (Button) findViewById(R.id.Button_Retry);
        retryButton.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.WebView);
        progressBar = (ProgressBar) findViewById(R.id.ProgressBar_Webview);

        UserInfo user = getCurrentUser();
        // Without a current user nothing is loaded and the WebView stays blank.
        if (user != null) {
            jsBridge = new JsBridge();
            webView.addJavascriptInterface(jsBridge, "comjs");
            loadAuthPage(user);
        }
    }

    @Override
    public void onBackPressed() {
        // Reached from the back key and from the title's left image, both reporting
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        if (v.getId() == R.id.ImageView_Left) {
            onBackPressed();
        } else if (v.getId() == R.id.Button_Exit) {
            // Exit finishes without setting a result here, so the caller gets Android's default
            // RESULT_CANCELED unless one was set earlier.
            finish();
        } else if (v.getId() == R.id.Button_Retry) {
            netErrorLayout.setVisibility(View.GONE);
            // The tag holds the failing URL stored by TaobaoWebViewClient.onReceivedError; with no
            // tag the error layout hides but nothing reloads.
            String url = (String) v.getTag();
            if (url != null) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            webView.destroy();
            webView = null;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {
        webView.setInitialScale(0);
        webView.setVerticalScrollBarEnabled(false);
        webView.requestFocusFromTouch();
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        // JavaScript is enabled so page script can run and reach the comjs bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setDatabaseEnabled(true);
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);


        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Caps the app cache at 8 MB (1024 * 1024 * 8 = 8,388,608 bytes), kept like the database
        // in a private app directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    private void loadAuthPage(UserInfo user) {
        configureWebView(webView);

        String userId = user.getUserId();
        String token = user.getToken();
        // For example, user id 42 and token abc give ...index.html?user_id=42&token=abc.
        String url = shareUrlTemplate.replace("%1$s", userId);
        url = url.replace("%2$s", token);

        // The share URL passes through CookieUtil.encode before it goes into redirect_url, and the
        // app version name fills v.
        String loginUrl = loginUrlTemplate.replace("%1$s",  CookieUtil.encode(url) );
        loginUrl = loginUrl.replace("%2$s", CommonMethod.getVersionName(getApplicationContext()));

        webView.loadUrl(loginUrl);
        webView.setWebViewClient(new TaobaoWebViewClient(this));
        // The chrome client gets the unencoded share URL as the prefix that marks success.
        webView.setWebChromeClient(new TaobaoChromeClient(this, url));
        // WebView获取焦点
        webView.requestFocusFromTouch();
    }

    private void initTitle() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.setTitle(R.string.import_third_data);
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog;
        // Id 1 must match showDialog in TaobaoChromeClient and dismissDialog in
        // CompleteDialogListener; other ids go to the superclass.
        switch (id) {
            case 1:
                SingleButtonDialog cd = new SingleButtonDialog(this);

                cd.setMessage(R.string.taobao_import_complete);
                cd.setButton(new CompleteDialogListener(this), R.string.known);

                dialog = cd;
                break;
            default:
                dialog = super.onCreateDialog(id, args);
                break;
        }

        return dialog;
    }

    class JsBridge {

    }
}
