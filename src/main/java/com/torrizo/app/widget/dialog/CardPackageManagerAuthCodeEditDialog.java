/*
 * Shows an authorization-code entry dialog that neither the back key nor an outside touch can
 * cancel, with a verification image that only type 12 shows. The constructor sets the layout,
 * binds the views through the generated view binder, sizes the window and wires the two buttons.
 * setType and showWithVerifyImage later adjust the image, and every show() empties the input
 * first. Callers register an OnAuthCodeListener through setListener.
 */
package com.torrizo.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.util.BankLogoLoader;

public class CardPackageManagerAuthCodeEditDialog extends Dialog implements View.OnClickListener {

	public static final String TAG = CardPackageManagerAuthCodeEditDialog.class.getSimpleName();

	private Context context;

	/**
	 * Only 12 shows the verification image; the default 11 hides it.
	 */
	int type = 11;

	@Bind(R.id.card_pkg_auth_code_tip)
	TextView cardPkgAuthCodeTip;

	@Bind(R.id.card_pkg_auth_code_input)
	EditText cardPkgAuthCodeInput;

	@Bind(R.id.card_pkg_auth_code_cancel)
	TextView cardPkgAuthCodeCancel;

	@Bind(R.id.card_pkg_auth_code_next_step)
	TextView cardPkgAuthCodeNextStep;

	@Bind(R.id.verify_code_image) ImageView verifyCodeImage;

	OnAuthCodeListener listener;

	public void setListener(OnAuthCodeListener listener) {
		this.listener = listener;
	}

	private void setupCancelButton() {
		cardPkgAuthCodeCancel.setOnClickListener(new AuthCodeCancelListener(this));
	}

	private void setupNextButton() {
		cardPkgAuthCodeNextStep.setOnClickListener(new AuthCodeConfirmListener(this));
	}

	public interface OnAuthCodeListener {
		void onNextStep();

		void onAuthCodeEntered(String authCode);
	}

	public CardPackageManagerAuthCodeEditDialog(Context paramContext, int type) {
		super(paramContext, R.style.Custom_Dialog);
		this.type = type;
		setContentView(R.layout.card_pkg_auth_code_input_dialog);
		// Must follow setContentView so the views exist to be bound.
		ButterKnife.bind(this, this);
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Replaced by 1.0 when setHorizontalMarginDp rewrites the same attributes.
		attributes.alpha = 0.9f;
		window.setAttributes(attributes);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		// Set before setHorizontalMarginDp, which reads this context's display metrics.
		this.context = paramContext;
		setHorizontalMarginDp(30);
		updateImageVisibility();
		setupNextButton();
		setupCancelButton();
	}

	private void updateImageVisibility() {
		if (verifyCodeImage != null) {
			boolean showImage = (12 == this.type);
			verifyCodeImage.setVisibility(showImage? View.VISIBLE:View.GONE);
		}
	}

	public void setType(int type) {
		if (this.type != type) {
			this.type = type;
			updateImageVisibility();
		}
	}

	public void showWithVerifyImage(String verifyImageUrl) {
		if (verifyCodeImage != null) {
			// Loads only for a visible image and a non-empty URL, cancelling the view's pending
			// load and clearing the old picture first; the dialog is shown either way.
			if (verifyCodeImage.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(verifyImageUrl)) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(verifyCodeImage);
				verifyCodeImage.setImageResource(0);
				BankLogoLoader.displayPayWayIcon(verifyImageUrl,verifyCodeImage);
			}
		}
		show();
	}



	private void clearInput() {
		if (cardPkgAuthCodeInput != null) {
			cardPkgAuthCodeInput.setText("");
		}
	}

	@Override
	public void show() {
		clearInput();
		super.show();
	}

	public void setHorizontalMarginDp(int paramInt) {
		Window window = getWindow();
		window.setGravity(17);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.alpha = 1.0f;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The converted margin comes off the full screen width: 90 px on a 1080 px wide screen
		// leaves a 990 px window.
		int pxSize = (int) TypedValue.applyDimension(1, paramInt, metrics);
		attributes.width = metrics.widthPixels - pxSize;
		window.setAttributes(attributes);
	}


	/**
	 * Only traces the click; the buttons use the listeners set in setupNextButton and
	 * setupCancelButton.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
