/*
 * Dialog that prompts the user to install Alipay. Download first tries an app-store link. If
 * starting that throws, it opens a web download URL chosen by the install channel. Every dismissal
 * passes through an internal listener. That listener finishes the owner activity when it is a
 * RepayEntryActivity, then forwards to any listener the caller set.
 */
package com.torrizo.app.activities.alipay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.repay.ui.RepayEntryActivity;
import com.torrizo.app.util.CommonMethod;

public class AlipayDownloadDialog extends Dialog implements android.view.View.OnClickListener {
    private Context context;
    /**
     * Holds the caller's listener, because setOnDismissListener is overridden.
     * DownloadDismissListener calls it after its own work.
     */
    DialogInterface.OnDismissListener dismissListener;

    public AlipayDownloadDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        this.context = context;
        // Calls super directly, since this class's override would only store the listener and
        // never register it with the dialog.
        super.setOnDismissListener(new DownloadDismissListener(this));
    }

    final void finishRepayEntry() {
        Activity context = this.getOwnerActivity();
        if (RepayEntryActivity.class.isInstance(context)) {
            context.finish();
        }
    }

    /**
     * Replaces only the caller's listener, so callers cannot remove the owner-finishing step.
     */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt_download_alipay);
        applyWindowLayout(40);
        bindListeners();
    }

    private void applyWindowLayout(int offset) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offset, dm);
        params.width = dm.widthPixels - padding;
        window.setAttributes(params);
    }

    private void bindListeners() {
        findViewById(R.id.ImageView_Close).setOnClickListener(this);
        findViewById(R.id.TextView_Back).setOnClickListener(this);
        findViewById(R.id.TextView_Download).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.ImageView_Close || v.getId() == R.id.TextView_Back) {
            dismissSafely();
        } else if (v.getId() == R.id.TextView_Download) {
            // Dismissing first still runs the internal dismiss listener, which may finish the
            // owner activity before the store opens.
            dismissSafely();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.eg.android.AlipayGphone"));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // A channel name containing the marker text picks the alternate store page. Any
                // other channel, including a null one, gets the direct download link.
                if (CommonMethod.nullToEmpty(CommonMethod.getChannel(v.getContext())).indexOf("三星") != -1) {
                    CommonMethod.openUrl(context, "http://samsungapps.sina.cn/topApps/topAppsDetail.as?productId=000000462080");
                } else {
                    CommonMethod.openUrl(context, "http://download.alipay.com/mgw/ANDROID/5200307/Alipay.apk");
                }
            }
        }
    }

    private void dismissSafely() {
        try {
            this.dismiss();
        } catch (Exception e) {
            // Nothing to do for now
        }
    }
}
