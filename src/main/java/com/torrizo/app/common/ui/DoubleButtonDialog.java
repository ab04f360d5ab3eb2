/*
 * Centered dialog with a title, a message and up to two buttons; the caller sets the texts and
 * receives the pressed side through one DialogInterface.OnClickListener. Views are looked up in
 * the constructor so the setters work at once. Button clicks are wired only in onCreate, which the
 * platform runs when the dialog is first created or shown. Each press dismisses the dialog before
 * notifying the listener.
 */
package com.torrizo.app.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;

/**
 * 双按钮弹出框。
 */
public class DoubleButtonDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    private TextView leftButton;
    private TextView rightButton;
    private View middleLine;
    private RelativeLayout leftLayout;
    private DialogInterface.OnClickListener clickListener;

    public DoubleButtonDialog(Context context) {
        // The content view is set here rather than in onCreate so the findViewById calls below
        // resolve the views immediately.
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.double_button_dialog);

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);

        titleView = (TextView) findViewById(R.id.TextView_Dialog_Title);
        messageView = (TextView) findViewById(R.id.TextView_Message);
        leftButton = (TextView) findViewById(R.id.Button_Left);
        rightButton = (TextView) findViewById(R.id.Button_Right);
        middleLine = findViewById(R.id.View_Middle_Line);
        leftLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_Left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Not cancelable, so the back key and outside touches do not cancel it.
        setCancelable(false);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void setTitle(int resId) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(resId);
    }

    public void setLeftButtonText(int resId) {
        // Reveals the whole left container rather than just the button view, unlike the right-side
        // setter.
        leftLayout.setVisibility(View.VISIBLE);
        leftButton.setText(resId);
    }

    public void setRightButtonText(int resId) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(resId);
    }

    public void setButtonClickListener(DialogInterface.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A left press passes 0 and a right press passes 1 as the which argument, not the
        // DialogInterface.BUTTON_* constants; dismissal comes first, so the listener sees an
        // already dismissed dialog.
        if (v.getId() == R.id.Button_Left) {
            dismiss();
            if (clickListener != null) {
                clickListener.onClick(this, 0);
            }
        } else if (v.getId() == R.id.Button_Right) {
            dismiss();
            if (clickListener != null) {
                clickListener.onClick(this, 1);
            }
        }
    }

    /**
     * Exposed so callers set the message text or styling directly; the class has no message
     * setter.
     */
    public TextView getMessageView() {
        return messageView;
    }
}
