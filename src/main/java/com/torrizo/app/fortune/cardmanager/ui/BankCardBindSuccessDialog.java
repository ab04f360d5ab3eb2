/*
 * Shows a centered success dialog that counts down from 3, one step per second, and closes itself
 * at zero. show starts the countdown on a main-looper CountdownHandler, which decrements
 * countdown, refreshes the label and, at zero, calls notifySuccess and then dismiss. cancel and
 * dismiss clear the handler queue. A caller's dismiss listener is stored aside and forwarded by an
 * internal one, and the success callback is held only weakly.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

import java.lang.ref.WeakReference;

/**
 * 绑卡成功Dialog, 延时关闭
 */

public class BankCardBindSuccessDialog extends Dialog {

    private boolean initialized;

    @Bind(R.id.timer_text_view)
    TextView timerTextView;
    /**
     * Appended to the number in the label, so countdown 2 with an empty unit shows just 2.
     */
    private String unit = "";

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new CountdownHandler(this, Looper.getMainLooper());

    int countdown = 3;

    DialogInterface.OnDismissListener dismissListener;
    /**
     * Registered on the base Dialog once in init; it stops the countdown, then forwards to
     * dismissListener.
     */
    private DialogInterface.OnDismissListener internalDismissListener = new DialogDismissListener(this);


    /**
     * Weak reference: once nothing else holds the callback it can be collected, and notifySuccess
     * then does nothing.
     */
    WeakReference<SuccessCallback> dismissListenerHolder;

    public BankCardBindSuccessDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        init();
    }

    public void setSuccessCallback(SuccessCallback timeoutListener) {
        this.dismissListenerHolder = new WeakReference<SuccessCallback>(timeoutListener);
    }

    private void init() {
        if (!initialized) {
            setContentView(R.layout.bank_card_bind_success_dialog_layout);
            ButterKnife.bind(this, this);
            // 初始化样式
            applyWindowStyle();
            // 覆写dismiss监听器
            super.setOnDismissListener(internalDismissListener);
            initialized = true;
        }
    }

    /**
     * Stores the listener instead of replacing the internal one, which must stay registered so
     * each dismissal still stops the countdown.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * 窗口居中, 宽度为屏幕宽度减去40dp
     */
    private void applyWindowStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;

        Resources r = getContext().getResources();
        DisplayMetrics dm = r.getDisplayMetrics();

        // 40dp in pixels; at density 2.0 on a 1080px wide screen this is 80, leaving a window
        // 1000px wide.
        int pointMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, dm);
        lp.width = dm.widthPixels - pointMargin;

        window.setAttributes(lp);
    }

    final void notifySuccess() {
        if (dismissListenerHolder != null) {
            SuccessCallback l = dismissListenerHolder.get();
            if (l != null) {
                l.onSuccess();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        countdown = 3;
        // The count resets on every show: 3 appears at once, 2 after one second, 1 after two, and
        // the third tick reaches 0 and closes the dialog.
        handler.sendEmptyMessageDelayed(1, 1000);
        updateTimerText();
    }

    final void updateTimerText() {
        if (timerTextView != null) {
            timerTextView.setText(countdown + unit);
            timerTextView.invalidate();
        }
    }

    @Override
    public void cancel() {
        cancelCountdown();
        super.cancel();

    }

    @Override
    public void dismiss() {
        cancelCountdown();
        super.dismiss();
    }

    /**
     * Removes every pending tick, which stops the countdown; repeated calls change nothing
     * further.
     */
    final void cancelCountdown() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 绑卡成功响应
     */
    public interface SuccessCallback {
        void onSuccess();
    }
}
