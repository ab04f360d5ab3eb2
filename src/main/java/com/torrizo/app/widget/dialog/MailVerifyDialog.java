/*
 * Presents a centered, slightly translucent dialog for entering a verification code next to an
 * image, with a loading label and two caller-wired buttons. It cannot be closed by back or by
 * outside touches, so it stays up until a caller-supplied button listener dismisses it. The caller
 * fills the image, reads the typed code and changes the loading label through the exposed views.
 */
package com.torrizo.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.app.R;

public class MailVerifyDialog extends Dialog {

    private TextView titleView;
    private EditText verifyCodeInput;
    private ImageView verifyCodeImage;
    private TextView loadingView;
    private RelativeLayout verifyPlaceLayout;
    private TextView leftButton;
    private TextView rightButton;

    public MailVerifyDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.dialog_mail_statu_verify);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        // An alpha of 0.9 makes the whole window, content included, slightly see-through. No width
        // is set, so the size comes from the layout and the theme.
        lp.alpha = 0.9f;
        window.setAttributes(lp);

        titleView = (TextView) findViewById(R.id.TextView_Title);
        verifyCodeInput = (EditText) findViewById(R.id.EditText_Verify_Code);
        verifyCodeImage = (ImageView) findViewById(R.id.ImageView_Verify_Code);
        loadingView = (TextView) findViewById(R.id.TextView_Verify_Loading);
        verifyPlaceLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_Verify_Place);
        leftButton = (TextView) findViewById(R.id.TextView_Left_Button);
        rightButton = (TextView) findViewById(R.id.TextView_Right_Button);
    }

    public EditText getVerifyCodeInput() {
        return verifyCodeInput;
    }

    public ImageView getVerifyCodeImage() {
        return verifyCodeImage;
    }

    public TextView getLoadingView() {
        return loadingView;
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    @Override
    public void setTitle(int titleResId) {
        titleView.setText(titleResId);
    }

    public void setVerifyHint(int hintResId) {
        verifyCodeInput.setHint(hintResId);
    }

    public void setLeftButtonText(int titleResId) {
        leftButton.setText(titleResId);
    }

    public void setRightButtonText(int titleResId) {
        rightButton.setText(titleResId);
    }

    public void showVerifyPlace() {
        verifyPlaceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the code area from the layout, so the dialog shrinks instead of leaving a gap.
     */
    public void hideVerifyPlace() {
        verifyPlaceLayout.setVisibility(View.GONE);
    }

    /**
     * Only shows the label; hiding it again goes through getLoadingView().
     */
    public void showLoading(){
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * The buttons have no default behavior. Since the dialog is not cancelable, at least one of
     * these listeners should call dismiss().
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
