/*
 * Dialog that shows the Alipay description, sized to the screen width minus a margin, with a close
 * icon, an OK button and a not-show-again checkbox. The checkbox only flips a local flag. That
 * flag is written to preferences when OK or the close icon closes the dialog.
 */
package com.torrizo.app.activities.alipay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.data.prefs.AppPreferences;

/**
 * 支付宝说明对话框
 */
public class AlipayDescDialog extends Dialog implements
        android.view.View.OnClickListener {
    /**
     * Starts true, so closing without touching the checkbox still stores true. Each checkbox click
     * flips it.
     */
    private boolean notShowAgain = true;
    private Context context;

    public AlipayDescDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alipay_desc);
        applyWindowLayout(40);
        bindListeners();
    }

    private void applyWindowLayout(int offset) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Converts the dp margin to pixels. For example, 40 dp at density 2.0 gives 80 px, so a
        // 1080 px wide screen gets a 1000 px wide dialog.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offset, dm);
        params.width = dm.widthPixels - padding;
        window.setAttributes(params);
    }


    private void bindListeners() {
        findViewById(R.id.ImageView_Close).setOnClickListener(this);
        findViewById(R.id.TextView_Ok).setOnClickListener(this);
        findViewById(R.id.CheckBox_Not_Show_Again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.TextView_Ok || v.getId() == R.id.ImageView_Close) {
            try {
                this.dismiss();
            } catch (Exception e) {
                // Nothing to do for now
            }

            // Stored after the guarded dismiss, so the choice is recorded even if dismiss throws.
            AppPreferences.setShowAlipayDesc(getContext(), notShowAgain);
        } else if (v.getId() == R.id.CheckBox_Not_Show_Again) {
            notShowAgain = !notShowAgain;
        }
    }
}
