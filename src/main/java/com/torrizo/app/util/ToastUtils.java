/*
 * Shows a centered custom toast made from an inflated layout holding an optional image and a
 * message. One static Toast is shared across calls, and each call cancels the held one before
 * creating its replacement.
 */
package com.torrizo.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrizo.app.R;

public class ToastUtils {

	private static Toast toast;

	public static void showImageToast(Context ctx, int resId,
			String toastMessage, int duration) {
		// Nothing is shown without a context, a message and a non-negative duration.
		if (ctx == null || TextUtils.isEmpty(toastMessage) || duration < 0)
			return;
		else {
			if (toast != null)
				toast.cancel();
			// If the constructor throws, the field still holds the earlier, already cancelled
			// toast, which the block below then configures.
			try {
				toast = new Toast(ctx);
			} catch (Exception e) {}
			if (toast != null) {
				LayoutInflater inflater = (LayoutInflater) ctx
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View toastLayoutView = inflater.inflate(
						R.layout.with_image_toast_layout, null);
				// The image view is filled and shown only for a positive resource id; otherwise it
				// keeps its visibility from the layout.
				if (resId > 0) {
					ImageView toastImageView = (ImageView) toastLayoutView
							.findViewById(R.id.toast_imageview);
					toastImageView.setImageResource(resId);
					toastImageView.setVisibility(View.VISIBLE);
				}
				TextView toastTextView = (TextView) toastLayoutView
						.findViewById(R.id.toast_message_textview);
				toastTextView.setText(toastMessage);
				toast.setView(toastLayoutView);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(duration);
				toast.show();
			}
		}
	}

}
