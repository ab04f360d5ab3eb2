package com.calvator.car.sdk.container;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvator.car.sdk.R;
import com.calvator.car.sdk.container.command.DazeInvokedUrlCommand;
import com.calvator.car.sdk.container.module.DazeGeolocationModule;
import com.calvator.car.sdk.container.module.DazeModule;
import com.calvator.car.sdk.container.module.DazeModuleDelegate;
import com.calvator.car.sdk.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Joins the container's web view to its native modules: the page's script (assets/daze.js) queues
 * calls as Daze.exec(module, method, callback); they reach the modules through the command queue,
 * and the answers go back to the page's callbacks.
 */
public class DazeContainerController {

    Context context;
    WebView webView;
    BroadcastReceiver receiver;
    DazeCommandQueue queue;
    Handler mHnadler;
    View progressView;
    ProgressBar progressBar;
    TextView progressLabel;
    View loadingView;
    float fProgress;
    float fStep;
    String imgUrl;
    DazeInvokedUrlCommand photoCommand;
    long uploadBeginTime;
    boolean isUpdate;
    String appId;
    boolean isReadey;
    TextView tvPhone;
    View callPhoneAlert;
    String phoneUrl;
    private final Map<String, DazeModule> modules = new HashMap<String, DazeModule>();

    public DazeContainerController(Context context, View root) {
        this.context = context;
        webView = (WebView) root.findViewById(R.id.daze_web_view);
        progressView = root.findViewById(R.id.daze_progress);
        progressBar = (ProgressBar) root.findViewById(R.id.daze_progress_bar);
        progressLabel = (TextView) root.findViewById(R.id.daze_progress_label);
        loadingView = root.findViewById(R.id.daze_loading);
        callPhoneAlert = root.findViewById(R.id.daze_call_phone_alert);
        root.findViewById(R.id.daze_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneAlert.setVisibility(View.GONE);
                DazeContainerController.this.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(phoneUrl)));
            }
        });
        root.findViewById(R.id.daze_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneAlert.setVisibility(View.GONE);
            }
        });
        queue = new DazeCommandQueue(this);
        mHnadler = new DazeMessageHandler(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new DazeWebViewClient(this));
        webView.setWebChromeClient(new DazeWebChromeClient(this));
        webView.addJavascriptInterface(new JSResultBridge(this), "DazeBridge");

        DazeModule geolocation = new DazeGeolocationModule();
        geolocation.setViewController(this);
        modules.put(DazeGeolocationModule.class.getSimpleName(), geolocation);
    }

    public Context getContext() {
        return context;
    }

    public WebView getWebView() {
        return webView;
    }

    DazeModule getCommandInstance(String className) {
        return modules.get(className);
    }

    /** Puts the bridge script and the modules' method lists into the loaded page. */
    void loadJSFile() {
        try {
            InputStream in = context.getAssets().open("daze.js");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            StringBuilder script = new StringBuilder(out.toString("utf-8"));
            for (Map.Entry<String, DazeModule> entry : modules.entrySet()) {
                if (entry.getValue() instanceof DazeModuleDelegate) {
                    script.append("Daze.register(\"").append(entry.getKey()).append("\",[")
                            .append(((DazeModuleDelegate) entry.getValue()).methodsForJS()).append("]);");
                }
            }
            webView.loadUrl("javascript:" + script);
            isReadey = true;
        } catch (IOException e) {
            Log.e("container", "daze.js", e);
        }
    }

    /** Hands the result to the command's callback in the page; keepCallback leaves it for more results. */
    public void sendResult(JSONObject result, DazeInvokedUrlCommand command, boolean keepCallback) {
        if (command == null || StringUtils.isEmpty(command.getCallbackId())) {
            return;
        }
        webView.loadUrl("javascript:Daze.callback(" + JSONObject.quote(command.getCallbackId()) + ","
                + NBSJSONObjectInstrumentation.toString(result) + "," + keepCallback + ")");
    }

    /** Has the system download the component's new package. */
    void downloadAppFile(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /** Has the system download the component's package; its notification opens it to install. */
    void downloadAndInstallAppFile(String url, String appId) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(appId);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /** The page's answer to Daze.fetchQueue(): its queued calls. */
    static class JSResultCallback implements ValueCallback<String> {
        final DazeContainerController container;

        JSResultCallback(DazeContainerController container) {
            this.container = container;
        }

        @Override
        public void onReceiveValue(String value) {
            container.webView.post(new JSResultCallbackCommandRunnable(this, value));
        }
    }

    /** window.DazeBridge in the page: the page hands over its queued calls itself. */
    static class JSResultBridge {
        final DazeContainerController container;

        JSResultBridge(DazeContainerController container) {
            this.container = container;
        }

        @JavascriptInterface
        public void fetchQueue(String commandQueue) {
            container.webView.post(new JSResultBridgeCommandRunnable(this, commandQueue));
        }
    }
}
