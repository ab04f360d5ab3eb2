/*
 * A dialog anchored to the bottom of the screen that collects a password of pwdLength characters
 * through an in-app keyboard and hands it to a listener. The constructor inflates the layout,
 * binds views, attaches the keyboard controller and text watcher, and builds one display box per
 * character in code. onPwdChanged shows each character of the current input as a dot in its box;
 * once the input is full and no submission is pending, it marks submitting, swaps the keyboard for
 * a progress bar and calls onPasswordEntered. The caller reports failure with showError and must
 * call setSubmitting(false) before another full entry can submit.
 */
package com.torrizo.app.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.KeyboardController;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class PwdDialog extends Dialog {

    @Bind(R.id.charge_add_back)
    FontTextView chargeAddBack;
    @Bind(R.id.recharge_bank_selector_title)
    TextView rechargeBankSelectorTitle;
    @Bind(R.id.charge_pwd_container)
    LinearLayout chargePwdContainer;
    @Bind(R.id.charge_input_pwd)
    EditText chargeInputPwd;
    @Bind(R.id.charge_pwd)
    RelativeLayout chargePwd;
    @Bind(R.id.charge_pwd_tip)
    TextView chargePwdTip;
    @Bind(R.id.charge_pwd_tip_forget)
    TextView chargePwdTipForget;
    @Bind(R.id.charge_add_key_board_split)
    TextView chargeAddKeyBoardSplit;
    @Bind(R.id.keyboard_view)
    KeyboardView keyboardView;
    @Bind(R.id.pwd_progress)
    ProgressBar pwdProgress;

    /**
     * Number of boxes built in the constructor and the input length that triggers submission;
     * changing it after construction moves only the trigger, not the boxes.
     */
    int pwdLength = 6;// 密碼長度
    /**
     * Blocks repeat submissions: set to true on a full entry and cleared only through
     * setSubmitting.
     */
    private boolean submitting;
    private PwdInputListener listener;
    KeyboardController passwordKeyboard;
    private List<TextView> pwdBoxes = new ArrayList<>();

    public PwdDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        // The content must be set before binding and before setupViews, since every setup step
        // uses the bound views.
        setContentView(R.layout.charge_pwd_dialog);
        initWindow();
        ButterKnife.bind(this, this);
        setupViews();
    }

    public void setListener(PwdInputListener listener) {
        this.listener = listener;
    }

    private void initWindow() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置显示透明度
        wl.alpha = 1.0f;
        window.setAttributes(wl);
    }

    private void setupViews() {
        hideProgress();
        bindClicks();
        bindForgetClick();
        bindBackClick();
        setupKeyboard();
        addPwdBoxes(pwdLength);
        resetTip();
    }

    private void resetTip() {
        chargePwdTip.setVisibility(View.VISIBLE);
        chargePwdTip.setText("");
    }

    private void addPwdBoxes(int pwdLength) {
        // Boxes are 50 dp tall and 10 px wider than they are tall; each box after the first is
        // pulled 1 dp to the left so neighbouring borders overlap into one line.
        int pwdBoxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                50, getContext().getResources().getDisplayMetrics());
        int margin = CommonMethod.dipToPx(getContext(), 1);

        for (int i = 0; i < pwdLength; i++) {
            TextView pwdBox = new TextView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pwdBoxWidth + 10, pwdBoxWidth);
            if (i != 0) {
                lp.setMargins(-margin,0,0,0);
            }
            pwdBox.setLayoutParams(lp);
            pwdBox.setBackgroundResource(R.drawable.charge_pwd_input_bg);
            pwdBox.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            pwdBox.setSingleLine();
            pwdBox.setMaxEms(1);
            pwdBox.setTextColor(getContext().getResources().getColor(R.color.gray_2));
            pwdBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            pwdBox.setTextAppearance(getContext(), R.style.TextViewBold);
            pwdBoxes.add(pwdBox);
            chargePwdContainer.addView(pwdBox);
        }
    }

    private void setupKeyboard() {
        passwordKeyboard = new KeyboardController(getContext(),
                keyboardView, chargeInputPwd);

        // Posting defers the runnable until after the constructor has returned and the view's
        // queue is processed.
        keyboardView.post(new PwdDialogRunnable(this));

        passwordKeyboard.setActionListener(new PwdDialogListener(
                this));
    }


    private void hideProgress() {
        pwdProgress.setVisibility(View.INVISIBLE);
    }

    private void bindClicks() {
        chargePwd.setOnClickListener(new PwdFocusClickListener(this));
        chargeInputPwd.addTextChangedListener(new PwdTextWatcher(this));
    }

    public void setSubmitting(boolean isSubmit) {
        submitting = isSubmit;
    }

    final void onPwdChanged(String s) {
        if (pwdBoxes != null) {
            // All boxes are cleared first, so a deleted character also empties its box: going from
            // "1234" to "123" blanks the fourth box.
            for (TextView box : pwdBoxes) {
                box.setText("");
                box.setTag(null);
            }
        }
        if (!TextUtils.isEmpty(s)) {
            int textLength = s.length();
            for (int i = 0; i < textLength; i++) {
                if (pwdBoxes != null && !pwdBoxes.isEmpty()) {
                    // Characters beyond the number of boxes are not shown, but they still count in
                    // the length check below.
                    if (i >= pwdBoxes.size()) {
                        break;
                    }
                    TextView pwdBox = pwdBoxes.get(i);
                    if (pwdBox != null) {
                        pwdBox.setText("●");
                        // The tag keeps the real character while the visible text is only a dot.
                        pwdBox.setTag("" + s.charAt(i));
                    }
                }
            }

            // Submits only on exactly pwdLength characters with no pending submission; a longer
            // input, or a full one while submitting, just shows the keyboard again, and an empty
            // input changes nothing here.
            if (textLength == pwdLength && !submitting) {
                submitting = true;
                showLoading();
                if (listener != null) {
                    listener.onPasswordEntered(s);
                }
            } else {
                showKeyboard();
            }
        }

    }

    /**
     * Leaves submitting as it is, so the next full entry is ignored until the caller calls
     * setSubmitting(false).
     */
    public void showError(String error) {
        if (chargePwdTip != null) {
            chargePwdTip.setText(error);
            chargePwdTip.setVisibility(View.VISIBLE);
        }
        showKeyboard();
        clearInput();
    }

    private void clearInput() {
        if (chargeInputPwd != null) {
            chargeInputPwd.setText("");
        }
    }

    private void showLoading() {
        if (keyboardView != null) {
            keyboardView.setVisibility(View.INVISIBLE);
        }
        if (pwdProgress != null) {
            pwdProgress.setVisibility(View.VISIBLE);
        }
        if (chargeAddKeyBoardSplit != null) {
            chargeAddKeyBoardSplit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Exact inverse of showLoading for the same three views.
     */
    private void showKeyboard() {
        if (keyboardView != null) {
            keyboardView.setVisibility(View.VISIBLE);
        }
        if (pwdProgress != null) {
            pwdProgress.setVisibility(View.INVISIBLE);
        }
        if (chargeAddKeyBoardSplit != null) {
            chargeAddKeyBoardSplit.setVisibility(View.VISIBLE);
        }
    }


    private void bindBackClick() {
        chargeAddBack.setOnClickListener(new PwdDismissClickListener(this));
    }

    private void bindForgetClick() {
        // The forget-password link is wired through PwdForgetClickListener.
        chargePwdTipForget.setOnClickListener(new PwdForgetClickListener(this));
    }

    /**
     * With no current user nothing happens and the dialog stays open; otherwise the reset page
     * opens with the user id as a query parameter and the dialog closes.
     */
    final void openForgetPage() {
        UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
        if(user != null){
            String url = ApiUrls.resetPasswordUrl + "?userId=" + user.getUserId();
            ActivityNavigator.openWebUrlWithTitle(getContext(), url, "忘记密码");
            dismiss();
        }
    }

    /**
     * onPasswordEntered receives the full input text, and onPwdChanged calls it only when the
     * input reaches pwdLength with no submission pending.
     */
    public interface PwdInputListener {
        /**
         * password enter
         * @param password password
         */
        void onPasswordEntered(String password);
    }
}
