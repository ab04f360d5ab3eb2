/*
 * Builds a full-width guide dialog entirely in its constructor. Touching outside it does not
 * cancel it. Callers attach the OK button's handler through setOkListener, which can be called
 * right after construction.
 */
package com.torrizo.app.activities.unionpay.b;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torrizo.app.R;

public class UserGuideDialog extends Dialog {
	private TextView okButton;

	public UserGuideDialog(Context context) {
		super(context, R.style.Custom_Dialog);

		// The layout must be set before initViews, or findViewById cannot find the OK button and
		// setOkListener would fail.
		setContentView(R.layout.dialog_union_user_guide);

		setCanceledOnTouchOutside(false);

		setWindowParams(context);

		initViews();
	}

	private void setWindowParams(Context context) {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams params = window.getAttributes();
		params.alpha = 1.0f;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The full screen width is used with no margin, so the layout's own padding decides the
		// visible edges.
		params.width = metrics.widthPixels;
		window.setAttributes(params);
	}

	private void initViews() {
		okButton = (TextView) findViewById(R.id.TextView_This_Ok);
	}

	public void setOkListener(View.OnClickListener listener) {
		okButton.setOnClickListener(listener);
	}
}
