/*
 * Shows a centered tip, 40dp narrower than the screen, that offers OK and close. OK passes the
 * contact number, contact name and DataManager device key to EventCenter.startMainActivity. Close
 * records false through AppPreferences.setAntiHarassDialogShown, and either one then dismisses.
 * Everything is built in the constructor, which also reports the page to AnalyticsUtil, so the
 * setters work before show() and tracking happens on construction rather than on display.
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
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.DataManager;

/**
 * 防骚扰功能提示对话框
 */

public class AntiHarassTipDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for resources, preferences and event reporting; the shown page is tracked with its
     * application context, while the importer screen is started with it as given.
     */
    private Context context;

    private String contactNumber;

    private String contactName;

    private TextView okText;

    public void setOkText(String okText) {
        this.okText.setText(okText);
    }

    public AntiHarassTipDialog(Context context, String number, String name) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.dialog_anti_harass);

        okText = (TextView) findViewById(R.id.TextView_Ok);
        this.context = context;
        this.contactNumber = number;
        this.contactName = name;

        AnalyticsUtil.trackPage(this.context.getApplicationContext(), "AntiHarassTipDialog");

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
        // The margin is subtracted once from the full screen width: 40dp at density 2 is 80px, so
        // a 720px screen gives a 640px window, centered with 40px on each side.
        lp.width = metrics.widthPixels - leftMarginPx;
        window.setAttributes(lp);
    }

    private void bindClickListeners() {
        findViewById(R.id.TextView_Ok).setOnClickListener(this);
        // Only OK and close are wired. Touching outside or pressing back cancels without reaching
        // onClick, so in that case neither the preference nor the next screen is touched.
        findViewById(R.id.ImageView_Close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        if (R.id.ImageView_Close == v.getId()) {
            AppPreferences.setAntiHarassDialogShown(context, false);
        } else if (R.id.TextView_Ok == v.getId()) {
            EventCenter.getInstance().startMainActivity(context, contactNumber, contactName, DataManager.getInstance().getDeviceKey());
        }
        dismissSafely();
    }

    private void dismissSafely() {
        // Any exception from dismiss() is printed and swallowed, so a click always returns
        // normally.
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
