/*
 * Hosts a single WebView page for subclasses, which supply the title bar id, the title string
 * resource and the start URL through abstract methods. onCreate wires the views, the chrome, web
 * and download clients and the "comjs" script bridge, then appends fixed and device query
 * parameters to the start URL and loads it. The pageLoaded and loadFailed flags are shared by the
 * web client, the back key and the retry button. Errors show the net-error layout and put the URL
 * to reload on the retry button's tag. Page file inputs go through openFileChooser, which keeps
 * fileCallback until onActivityResult or the dialog's cancel listener hands back a Uri or null and
 * then clears it.
 */
package com.torrizo.app.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CookieUtil;
import com.torrizo.app.util.DataManager;
import com.torrizo.app.util.PageRouter;
import com.torrizo.app.widget.TitleLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must return a string resource from getTitleResId, because initTitleBar passes it to
 * getString, and a start URL from getStartUrl.
 */
public abstract class BaseWebActivity extends
		WrappedActivity implements View.OnClickListener {

	/**
	 * These request codes separate the file-picker result from the camera result in
	 * onActivityResult, so the two values must differ.
	 */
	private static final int NORMAL_FILE_REQ_CODE = 10001;

	private static final int PHOTO_REQUEST_CAMERA = 10002;

	/**
	 * Lets an owner observe page start and finish and decide http or https navigation. It is set
	 * through setListener and may stay null, so every caller checks for null first.
	 */
	public static interface OnWebViewClientListener {

		void onPageFinished(WebView view, String url);

		void onPageStarted(WebView view, String url, Bitmap favicon);

		boolean shouldOverrideUrlLoading(WebView view, String url);
	}

	private String title;
	/**
	 * Set by the page's hideNavigationBar call and never reset, so after that call the title bar
	 * is hidden on every later page finish.
	 */
	private Boolean navBarHidden = false;

	/**
	 * Registered on the WebView as "comjs", so page script calls notify with a string message.
	 * WebView runs these calls on its own background thread, not the UI thread.
	 */
	class ComJSInterface {

        @SuppressLint("SetJavaScriptEnabled")
        @android.webkit.JavascriptInterface
		public void notify(String messageBody) {

            Log.d("BaseWebActivity", "notify: " + messageBody);
            if (TextUtils.isEmpty(messageBody)) {
                return;
            }

            // Messages from the page carry an encoded JSON payload after "pg://"
            if (messageBody.startsWith("pg://")) {
                String obj = messageBody.substring(5);
                String data = CookieUtil.decode(obj);
                Log.d("BaseWebActivity", "notify: " + data);
                try {
                    // The decoded JSON must hold Method, CallbackId and Args. If any key is
                    // missing, getString throws and the message is dropped after a stack trace.
                    JSONObject json = NBSJSONObjectInstrumentation.init(data);
                    String methodName = json.getString("Method");
                    String callbackId = json.getString("CallbackId");
                    String args = json.getString("Args");
                    callNativeMethod(methodName, callbackId, args);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
		}

		/**
		 * Dispatches on the exact, case-sensitive method name and ignores unknown names.
		 * callbackId is not used here, so nothing is sent back to the page.
		 */
		private void callNativeMethod(String methodName, String callbackId,
				String args) {

			if ("hideNavigationBar".equals(methodName)) {
				this.hideNavigationBar();
			} else if ("exitApp".equals(methodName)) {
				// The isFinishing check keeps a repeated exitApp message from calling finish
				// twice.
				if (!BaseWebActivity.this.isFinishing()) {
					BaseWebActivity.this.finish();
				}
			} else if ("callphone".equals(methodName)) {
				try {
					// Args must be a JSON object string with a "number" field. An empty string
					// skips the call, and any parse error is logged and swallowed.
					if (!TextUtils.isEmpty(args)) {
						JSONObject argsjson = NBSJSONObjectInstrumentation.init(args);
						String number = argsjson.getString("number");
						callPhone(number);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Only raises the flag; the title bar is hidden later, in onPageFinished, not at once.
		 */
		private void hideNavigationBar() {
			BaseWebActivity.this.navBarHidden = true;
		}

	}

	/**
	 * Downloads are not saved in the app. Every download URL is handed to CommonMethod.openUrl,
	 * and the other arguments are only logged.
	 */
	public class CustomDownloadListener implements DownloadListener {

		private static final String TAG = "CustomDownloadListener";

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {

			Log.d(TAG, "download:");
			Log.d(TAG, "" + url);
			Log.d(TAG, "" + userAgent);
			Log.d(TAG, "" + contentDisposition);
			Log.d(TAG, "" + mimetype);
			Log.d(TAG, "contentLength: " + contentLength);

			CommonMethod.openUrl(BaseWebActivity.this, url);

		}

	}

	public class CustomWebViewClient extends WebViewClient {

		private static final String TAG = "CustomWebViewClient";

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
			// pageLoaded turns true only on the first finish that had no earlier failure, and then
			// it stays true. That change alters how SSL errors and the back key behave.
			if (!pageLoaded && !loadFailed) {
				pageLoaded = true;
			}

			if (listener != null) {
				listener.onPageFinished(view, url);
			}

			// Applies the flag raised from script. The null check guards titleLayout, which is
			// assigned only in initTitleBar.
			if (navBarHidden) {
				if (titleLayout != null) {
					titleLayout.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			progressBar.setVisibility(View.VISIBLE);
			// Picks the title by URL prefix. Any URL that matches no prefix falls back to the
			// title resolved from getTitleResId.
			if (url.startsWith("https://www.cardapp.example/")
					|| url.startsWith("http://www.cardapp.example/")) {
				titleLayout.setTitle("账本助手");
			} else if (url.startsWith("http://bbs.cardapp.example/")
					|| url.startsWith("https://bbs.cardapp.example/")) {
				titleLayout.setTitle("卡友社区");
			} else if (url
					.startsWith("http://www.billapp.example/appabout.html")) {
				titleLayout.setTitle("关于我们");
			} else {
				titleLayout.setTitle(title);
			}
			if (listener != null) {
				listener.onPageStarted(view, url, favicon);
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Before the first successful load, an SSL error replaces the page with an empty
			// document and shows the net-error layout, with the retry tag set to the start url
			// field rather than the failing URL. After a load has succeeded, the request is
			// cancelled instead.
			if (!pageLoaded) {
				webView.loadData("", "text/html", "utf_8");
				netErrorLayout.setVisibility(View.VISIBLE);
				retryButton.setTag(url);
				loadFailed = true;
			} else {
				handler.cancel();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			Log.d(TAG, description + "-- error code " + errorCode + " of "
					+ failingUrl);
			// -6: connect failed, -8: timeout, -2: host lookup failed
			if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
				webView.loadData("", "text/html", "utf_8");
				netErrorLayout.setVisibility(View.VISIBLE);
				// Retry reloads exactly this failing URL, not the start URL.
				retryButton.setTag(failingUrl);
				loadFailed = true;
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webview, String url) {
			// Returning false lets the WebView load the URL itself. file: URLs always load in
			// place. http and https, both matched by startsWith("http"), are left to the listener
			// and load in place when no listener is set. Every other scheme, such as tel:, is
			// opened outside the WebView, which stays on its current page.
			boolean returnValue = false;
			System.out.println(url);

			Uri uri = Uri.parse(url);
			if (uri.getScheme().startsWith("file")) {

			} else if (uri.getScheme().startsWith("http")) {
				if (listener != null) {
					returnValue = listener.shouldOverrideUrlLoading(webview,
							url);
				}
			} else {
				returnValue = true;
				CommonMethod.openUrl(BaseWebActivity.this, url);
			}
			return returnValue;
		}

	}

	public class CustomWebChromeClient extends WebChromeClient {

		private static final String TAG = "WebChromeClient";

		/**
		 * Older overload of the console callback that only logs at debug level.
		 */
		@Override
		public void onConsoleMessage(String message, int lineNumber,
				String sourceID) {
			Log.d(TAG,
					String.format("%s -- From line %s of %s", message,
							lineNumber, sourceID));
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage cm) {
			// Maps console levels onto Log levels. Returning true marks every message as handled,
			// including levels not listed here, which are then not logged at all.
			if (cm.messageLevel() == ConsoleMessage.MessageLevel.DEBUG) {
				Log.d(TAG,
						String.format("%s -- From line %s of %s",
								cm.message(), cm.lineNumber(), cm.sourceId()));
			} else if (cm.messageLevel() == ConsoleMessage.MessageLevel.LOG
					|| cm.messageLevel() == ConsoleMessage.MessageLevel.TIP) {
				Log.i(TAG,
						String.format("%s -- From line %s of %s",
								cm.message(), cm.lineNumber(), cm.sourceId()));
			} else if (cm.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
				Log.w(TAG,
						String.format("%s -- From line %s of %s",
								cm.message(), cm.lineNumber(), cm.sourceId()));
			} else if (cm.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
				Log.e(TAG,
						String.format("%s -- From line %s of %s",
								cm.message(), cm.lineNumber(), cm.sourceId()));
			}
			return true;
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			// Shows the page's alert() text in a native dialog that can't be cancelled.
			// result.confirm must be called or the page's script stays blocked, so the OK button
			// is the only way out.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					BaseWebActivity.this);
			builder.setMessage(message)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									result.confirm();
								}
							});
			builder.setCancelable(false);
			builder.create().show();
			// Returning true tells the WebView that this dialog handles the alert.
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			Log.d(TAG, String.format("正在加载...(%s)", newProgress));
		}

		/**
		 * These openFileChooser overloads do not override any public WebChromeClient method. Older
		 * WebView versions find them by signature, and all of them funnel into the three-argument
		 * form.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType) {

			this.openFileChooser(uploadMsg, acceptType, null);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			this.openFileChooser(uploadMsg, null, null);

		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType, String capture) {
			Log.d("BankkaActivity", "acceptType=" + acceptType + ",capture="
					+ capture);

			// Stores the callback shared with onActivityResult and the dialog's cancel listener.
			// Each path must deliver exactly one value and then clear it.
			fileCallback = uploadMsg;

			// Chooses a path. With capture "camera" and mounted storage, the camera opens
			// directly. With no capture and an image or unspecified type, the camera-or-gallery
			// dialog appears. Anything else, such as acceptType "application/pdf" or unmounted
			// storage, goes to the plain file picker.
			if ("camera".equalsIgnoreCase(capture)
					&& Environment.getExternalStorageState().equals(
							android.os.Environment.MEDIA_MOUNTED)) {
				openCamera();
			} else if (capture == null
					&& (acceptType == null || acceptType.startsWith("image/"))
					&& Environment.getExternalStorageState().equals(
							android.os.Environment.MEDIA_MOUNTED)) {
				showChooserDialog(acceptType);
			} else {
				startFileChooser(acceptType);
			}
		}

	}

	ValueCallback<Uri> fileCallback;

	private ComJSInterface jsInterface;

	/**
	 * Stays false until the first page finish that had no failure.
	 */
	protected boolean pageLoaded = false;

	/**
	 * Set by the error callbacks and cleared when Retry is pressed.
	 */
	protected boolean loadFailed = false;

	protected WebView webView;
	/**
	 * Holds the start URL once the query parameters are appended; it is also the fallback for
	 * Retry.
	 */
	protected String url;
	private RelativeLayout netErrorLayout;
	private Button retryButton;
	protected ProgressBar progressBar;
	private TitleLayout titleLayout;

	private OnWebViewClientListener listener;

	public void setListener(OnWebViewClientListener listener) {
		this.listener = listener;
	}

	protected abstract int getTitleBarId();

	protected abstract int getTitleResId();

	protected abstract String getStartUrl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		netErrorLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_NetError);
		findViewById(R.id.Button_Exit).setOnClickListener(this);
		retryButton = (Button) findViewById(R.id.Button_Retry);
		retryButton.setOnClickListener(this);

		progressBar = (ProgressBar) this
				.findViewById(R.id.ProgressBar_Webview);
		webView = (WebView) findViewById(R.id.WebView);
		configureWebView(webView);

		webView.setWebChromeClient(new CustomWebChromeClient());
		webView.setWebViewClient(new CustomWebViewClient());
		webView.setDownloadListener(new CustomDownloadListener());

		jsInterface = new ComJSInterface();
		webView.addJavascriptInterface(jsInterface, "comjs");

		url = getStartUrl();

		try {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();

			nvps.add(new BasicNameValuePair("big_app_id", "1"));
			nvps.add(new BasicNameValuePair("plat", "2"));
			nvps.add(new BasicNameValuePair("squence", DataManager.getInstance().getRandomUuid()));
			nvps.add(new BasicNameValuePair("network_type", "" + DataManager.getInstance().getNetworkType()));
			nvps.add(new BasicNameValuePair("version", DataManager.getInstance().getAppVersion()));
			nvps.add(new BasicNameValuePair("channel", DataManager.getInstance().getChannel()));
			nvps.add(new BasicNameValuePair("device_key", DataManager.getInstance().getDeviceKey()));

			String params = EntityUtils
					.toString(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));

			if (!TextUtils.isEmpty(url) && !url.contains("?")) {
				url += "?" + params;
			} else {
				url += "&" + params;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// PageRouter.handlePageCode sees the full URL, parameters included, before the load
		// starts.
		PageRouter.handlePageCode(this, url);

		webView.loadUrl(url);

		// The title bar is set up after loadUrl; the load is asynchronous, so the page callbacks
		// run after onCreate returns.
		initTitleBar(getTitleBarId(), getTitleResId());
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView(WebView webview) {
		
		CommonMethod.setWebViewUserAgent(getApplicationContext(), webview);
		
		// A scale of 0 leaves the initial zoom to the WebView default.
		webview.setInitialScale(0);
		webview.setVerticalScrollBarEnabled(false);
		webview.requestFocusFromTouch();
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

		// Application web app cache:
		webSettings.setDatabaseEnabled(true);
		// Web databases and the app cache live in private app directories. The cache is capped at
		// 8 MB, that is 1024*1024*8 = 8,388,608 bytes.
		String dir = this.getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(dir);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
		String appCacheDir = this.getApplicationContext()
				.getDir("cache", Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(appCacheDir);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled or empty picker result still calls the callback, with null, so the page's
		// file input is released for another pick.
		if (requestCode == NORMAL_FILE_REQ_CODE && fileCallback != null) {
			Uri result = ((intent == null || resultCode != RESULT_OK) ? null
					: intent.getData());

			fileCallback.onReceiveValue(result);
			fileCallback = null;
		} else if (requestCode == PHOTO_REQUEST_CAMERA && fileCallback != null) {
			Uri result = null;

			// On success, the thumbnail is written as a PNG under a fixed name on external
			// storage, overwriting any earlier pick. Any failure is logged and leaves result null,
			// which is still delivered below.
			if (resultCode == RESULT_OK) {
				if (Environment.getExternalStorageState().equals(
						android.os.Environment.MEDIA_MOUNTED)) {
					FileOutputStream b = null;

					try {

						File sdCardDir = Environment
								.getExternalStorageDirectory();
						// 新建一个专用文件夹用来存储
						File documentsDir = new File(sdCardDir, "billapp"
								+ "/temp");
						if (!documentsDir.exists()) {
							documentsDir.mkdirs();
						}

						File tmpFile = new File(documentsDir, "filechoosertmp"
								+ ".png");
						// The camera returns a thumbnail bitmap in the "data" extra
						Bitmap bm = (Bitmap) intent.getExtras().get("data");
						b = new FileOutputStream(tmpFile);
						bm.compress(Bitmap.CompressFormat.PNG, 100, b);
						// The finally block closes the stream again; a second close on a
						// FileOutputStream has no effect.
						b.close();
						result = Uri.fromFile(tmpFile);

					} catch (Exception e) {
						Log.e("BaseWebActivity", String.format(
								"处理TakePicture图片数据出错.%s", e.getMessage()));
					} finally {
						// 关闭流
						if (null != b) {
							try {
								b.close();
							} catch (IOException e) {
								Log.e("BaseWebActivity", String.format(
										"关闭TakePicture图片数据出错.%s", e.getMessage()));
							}
						}
					}
				}
			}

			fileCallback.onReceiveValue(result);
			fileCallback = null;
		}
	}

	private void initTitleBar(int resId, int titleResId) {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
		titleLayout.setTitle(titleResId);
		// title keeps the resolved string so that onPageStarted can restore it on URLs that match
		// no prefix.
		title = getString(titleResId);
	}

	@Override
	public void onBackPressed() {
		// Before any page has loaded, the back key closes the screen. After that, it walks back
		// through WebView history and closes only when there is no history left.
		if (!pageLoaded) {
			this.finish();
		} else if (webView.canGoBack()) {
			Log.d("forum", "onBackPressed()");
			webView.goBack();
		} else {
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
        super.onDestroy();

        // The WebView is detached from RelativeLayout_Content and destroyed after super.onDestroy.
        // Nulling the field lets later checks skip it.
        if (webView != null) {
			((ViewGroup) (this.findViewById(R.id.RelativeLayout_Content)))
					.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
			webView = null;
        }
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.Button_Exit) {
			BaseWebActivity.this.finish();
		} else if (v.getId() == R.id.Button_Retry) {
			netErrorLayout.setVisibility(View.GONE);
			// The tag holds the URL set by the error callbacks; when it is blank, the start url is
			// reloaded. Clearing loadFailed lets the next page finish set pageLoaded.
			String newUrl = (String) v.getTag();
			if (CommonMethod.isBlank(newUrl)) {
				newUrl = url;
			}
			if (null != newUrl) {
				webView.loadUrl(newUrl);
			}
			loadFailed = false;
		} else if (v.getId() == R.id.ImageView_Left) {
			finish();
		}
	}

	private void startFileChooser(String acceptType) {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		if (CommonMethod.isBlank(acceptType)) {
			acceptType = "*/*";
		}

		i.setType(acceptType);
		startActivityForResult(Intent.createChooser(i, "File Chooser"),
				NORMAL_FILE_REQ_CODE);
	}

	/**
	 * The result comes back under PHOTO_REQUEST_CAMERA. No output Uri is passed, so only the
	 * thumbnail in the result extras is used.
	 */
	final void openCamera() {
		startActivityForResult(new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE),
				PHOTO_REQUEST_CAMERA);
	}

	/**
	 * Item 0 opens the camera and any other index opens the file picker. Cancelling the dialog
	 * delivers null, so the page's pending request still completes.
	 */
	private void showChooserDialog(final String acceptType) {
		String[] items = { "拍照", "相册" };
		Dialog dialog = new AlertDialog.Builder(this).setItems(items,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							openCamera();
							break;
						default:
							startFileChooser(acceptType);
							break;
						}

					}
				}).create();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				fileCallback.onReceiveValue(null);
				fileCallback = null;
			}
		});
		dialog.show();
	}

	/**
	 * Does not dial directly; the number is passed to a dialog shown by CommonMethod.
	 */
	private void callPhone(String number) {
		CommonMethod.showCustomerServiceDialog(this, number);
	}

}
