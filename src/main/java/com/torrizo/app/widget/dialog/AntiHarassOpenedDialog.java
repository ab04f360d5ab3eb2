/*
 * Shows a centered notice, 40dp narrower than the screen, with OK, close and cancel controls that
 * all close it. Only cancel also hands the contact number, contact name and the DataManager device
 * key to EventCenter.startMainActivity before closing. Views are looked up and wired in the
 * constructor, which also reports the page to AnalyticsUtil. So setOkText works before show(), and
 * tracking happens even if the dialog is never shown.
 */
package com.torrizo.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alnevio.antiharasscontacts.b.EventCenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.DataManager;

/**
 * 防骚扰功能已开启的提示对话框
 */

public class AntiHarassOpenedDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private String contactNumber;

    private String contactName;

    private TextView okText;

    /**
     * Relies on the constructor having already found TextView_Ok; it changes only the label, not
     * what a tap on it does.
     */
    public void setOkText(String okText) {
        this.okText.setText(okText);
    }

    public AntiHarassOpenedDialog(Context context, String number, String name) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.dialog_anti_harass_is_opened);

        okText = (TextView) findViewById(R.id.TextView_Ok);

        this.context = context;
        this.contactNumber = number;
        this.contactName = name;

        AnalyticsUtil.trackPage(this.context.getApplicationContext(), "AntiHarassOpenedDialog");

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        applyWindowWidth(40);

        bindClickListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void applyWindowWidth(int leftMarginDp) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int leftMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                leftMarginDp, metrics);
        // The whole 40dp is taken off the screen width once, and the window is centered, leaving
        // about 20dp per side; at density 3 on a 1080px screen that gives 1080 − 120 = 960px.
        lp.width = metrics.widthPixels - leftMarginPx;
        window.setAttributes(lp);
    }

    private void bindClickListeners() {
        findViewById(R.id.TextView_Ok).setOnClickListener(this);
        findViewById(R.id.ImageView_Close).setOnClickListener(this);

        findViewById(R.id.TextView_Cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only the cancel control opens the next screen; taps on OK and close fall through to
        // dismissal alone.
        if (R.id.TextView_Cancel == v.getId()) {
            EventCenter.getInstance().startMainActivity(context, contactNumber, contactName, DataManager.getInstance().getDeviceKey());
        }
        dismissSafely();
    }

    private void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
