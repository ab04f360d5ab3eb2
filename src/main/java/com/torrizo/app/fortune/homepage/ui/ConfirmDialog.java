/*
 * Modal two-button confirmation dialog with an optional title and an agree checkbox. The
 * constructor sets the layout and looks up every view, so setters such as setTitle work before
 * show. onCreate then makes the dialog non-cancelable and wires the buttons and the checkbox.
 * Either button first dismisses the dialog, then reports to the listener from setButtonListener: 0
 * for the left button, 1 for the right.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private TextView titleText;
    private TextView leftButton;
    private TextView rightButton;
    private TextView messageText;
    private DialogInterface.OnClickListener buttonListener;
    private View middleLine;
    private RelativeLayout leftContainer;
    private CheckBox agreeCheckBox;

    public ConfirmDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.dialog_quxian_confirm);
        // Centers the dialog and sets the window alpha to fully opaque.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);

        // 标题
        titleText = (TextView) findViewById(R.id.TextView_Dialog_Title);
        // 内容
        messageText = (TextView) findViewById(R.id.TextView_Message);
        leftButton = (TextView) findViewById(R.id.Button_Left);
        rightButton = (TextView) findViewById(R.id.Button_Right);
        middleLine = findViewById(R.id.View_Middle_Line);
        leftContainer = (RelativeLayout) findViewById(R.id.RelativeLayout_Left);
        agreeCheckBox = (CheckBox)findViewById(R.id.CheckBox_Agree);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Back key and outside touches do not close the dialog; the button handlers dismiss
        // it.
        setCancelable(false);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckListener(this));
        agreeCheckBox.setPadding(0,0,0,0);
    }

    /***
     * 设置标题
     */
    @Override
    public void setTitle(int resID) {
        // Makes the title view visible as well as setting its text.
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(resID);
    }

    /**
     * 设置左边按钮文字
     */
    public void setLeftButtonText(int resID) {
        // Shows the whole left container, not just the button, so the left side appears together
        // with its text.
        leftContainer.setVisibility(View.VISIBLE);
        leftButton.setText(resID);
    }

    /**
     * 设置右边按钮文字
     */
    public void setRightButtonText(int resID) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(resID);
    }

    /**
     * 设置按钮监听器
     */
    public void setButtonListener(DialogInterface.OnClickListener listener) {
        buttonListener = listener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Each branch dismisses before calling back, so the dialog is already closed when the
        // listener runs. The which argument is 0 for the left button and 1 for the right.
        if (view.getId() == R.id.Button_Left) {
            dismiss();
            if (buttonListener != null) {
                buttonListener.onClick(this, 0);
            }
        } else if (view.getId() == R.id.Button_Right) {
            dismiss();
            if (buttonListener != null) {
                buttonListener.onClick(this, 1);
            }
        }
    }

    /**
     * Callers read the agreement state here, because the button callback carries only which button
     * was pressed.
     */
    public CheckBox getAgreeCheckBox() {
        return agreeCheckBox;
    }

    public TextView getMessageText() {
        return messageText;
    }

}
