/*
 * Shows an update prompt as a centered dialog-style screen built from the CheckVersionResult
 * passed under "extra_update_info". onCreate sizes the window, binds the views and calls
 * setupUpdateInfo. That method fills in version, size, date and log, attaches this screen's
 * progress and error listeners to the DownLoader, and picks one of three states: normal prompt,
 * forced in-screen download, or install-ready. Button clicks then do one of three things: hand the
 * URL to DownloadApkService and close, download in place via startDownload, or launch the package
 * installer through installApk. The forceUpdate, installReady and apkPath fields carry the chosen
 * state from setup to the click handler.
 */
package com.torrizo.app.activities.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.model.CheckVersionResult;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.service.DownloadApkService;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DownLoader;
import com.torrizo.app.util.StorageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public class CheckUpdataActivity extends WrappedActivity implements View.OnClickListener
{
    private TextView titleView ;
    private ImageView closeImage;
    private TextView versionNameView;
    private TextView versionSizeView;
    private TextView updateLogView;
    private TextView updateTimeView;
    
    TextView dontAlertButton;
    TextView okButton;
    
    private LinearLayout progressLayout ;
    ProgressBar progressBar ;
    TextView cancelButton ;
    TextView progressText;
    private String versionName;
    /**
     * Expected APK size in bytes from the version info; it is shown in MB and compared against the
     * saved file's size.
     */
    private double fileSize;
    /**
     * Set only during setup, when upgrade is 2 and network type is 2; it blocks back, close and
     * the service download path.
     */
    private boolean forceUpdate;
    /**
     * Set on the first startDownload call and never cleared, so a download starts at most once per
     * screen.
     */
    boolean downloadStarted;
    /**
     * When true, the cancel button is relabelled and installs apkPath instead of closing the
     * screen.
     */
    boolean installReady;//是否准备安装
    /**
     * Holds the remote download URL from the version info, or the local saved APK path once a
     * complete file is found.
     */
    String apkPath;
    private DownLoader downLoader;
    /**
     * 10dp in pixels, applied to the cancel button when it becomes the install button.
     */
    private int padding ;
    /**
     * Two decimals with at least one integer digit, e.g. 0.5 shows as 0.50.
     */
    DecimalFormat sizeFormat = new DecimalFormat("#0.00");
    
    /**
     * Both listeners are attached to the DownLoader in setupUpdateInfo and set to null in
     * onDestroy.
     */
    private DownLoader.OnDownLoadProgressListener progressListener = new DownloadProgressListener(this);
    
    private DownLoader.OnNetworkErrorListener errorListener = new DownloadResultListener(this);
    
    private CheckVersionResult versionInfo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_check_version_dialog);
        // May be null if the extra is absent; setupUpdateInfo then only wires the buttons and the
        // downloader.
        versionInfo = getIntent().getParcelableExtra("extra_update_info");
        padding = CommonMethod.dpToPx(getApplicationContext(), 10);
        // Window width becomes screen width minus 40dp: on a 1080px-wide screen at density 3.0
        // that is 1080 - 120 = 960px.
        setDialogWidth(40);
        // Views must be bound first because setupUpdateInfo uses them immediately.
        bindViews();
        setupUpdateInfo();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            
            // During a forced update, back does not finish the screen; the key is reported
            // unhandled without calling super.
            if (forceUpdate) {
                return false;
            }
            else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.TextView_Title);
        closeImage = (ImageView) findViewById(R.id.ImageView_Close);

        versionNameView = (TextView) findViewById(R.id.TextView_Version_Name);
        versionSizeView = (TextView) findViewById(R.id.TextView_Version_Size);
        updateTimeView = (TextView) findViewById(R.id.TextView_Update_Time);
        updateLogView = (TextView) findViewById(R.id.TextView_Update_Log);
        
        okButton = (TextView) findViewById(R.id.TextView_Ok);
        cancelButton = (TextView) findViewById(R.id.TextView_Cancel);
        dontAlertButton = (TextView) findViewById(R.id.TextView_Dont_Alert);
        
        progressLayout = (LinearLayout) findViewById(R.id.LinearLayout_Progress);
        progressBar  = (ProgressBar) findViewById(R.id.ProgressBar_Update);
        progressText = (TextView) findViewById(R.id.TextView_Progress); 
        
    }
    
    private void setupUpdateInfo() {
        
        closeImage.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dontAlertButton.setOnClickListener(this);
        if (downLoader ==  null) {
            downLoader = DownLoader.getDownLoader(this);
        }
        // Listeners are attached before any download can start, so progress and errors reach this
        // screen.
        downLoader.setOnDownLoadProgressListener(progressListener);
        downLoader.setOnNetworkErrorListener(errorListener);
        
        if (versionInfo != null) {
            
            versionName = versionInfo.getVersion();
            versionNameView.setText(versionName);
            
            String updateLog = versionInfo.getLog();
            // Trimmed only when non-empty, so a null log goes to setText unchanged.
            if (!TextUtils.isEmpty(updateLog)) {
                updateLog = updateLog.trim();
            }
            updateLogView.setText(updateLog);
            
            apkPath =  versionInfo.getUrl();
            fileSize = versionInfo.getSize() ;
            // Bytes to megabytes: 5,242,880 / 1,048,576 gives "5.00MB".
            versionSizeView.setText(sizeFormat.format(fileSize/1048576) + "MB");
            
            String date = versionInfo.getDate();
            if (!TextUtils.isEmpty(date)) {
                // Dashes become slashes for display; an empty date leaves the view's layout text
                // in place.
                date = date.replaceAll("-", "/");
                updateTimeView.setText(date); 
            }
            
            
            //如果强制升级,则显示整个页面
            if (versionInfo.getUpgrade() == 2) {
                
                // Forced mode applies only when upgrade is 2 and the reported network type is 2;
                // with any other network type nothing below runs and the layout defaults stay.
                if (CommonMethod.getNetworkType(getApplicationContext()) == 2) {
                    
                    forceUpdate = true;
                    // INVISIBLE hides the close icon but keeps its space in the layout; all three
                    // buttons are removed, so no prompt action is offered.
                    closeImage.setVisibility(View.INVISIBLE);
                    
                    okButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    dontAlertButton.setVisibility(View.GONE);
                    
                    // When isDownLoadOK is false, only the progress area is shown and no download
                    // starts here; when true, a complete saved APK is offered for install, and
                    // otherwise the download starts.
                    if (!downLoader.isDownLoadOK()) {
                        
                        installReady = false;
                        progressLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        
                        String savedPath = AppPreferences.getVersionUpdatePath(getApplicationContext());
                        if (!TextUtils.isEmpty(savedPath) && savedPath.endsWith(".apk")) {
                            
                            // Complete means the saved file's size equals fileSize exactly.
                            if (isFileComplete(savedPath, fileSize)) {//判断文件是否完成
                                
                                cancelButton.setVisibility(View.VISIBLE);
                                cancelButton.setText("安装");
                                cancelButton.setBackgroundResource(R.drawable.btn_blue_corner_selector);
                                cancelButton.setPadding(padding, padding, padding, padding);
                                installReady = true;
                                // From here apkPath is the local file, which installApk later
                                // opens.
                                apkPath = savedPath;
                            }
                            else {
                                
                                startDownload(apkPath);
                            }
                        }
                        else {
                            
                            startDownload(apkPath);
                        }
                    }
                }             
            }
            else {
                // Non-forced mode keeps the normal prompt unless a complete saved APK exists; in
                // that case only the install button is shown.
                String savedPath = AppPreferences.getVersionUpdatePath(getApplicationContext());
                if (!TextUtils.isEmpty(savedPath) && savedPath.endsWith(".apk")) {
                    
                    if (isFileComplete(savedPath, fileSize)) {
                        
                        cancelButton.setVisibility(View.VISIBLE);
                        dontAlertButton.setVisibility(View.GONE);
                        okButton.setVisibility(View.GONE);
                        cancelButton.setText("安装");
                        cancelButton.setBackgroundResource(R.drawable.btn_blue_corner_selector);
                        cancelButton.setPadding(padding, padding, padding, padding);
                        installReady = true;
                        apkPath = savedPath;
                    }
                }
            }            
        }
        
    }
    
    /**
     * Centers the window, makes it fully opaque and sets its width to screen width minus margin
     * dp, converted with the display density.
     */
    private void setDialogWidth(int margin) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        DisplayMetrics display = getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, display);
        params.width = display.widthPixels - px;
        window.setAttributes(params);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes presses that start outside the window, so the base Activity handling never sees
        // them.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
    
    /**
     * Coordinates are relative to this window, so a point counts as outside when it lies more than
     * the scaled window touch slop beyond any edge; with a 16px slop on a 900px-wide view, x below
     * -16 or above 916 qualifies.
     */
    private boolean isTouchOutside(Activity context, MotionEvent event) {
        int la = (int) event.getX();
        int lt = (int) event.getY();
        int offset = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View view = context.getWindow().getDecorView();
        return la < -offset || lt < -offset || la > (view.getWidth() + offset) || lt > (view.getHeight() + offset);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Drops this screen's references to both listeners when it is destroyed.
        progressListener = null;
        errorListener = null;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        if (id == R.id.ImageView_Close)
        {
            // Close is ignored in forced mode.
            if(!forceUpdate) {
                finish();
            }
            
        }
        else if (id == R.id.TextView_Ok)
        {
            // Without a network, only a toast is shown and nothing else changes.
            if (CommonMethod.isNetworkAvailable(getApplicationContext())) {
                
                if (forceUpdate) {
                    // Forced mode downloads inside this screen and shows progress here.
                    startDownload(apkPath);
                }
                else
                {
                    //处于非强制升级状态，启动下载任务并退出当前界面
                    Intent data = new Intent();
                    // Non-forced mode passes the URL to DownloadApkService under "extra_url" and
                    // closes the screen right away.
                    data.setClass(this, DownloadApkService.class);
                    data.putExtra("extra_url", apkPath);
                    startService(data);
                    this.finish();
                }
            } else {
                
                showToast("网络异常,请稍后重试!");
            }
            
        }
        else if (id == R.id.TextView_Cancel) {
            
            // Cleared first, so another tap on the same button finishes the screen instead of
            // installing again.
            if (installReady) {
                installReady = false;
                installApk(apkPath);
            }
            else {
                finish();
            }            
        }
        else if (id == R.id.TextView_Dont_Alert) {
            
            // Stores this version name under "dont_alert_version_name" in AppPreferences before
            // closing.
            AppPreferences.setCommonValue(getApplicationContext(), "dont_alert_version_name", versionName);
            finish();           
        }
    }
    
    /**
     * Opens only paths ending in .apk, by launching an ACTION_VIEW intent in a new task on a file
     * Uri with the package-archive MIME type; this screen then finishes.
     */
    void installApk(String path) {
        
        if (!TextUtils.isEmpty(path) && path.endsWith(".apk")) {
            
            try {
                    Intent manualInstall = new Intent();
                    manualInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    manualInstall.setAction(Intent.ACTION_VIEW);
                    Uri apkPath = Uri.fromFile(new File(path));
                    manualInstall.setDataAndType(apkPath, "application/vnd.android.package-archive");
                    startActivity(manualInstall);
                    finish();
            } catch (Exception ex) {
                
                // On any launch failure, the saved path is cleared and the ok button is relabelled
                // for a fresh download, so a later setup will not offer this file again.
                showToast("安装包解析失败,请重新下载!");
                okButton.setVisibility(View.VISIBLE);
                dontAlertButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                okButton.setText("重新下载");
                AppPreferences.setVersionUpdatePath(getApplicationContext(), "");
            }
        } else {
            
            // Same recovery as the failure branch above, for a path that is empty or does not end
            // in .apk.
            showToast("安装包解析失败,请重新下载!");
            okButton.setVisibility(View.VISIBLE);
            dontAlertButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            okButton.setText("重新下载");
            AppPreferences.setVersionUpdatePath(getApplicationContext(), "");
        }
    }
    
    /**
     * The body runs at most once per screen because downloadStarted is set before anything else.
     */
    private void startDownload(String url) {
                
        if (!downloadStarted) {
            
            downloadStarted = true;
            
            long memorySize = 0;
            // Free space is read from external storage when an SD card is mounted, otherwise from
            // the data partition; below 20MB only a toast is shown.
            if (CommonMethod.isSdCardMounted()) {
                memorySize = StorageInfo.getExternalAvailableMb();
            }
            else {
                memorySize = StorageInfo.getDataAvailableMb();
            }
            
            Log.d("CheckUpdataActivity", "current memony size " + memorySize + "MB");
            if (memorySize < 20) {
                showToast("存储空间不足20MB,请清理后再试!");
            }
            else {
                
                if (downLoader ==  null) {
                    downLoader = DownLoader.getDownLoader(this);
                }
                downLoader.startDownLoad(url);
                // The three buttons are hidden only when the progress area first becomes visible.
                if (progressLayout.getVisibility() != View.VISIBLE) {
                    progressLayout.setVisibility(View.VISIBLE);
                    dontAlertButton.setVisibility(View.GONE);
                    okButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                }
                // Progress restarts at zero; later values arrive through progressListener.
                progressBar.setProgress(0);
                progressText.setText("下载进度: 0.00%");
                installReady = false;
            }
        }
    }
    
    /**
     * Returns true only when the file exists and available() on a new stream equals completeSize;
     * for example, 5242880 bytes against a size of 5242880.0 matches. Any exception yields false.
     */
    private boolean isFileComplete(String apkPath, double completeSize) { 
        
        boolean complete = false;
        
        if (!TextUtils.isEmpty(apkPath)) {
                
                File apkFile = new File(apkPath);
                if (apkFile != null && apkFile.exists()) {
                    
                    try {
                        FileInputStream fis = new FileInputStream(apkFile);
                        if (fis != null) {
                            int size = fis.available();
                            if (completeSize == size) {
                                complete = true;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        return complete; 
    }
    
    /**
     * All messages go through CommonMethod.showToast with the application context.
     */
    private void showToast(String msg) {
        CommonMethod.showToast(getApplicationContext(), msg);
    }
}
