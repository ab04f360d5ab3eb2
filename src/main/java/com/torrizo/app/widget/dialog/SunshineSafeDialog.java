/*
 * Shows a fixed-content dialog, centred and as wide as the screen less 40 dp. Both the close icon
 * and the OK text simply dismiss it, and a back press or an outside touch also cancels it.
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

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;

public class SunshineSafeDialog extends Dialog implements View.OnClickListener {
    private Context context;

    public SunshineSafeDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.sunshine_safe_dialog);
        this.context = context;
        // Unlike the other dialogs here, an outside touch closes this one.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setDialogWidth(40);
        bindClickListeners();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * dimen is a margin in dp taken off the screen width. For example, at density 2.0, 40 dp is 80
     * px, so a 1080 px wide screen gives a 1000 px dialog.
     */
    private void setDialogWidth(int dimen) {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int marginDimen = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimen, dm);
        int w = dm.widthPixels - marginDimen;
        lp.width = w;
        dialogWindow.setAttributes(lp);
    }

    private void bindClickListeners() {
        // These are the only two views given listeners, and both lead to dismissSafely.
        findViewById(R.id.ImageView_Close).setOnClickListener(this);
        findViewById(R.id.TextView_Ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dismissSafely();
    }

    /**
     * A dismiss exception is printed and swallowed so that a click never crashes.
     */
    private void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
