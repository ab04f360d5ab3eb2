/*
 * Handles the server reply to a picture upload for the web container. A reply with code 0 and a
 * non-empty data.value stores that value as the image URL. It then switches the progress display
 * on the container's handler from its slow creep (message 0) to a quick finish (message 1), and
 * that finish later reports the URL to the page. Every other outcome, including network failure
 * and bodies that cannot be parsed, sends an empty result with false through sendResult, stops the
 * creep, hides the progress view and shows a short toast.
 */
package com.calvator.car.sdk.container;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.calvator.car.sdk.util.StringUtils;
import com.calvator.car.sdk.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.apache.http.Header;
import org.json.JSONObject;

class DazeImageUploadResponseHandler extends AsyncHttpResponseHandler {

    DazeImageUploadResponseHandler(DazeContainerController dazecontainercontroller) {
        container = dazecontainercontroller;
    }

    @Override
    public void onSuccess(int i, Header headers[], byte responseBody[]) {
        try {
            // The body is decoded as UTF-8 and parsed as JSON, and a bad body throws into the
            // catch below.
            JSONObject response = NBSJSONObjectInstrumentation.init(new String(responseBody, "utf-8"));
            if (response.optInt("code", -1) == 0) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    // The value is stored before the emptiness check, so an empty value also
                    // overwrites imgUrl.
                    container.imgUrl = data.optString("value");
                    if (!StringUtils.isEmpty(container.imgUrl)) {
                        // Splits the distance left to 100 into ten ticks: at 60 percent the step
                        // becomes 4, so message 1 reaches 100 after ten 200 ms ticks, about two
                        // seconds.
                        container.fStep = (100F - container.fProgress) / 10F;
                        // Removing message 0 first stops the creeping loop, so only the finishing
                        // loop advances fProgress.
                        container.mHnadler.removeMessages(0);
                        container.mHnadler.sendMessageDelayed(container.mHnadler.obtainMessage(1), 200L);
                    } else {
                        JSONObject result = new JSONObject();
                        container.sendResult(result, container.photoCommand, false);
                        container.mHnadler.removeMessages(0);
                        container.progressView.setVisibility(View.GONE);
                        ToastUtil.TextToast(container.context, "\u63D0\u4EA4\u5931\u8D25", Toast.LENGTH_SHORT, Gravity.CENTER);
                    }
                } else {
                    JSONObject result = new JSONObject();
                    container.sendResult(result, container.photoCommand, false);
                    container.mHnadler.removeMessages(0);
                    container.progressView.setVisibility(View.GONE);
                    ToastUtil.TextToast(container.context, "\u63D0\u4EA4\u5931\u8D25", Toast.LENGTH_SHORT, Gravity.CENTER);
                }
            } else {
                JSONObject result = new JSONObject();
                container.sendResult(result, container.photoCommand, false);
                container.mHnadler.removeMessages(0);
                container.progressView.setVisibility(View.GONE);
                ToastUtil.TextToast(container.context, "\u63D0\u4EA4\u5931\u8D25", Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        } catch (Exception exception) {
            JSONObject result = new JSONObject();
            container.sendResult(result, container.photoCommand, false);
            container.mHnadler.removeMessages(0);
            container.progressView.setVisibility(View.GONE);
            ToastUtil.TextToast(container.context, "\u63D0\u4EA4\u5931\u8D25", Toast.LENGTH_SHORT, Gravity.CENTER);
            exception.printStackTrace();
        }
    }

    @Override
    public void onFailure(int i, Header headers[], byte responseBody[], Throwable throwable) {
        JSONObject result = new JSONObject();
        container.sendResult(result, container.photoCommand, false);
        container.mHnadler.removeMessages(0);
        container.progressView.setVisibility(View.GONE);
        ToastUtil.TextToast(container.context, "\u63D0\u4EA4\u5931\u8D25", Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    final DazeContainerController container;
}
