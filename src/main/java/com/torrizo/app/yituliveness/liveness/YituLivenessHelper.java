/*
 * Runs a liveness check for a web page and reports the outcome back through the JS bridge. execute
 * posts a LivenessStarter to the handler, which opens SampleLivenessActivity; the host activity
 * must forward its activity results to handleActivityResult. A pass or fail from that screen opens
 * YituLivenessDetectResultActivity, whose answer either restarts the check or ends it.
 * notifyResult then sends the final code to the page under pluginName: 0 success, -1 error, -2
 * cancel, -3 init failure. release clears pending posts and the plugin name, after which no result
 * reaches the page.
 */
package com.torrizo.app.yituliveness.liveness;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.torrizo.app.R;
import com.torrizo.app.activities.banka.BankaActivity;
import com.torrizo.app.jsbridge.JsPlugin;
import com.torrizo.app.jsbridge.WebJsBridge;
import com.torrizo.app.util.JsonResponses;
import com.torrizo.app.yituliveness.ui.SampleLivenessActivity;
import com.torrizo.app.yituliveness.ui.YituLivenessDetectResultActivity;

import java.lang.ref.WeakReference;

/**
 * 亿图活体检测
 */

public class YituLivenessHelper extends JsPlugin {

    public static final String TAG = YituLivenessHelper.class.getSimpleName();

    /**
     * 结果码：初始化亿图活体检测失败
     */
    private static final int INIT_LIVENESS_ERROR = -3;

    /**
     * Activity and web view are held weakly, and a null argument leaves the inherited reference
     * unset.
     */
    public YituLivenessHelper(String pluginName, BankaActivity activity, WebView webView) {
        this.pluginName = pluginName;
        if (activity != null) {
            this.activityRef = new WeakReference<>(activity);
        }
        if (webView != null) {
            this.webViewRef = new WeakReference<>(webView);
        }
    }

    /**
     * 开始检测
     */
    @Override
    public void execute() {
        // Posting queues the launch on the handler instead of running it inside execute, so
        // release can still cancel it before it runs.
        handler.post(new LivenessStarter(this));
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        // With pluginName null, notifyResult sends nothing, so results that arrive after release
        // are dropped.
        pluginName = null;
    }

    /**
     * 检测活体
     */
    final void startLivenessOnly() {
        if (isActivityAlive()) {
            Intent intent = new Intent(activityRef.get(), SampleLivenessActivity.class);
            // The same username extra is used by the retry launch in launchLivenessActivity.
            intent.putExtra("username", "LIVENESS_ONLY");
            activityRef.get().startActivityForResult(intent, WebJsBridge.YITU_LIVENESS_DETECT);
        }
    }

    /**
     * Entry point for the host's activity results; request codes other than the two liveness codes
     * are ignored, and nothing happens once the activity is gone.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (isActivityAlive()) {
            switch (requestCode) {
                case WebJsBridge.YITU_LIVENESS_DETECT:
                    handleLivenessResult(resultCode, data);
                    break;
                case WebJsBridge.YITU_LIVENESS_DETECT_RESULT:
                    handleDetectResult(resultCode, data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 处理检测结果页面返回的结果
     * @param resultCode -1 -> 成功
     *                   11 -> 重新进行活体检测
     *                   12 -> 检测出错
     *                   其他 -> 用户取消
     */
    private void handleDetectResult(int resultCode, Intent data) {
        if (isActivityAlive()) {
            BankaActivity activity = activityRef.get();
            // Example: the check passes, the result screen returns RESULT_OK, and the page gets
            // code 0 with the detect_success text.
            if (Activity.RESULT_OK == resultCode) {
                notifyResult(0, activity.getString(R.string.detect_success));
            } else if (YituLivenessDetectResultActivity.RESULT_RETRY == resultCode) {
                launchLivenessActivity();
            } else if (YituLivenessDetectResultActivity.RESULT_ERROR == resultCode) {
                // Starts empty so that both a missing intent and a missing extra end as an empty
                // message; for example, RESULT_ERROR with no data sends -1 and "".
                String error_msg = "";
                if (data != null) {
                    error_msg = data.getStringExtra("error_msg");
                }
                notifyResult(-1, error_msg == null ? "" : error_msg);
            } else {
                // Any unlisted result code counts as a cancel and sends -2.
                notifyResult(-2, activity.getString(R.string.cancel_detect));
            }
        }
    }

    /**
     * Retry path: reopens the check under YITU_LIVENESS_DETECT, so its answer returns to
     * handleLivenessResult and the cycle can repeat.
     */
    private void launchLivenessActivity() {
        if (isActivityAlive()) {
            BankaActivity activity = activityRef.get();
            Intent intent = new Intent(activity, SampleLivenessActivity.class);
            intent.putExtra("username", "LIVENESS_ONLY");
            activity.startActivityForResult(intent, WebJsBridge.YITU_LIVENESS_DETECT);
        }
    }

    /**
     * 处理活体检测的结果
     * @param resultCode 0 -> 用户取消
     *                   101 -> SDK初始化失败
     *                   103 -> 活体检测通过
     *                   104 -> 活体检测未通过
     */
    private void handleLivenessResult(int resultCode, Intent data) {
        if (isActivityAlive()) {
            BankaActivity activity = activityRef.get();
            switch (resultCode) {
                // Cancel and init failure end the flow here; pass and fail send nothing yet and
                // only open the result screen with is_success set.
                case Activity.RESULT_CANCELED:
                    notifyResult(-2, activity.getString(R.string.cancel_detect));
                    break;
                case SampleLivenessActivity.RESULT_INIT_FAILED:
                    notifyResult(INIT_LIVENESS_ERROR, activity.getString(R.string.init_yitu_liveness_fail));
                    break;
                case SampleLivenessActivity.RESULT_PASSED:
                    Intent intent = new Intent(activity, YituLivenessDetectResultActivity.class);
                    intent.putExtra("is_success", true);
                    activity.startActivityForResult(intent, WebJsBridge.YITU_LIVENESS_DETECT_RESULT);
                    break;
                case SampleLivenessActivity.RESULT_NOT_PASSED:
                    intent = new Intent(activity, YituLivenessDetectResultActivity.class);
                    intent.putExtra("is_success", false);
                    activity.startActivityForResult(intent, WebJsBridge.YITU_LIVENESS_DETECT_RESULT);
                    break;
                // Any other result code sends nothing to the page.
                default:
                    break;
            }
        }
    }

    /**
     * 通知结果
     * @param code 结果码
     * @param message 检测结果
     */
    private void notifyResult(int code, String message) {
        // An empty or null name means the plugin was released or never named, so the callback is
        // skipped.
        if (!TextUtils.isEmpty(pluginName)) {
            callbackJsMethod(pluginName, JsonResponses.buildResponse(code,
                    message));
        }
    }

}
