/*
 * Background task that sends the user's email auto-login and sync statuses to the server, then on
 * success stores its type as the email auto-login preference and notifies an optional
 * ResultCallback. Callers set the callback before execute and pass userId, token, auto-login
 * status and sync status, in that order.
 */
package com.torrizo.app.activities.setting;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.content.Context;

import com.torrizo.app.R;
import com.torrizo.app.api.AutoScanApi;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.dialog.LoadingDialog;

public class SubmitTask extends
		CommonAsyncTask<String, Void, BaseResponse> {

	private Context context;
	private ResultCallback callback;
	private LoadingDialog loadingDialog;
	/**
	 * Saved as the email auto-login preference and handed to the callback on success.
	 */
	private int type;
	/**
	 * Controls both the loading dialog and the error toasts, so a task built with false reports no
	 * failure to the user.
	 */
	private boolean showProgress;

	public void setResultCallback(ResultCallback callback) {
		this.callback = callback;
	}

	public SubmitTask(Context context, int type, boolean show) {
		this.context = context;
		this.type = type;
		this.showProgress = show;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress) {
			this.loadingDialog = new LoadingDialog(this.context);
			this.loadingDialog.setCancelable(false);
			this.loadingDialog.show();
			this.loadingDialog.setMessage(R.string.submiting_data);
		}
	}

	@Override
	protected BaseResponse doInBackground(
			String... args) {
		// args must hold at least four strings; fewer throw ArrayIndexOutOfBoundsException.
		String userId = args[0];
		String token = args[1];
		String emailAutoLoadStatus = args[2];
		String emailSyncStatus = args[3];

		BaseResponse resp = null;
		// up to three attempts until the server reports success
		for (int i = 0; i < 3; i++) {
			resp = AutoScanApi.setUserInfo(userId, token, emailAutoLoadStatus,
					emailSyncStatus);
			// A null response or non-zero code triggers another try; after three failures the last
			// response, which may be null, is returned.
			if (resp != null && resp.getCode() == 0) {
				break;
			}
		}
		return resp;
	}

	@Override
	protected void onPostExecute(BaseResponse result) {
		super.onPostExecute(result);
		if (this.loadingDialog != null && showProgress) {
			this.loadingDialog.dismiss();
		}
		// null means no response at all and shows the network error; a non-zero code shows the
		// server's own message instead.
		if (result != null) {
			if (result.getCode() == 0) {
				AppPreferences.setEmailAutoLogin(
						context.getApplicationContext(), type);
				if (this.callback != null) {
					this.callback.onResult(type);
				}
			} else {
				showToast(result.getMessage());
			}
		} else {
			showToastById(R.string.network_error);
		}
	}

	public interface ResultCallback {

		void onResult(int type);

	}

	private void showToastById(int id) {
		if (showProgress) {
			CommonMethod.showToastRes(context.getApplicationContext(), id);
		}
	}

	private void showToast(String message) {
		if (showProgress) {
			CommonMethod.showToast(context.getApplicationContext(), message);
		}
	}
}
