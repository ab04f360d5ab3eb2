/*
 * A reusable message dialog with a title, a message, a colored hint and two buttons whose actions
 * the caller supplies. onCreate inflates the layout, centers the window at screen width minus 40dp
 * and looks up the views. Only the close icon is handled here, and it dismisses the dialog. The
 * setters write directly to those views, so they work only after onCreate has run, for example
 * after show().
 */
package com.torrizo.app.activities.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;

public class MessageDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for the display metrics when sizing the window.
     */
    private Activity activity;

    private Button firstButton;
    private Button secondButton;
    private TextView titleView;
    private TextView messageView;
    private TextView hintView;
    private ImageView closeView;

    public MessageDialog(Activity context) {
        super(context, R.style.Custom_Dialog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_with_list_view_5);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        adjustWidth(40);
        bindViews();
    }

    private void adjustWidth(int dpOffset) {

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // 40dp at density 3.0 is 120 px, so a 1080 px wide screen gives a 960 px wide dialog.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpOffset, metrics);
        lp.width = metrics.widthPixels - padding;

        window.setAttributes(lp);

    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.TextView_Title);
        closeView = (ImageView) findViewById(R.id.ImageView_Close);
        messageView = (TextView) findViewById(R.id.TextView_Msg_1);
        hintView = (TextView) findViewById(R.id.TextView_Msg_Hint);
        firstButton = (Button) findViewById(R.id.Button_First);
        secondButton = (Button) findViewById(R.id.Button_Second);
        // Only the close icon is wired here; the two buttons get their listeners from
        // setFirstButton and setSecondButton.
        closeView.setOnClickListener(this);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setMessage(String text) {
        messageView.setText(text);
    }

    public void setHint(String text) {
        hintView.setText(text);
    }

    public void setHintColor(int color) {
        hintView.setTextColor(color);
    }

    /**
     * Returns the button so the caller can adjust it beyond its text and listener.
     */
    public Button getFirstButton() {
        return firstButton;
    }

    /**
     * The listener replaces any earlier one. The dialog does not dismiss itself on this click, so
     * the listener must call dismiss if the dialog should close.
     */
    public void setFirstButton(View.OnClickListener listener, String text) {
        firstButton.setOnClickListener(listener);
        firstButton.setText(text);
    }

    public void setSecondButton(View.OnClickListener listener, String text) {
        secondButton.setOnClickListener(listener);
        secondButton.setText(text);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ImageView_Close:
                dismiss();
                break;
            default:
                break;
        }

    }
}
