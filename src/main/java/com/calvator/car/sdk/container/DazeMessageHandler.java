/*
 * Drives the upload progress bar through a message loop that reschedules itself and shares its
 * progress fields with the upload response handler. Message 0 creeps the bar toward 95 percent
 * while the upload waits. Message 1 runs the bar quickly to 100 once the reply arrives. Message 2
 * hides the view and returns the image URL to the page.
 */
package com.calvator.car.sdk.container;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.calvator.car.sdk.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DazeMessageHandler extends Handler {

    final DazeContainerController container;
    DazeMessageHandler(DazeContainerController dazecontainercontroller) {
        container = dazecontainercontroller;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            long time = System.currentTimeMillis();
            // After two minutes (120000 ms) since uploadBeginTime the loop gives up: it hides the
            // progress view, shows a toast and schedules nothing further.
            if (time - container.uploadBeginTime > 1000 * 60 * 2) {
                container.progressView.setVisibility(View.GONE);
                ToastUtil.TextToast(container.context, "\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT,
                        Gravity.CENTER);
                return;
            }
            // Advancing stops below 95, so the bar never shows completion while waiting. With
            // fProgress 90 and fStep 5 the sum is 95, so the loop stops at 90 until a reply
            // arrives.
            if (container.fProgress + container.fStep < 95F) {
                container.fProgress += container.fStep;
                container.progressBar.setProgress((int) container.fProgress);
                container.progressLabel.setText((new StringBuilder("\u56FE\u7247\u4E0A\u4F20")).append((int) container.fProgress).append(
                        "%").toString());
                Message nextMessage = new Message();
                nextMessage.what = 0;
                sendMessageDelayed(nextMessage, 200L);
            }
        } else if (message.what == 1) {
            container.fProgress += container.fStep;
            if (container.fProgress < 100F) {
                container.progressBar.setProgress((int) container.fProgress);
                container.progressLabel.setText((new StringBuilder("\u56FE\u7247\u4E0A\u4F20")).append((int) container.fProgress)
                        .append("%").toString());
                Message nextMessage = new Message();
                nextMessage.what = 1;
                sendMessageDelayed(nextMessage, 200L);
            } else {
                // Clamped to exactly 100 because the last step can overshoot, for example 99.9
                // plus 4 gives 103.9.
                container.fProgress = 100F;
                container.progressBar.setProgress((int) container.fProgress);
                container.progressLabel.setText((new StringBuilder("\u56FE\u7247\u4E0A\u4F20")).append((int) container.fProgress)
                        .append("%").toString());
                Message doneMessage = new Message();
                doneMessage.what = 2;
                sendMessage(doneMessage);
            }
        } else if (message.what == 2) {
            container.progressView.setVisibility(View.GONE);
            ToastUtil.TextToast(container.context, "\u63D0\u4EA4\u6210\u529F\uFF01", Toast.LENGTH_SHORT, Gravity.CENTER);
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put("url", container.imgUrl);
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
            // The success result carries the url key set to imgUrl, and if put fails the object is
            // sent without it.
            container.sendResult(jsonobject, container.photoCommand, false);
        }
        super.handleMessage(message);
    }
}
