package com.torrizo.app.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.widget.dialog.LoadingDialog;

/**
 * Base of the app's fragments: the current user, the global state and a loading dialog.
 */
public class BaseFragment extends Fragment {

	/** The current user, read in onCreate. */
	public UserInfo userInfo;

	/** The fragment's root view, set by the subclasses that inflate one. */
	protected View rootView;

	private LoadingDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = getCurrentUser();
	}

	public UserInfo getCurrentUser() {
		return ZhangdanApplication.getInstance().getCurrentUser();
	}

	public AppGlobal getGlobalState() {
		return ZhangdanApplication.getInstance().getGlobalState();
	}

	/**
	 * Shows the loading dialog with the message; with isDefaultUI the user may cancel it with
	 * back, otherwise it stays until dismissProgressDialog. Does nothing once detached.
	 */
	public void showProgressDialog(String message, boolean isDefaultUI) {
		if (getActivity() == null) {
			return;
		}
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(getActivity());
		}
		if (!TextUtils.isEmpty(message)) {
			progressDialog.setMessage(message);
		}
		progressDialog.setCancelable(isDefaultUI);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * A cancel of the loading dialog (back, when shown with isDefaultUI) goes to the listener.
	 */
	public void setProgressDialogCancelListener(DialogInterface.OnCancelListener listener) {
		if (progressDialog != null) {
			progressDialog.setOnCancelListener(listener);
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
