/*
 * Centered loading dialog whose width is the screen width minus 40dp, able to stop a background
 * CommonAsyncTask and an Rx Subscription that it holds through weak references. Registering either
 * one first cancels whatever is still pending, and cancelling the dialog does the same before
 * passing the event to the caller's listener. setOnCancelListener is overridden to only store that
 * listener, because the platform cancel slot already holds the LoadingCancelListener installed by
 * initDialog.
 */
package com.torrizo.app.fortune.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.torrizo.app.R;
import com.torrizo.app.common.async.CommonAsyncTask;

import java.lang.ref.WeakReference;

import rx.Subscription;

public class SimpleLoadingDialog extends Dialog {

    private WeakReference<CommonAsyncTask> activityCallback;
    private WeakReference<Subscription> requestCallback;

    DialogInterface.OnCancelListener cancelListener;
    boolean cancelled = false;

    public SimpleLoadingDialog(Context context) {
        this(context, R.style.Custom_Dialog);
        // This second call returns at once: the delegated constructor already ran initDialog,
        // which set the cancelled flag.
        initDialog();
    }

    public SimpleLoadingDialog(Context context, int theme) {
        super(context, theme);
        initDialog();
    }

    public void setActivityCallback(CommonAsyncTask task) {
        cancelPending();
        if (task != null) {
            activityCallback = new WeakReference<>(task);
        }
    }

    public void setRequestCallback(Subscription subscription) {
        cancelPending();
        if (subscription != null) {
            requestCallback = new WeakReference<>(subscription);
        }
    }

    /**
     * The task is cancelled only while it is neither cancelled nor finished, and the subscription
     * is unsubscribed only while still subscribed; references already cleared are skipped.
     */
    final void cancelPending() {
        finishActivityCallback();
        unsubscribeRequest();
    }

    private void unsubscribeRequest() {
        if (requestCallback != null) {
            Subscription request = requestCallback.get();
            if (request != null && !request.isUnsubscribed()) {
                request.unsubscribe();
            }
        }
    }

    private void initDialog() {
        if (!cancelled) {
            setContentView(R.layout.dailog_simple_loading);
            initWindow();

            setCanceledOnTouchOutside(false);
            setCancelable(true);
            // super is required here, since the overridden setOnCancelListener would only store
            // the listener instead of registering it.
            super.setOnCancelListener(new LoadingCancelListener(this));

            cancelled = true;
        }
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    private void finishActivityCallback() {
        if (activityCallback != null) {
            CommonAsyncTask task = activityCallback.get();
            if (task != null && !task.isCancelled()
                    && CommonAsyncTask.Status.FINISHED != task.getStatus()) {
                task.cancel(true);
            }
        }
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        final Context context = getContext();
        DisplayMetrics dMetrics = context.getResources().getDisplayMetrics();
        // 40dp in pixels for the screen density, e.g. 120px at density 3, so a 1080px-wide screen
        // gives a 960px-wide window.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                40f, dMetrics);
        lp.width = dMetrics.widthPixels - padding;
        dialogWindow.setAttributes(lp);
    }
}
