/*
 * Shows a centered message dialog, 40dp narrower than the screen, with a title, a message and one
 * caller-wired OK button. The close image dismisses it, as do back and outside touches. The OK
 * button only runs the listener given to setOkButton, so that listener must dismiss if the dialog
 * should close.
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

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;

public class SingleMessageDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private TextView titleView;
    private TextView messageView;
    private TextView okView;

    public SingleMessageDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.dialog_custom_single_view);

        this.context = context;

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        applyWindowWidth(40);

        bindViews();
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
        // The full 40dp comes off the width: at density 3 on a 1080px screen, the window is 1080 −
        // 120 = 960px, centered.
        lp.width = metrics.widthPixels - leftMarginPx;
        window.setAttributes(lp);
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.TextView_Title);
        messageView = (TextView) findViewById(R.id.TextView_Message);
        okView = (TextView) findViewById(R.id.TextView_Ok);

        // Only the close image uses this class's onClick; the OK view gets its handler from
        // setOkButton.
        findViewById(R.id.ImageView_Close).setOnClickListener(this);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleResId) {
        titleView.setText(titleResId);
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    public void setOkButton(View.OnClickListener listener, String text) {
        okView.setOnClickListener(listener);
        okView.setText(text);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Exceptions from dismiss() are printed and swallowed, so the click handler returns
        // normally.
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
