/*
 * Presents a dialog for entering a verification code, with a get-code control that counts down
 * from 60. startCountdown disables that control and posts message 11 on a main-looper handler one
 * second later. enableResend makes it a clickable resend button again and drops pending ticks.
 * Cancel and confirm clicks go to their own listener classes, and VerifyCodeDialogListener
 * declares the resend and verify callbacks a caller supplies.
 */
package com.torrizo.app.fortune.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class VerifyCodeDialog extends Dialog {
	@Bind(R.id.verify_code_notice_textview)
	TextView noticeTextView;

	@Bind(R.id.verify_code_edit_text)
	EditText verifyCodeEditText;

	@Bind(R.id.get_verify_code_text_view)
	TextView getVerifyCodeTextView;

	@Bind(R.id.cancel_btn)
	TextView cancelBtn;

	@Bind(R.id.confirm_btn)
	TextView confirmBtn;

	VerifyCodeDialogListener listener;
	/**
	 * Seconds left in the current countdown; startCountdown resets it to 60.
	 */
	int countdown = 60;
	/**
	 * Bound to the main looper so its messages are handled on the UI thread, where the views can
	 * be changed.
	 */
	private Handler handler = new CountdownHandler(this, Looper.getMainLooper());

	private View.OnClickListener resendListener = new ResendCodeListener(this);
	boolean initialized = false;


	public void setListener(VerifyCodeDialogListener listener) {
		this.listener = listener;
	}

	public VerifyCodeDialog(Context context) {
		super(context, R.style.Custom_Dialog);
		initView();
	}

	public void clearInput(){
		if(verifyCodeEditText != null){
			verifyCodeEditText.setText("");
		}
	}

	public void startCountdown() {
		// Removing any pending message 11 first means a repeated call still leaves only one
		// pending tick.
		handler.removeMessages(11);
		countdown = 60;
		updateCountdown(countdown);
		// The first tick is due one second later.
		handler.sendEmptyMessageDelayed(11, 1000l);
	}

	public void showNotice(String text, int color){
		if(noticeTextView != null){
			noticeTextView.setText(text);
			noticeTextView.setTextColor(color);

		}
	}

	void updateCountdown(int countdown){
		if(getVerifyCodeTextView != null){
			getVerifyCodeTextView.setEnabled(false);
			// The click listener is removed as well as disabled, so taps cannot ask for a new code
			// during the countdown.
			getVerifyCodeTextView.setOnClickListener(null);
			// With countdown at 45, the label reads 获取验证码(45).
			getVerifyCodeTextView.setText("获取验证码("+countdown+")");
			getVerifyCodeTextView.setTextColor(getContext().getResources().getColor(R.color.blue_7));
			getVerifyCodeTextView.invalidate();
			onCountdownTick();
		}
	}


	private void onCountdownTick(){

	}

	public void enableResend(){
		if(getVerifyCodeTextView != null){
			getVerifyCodeTextView.setEnabled(true);
			getVerifyCodeTextView.setOnClickListener(resendListener);
			getVerifyCodeTextView.setText("重新获取");
			getVerifyCodeTextView.setTextColor(getContext().getResources().getColor(R.color.blue_6));
			getVerifyCodeTextView.invalidate();

			// Pending ticks are cleared once resend is offered again.
			stopCountdown();
		}
	}

	public void stopCountdown(){
		handler.removeMessages(11);
	}

	private void initView() {
		if(!initialized){
			setContentView(R.layout.fortune_vericode_dialog_layout);
			initWindow();
			ButterKnife.bind(this, this);
			// Touching outside the dialog does not close it.
			setCanceledOnTouchOutside(false);
			setupPlaceholder();
			setupConfirm();
			setupCancel();
			initialized = true;
		}
	}

	private void setupPlaceholder(){

	}



	@Override
	public void dismiss() {
		// Removes every pending message and callback so nothing posted earlier touches the views
		// after the dialog closes.
		handler.removeCallbacksAndMessages(null);
		super.dismiss();
	}

	@Override
	public void cancel() {
		handler.removeCallbacksAndMessages(null);
		super.cancel();
	}

	private void setupCancel(){
		this.cancelBtn.setOnClickListener(new CloseClickListener(this));
	}

	private void setupConfirm(){
		this.confirmBtn.setOnClickListener(new VerifyButtonListener(this));
	}

	private void initWindow() {
		Window listWindow = getWindow();
		listWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams params = listWindow.getAttributes();
		params.alpha = 1.0F;
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);
		// The dialog width is the screen width less 40 dp; at density 2 on a 720 px screen that
		// gives 640 px.
		params.width = metrics.widthPixels - margin;
		listWindow.setAttributes(params);
	}


	public interface VerifyCodeDialogListener {
		void onResendRequested();

		void onVerifyRequested(String text);
	}
}
