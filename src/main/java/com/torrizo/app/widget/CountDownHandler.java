/*
 * Runs a button's resend countdown, one tick per second, by reposting message 1 to itself. Each
 * tick decrements the button's seconds and refreshes its text; at zero it stops counting,
 * re-enables the button and shows the resend label.
 */
package com.torrizo.app.widget;

import android.os.Handler;
import android.os.Message;

class CountDownHandler extends Handler {
    final CounterDownButton button;

    CountDownHandler(CounterDownButton instance) {
        button = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) { // 定时触发
            button.seconds--;
            button.updateText();

            if (button.seconds == 0) { // 逻辑结束
                button.counting = false; // 设置计时停止
                button.setEnabled(true); // 恢复Button可点击
                button.setText("重发验证码");
            }

            // Clearing counting elsewhere ends the chain without re-enabling the button.
            if (button.counting && button.seconds > 0) {
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    }
}
