/*
 * Flips a shopping sheet's consumption type on the server and, on success, mirrors the change
 * locally. The constructor captures the current user's id and token, and onPreExecute shows a
 * loading dialog. doInBackground calls ShoppingSheetApi.setAccountType with the flipped value.
 * onPostExecute closes the dialog and then either reports an error as a message or updates the
 * sheet object and its database row and announces the change through a local broadcast.
 */
package com.torrizo.app.activities.detail.adapter;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.ShoppingSheetApi;
import com.torrizo.app.data.db.dao.ShoppingSheetTransactionDao;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.dialog.LoadingDialog;

public class ConsumptionTypeTask extends CommonAsyncTask<Void, Void, BaseResponse>
{

	private Activity activity;
	private LoadingDialog progressDialog;
	private String userId;
	private String userToken;
	private ShoppingSheetInfo sheet;

	public ConsumptionTypeTask(Activity activity, ShoppingSheetInfo sheet)
	{
		this.activity = activity;
		this.sheet = sheet;

		UserInfo user = ((ZhangdanApplication) activity.getApplication()).getCurrentUser();
		// With no signed-in user, both credentials become empty strings and the request is still
		// sent.
		userId = user != null ? user.getUserId() : "";
		userToken = user != null ? user.getToken() : "";

	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		progressDialog = new LoadingDialog(activity);
		progressDialog.setMessage(R.string.submiting_data);
		progressDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(Void... params)
	{
		// Type 1 sends 0; any other type, for example 0 or 3, sends 1.
		return ShoppingSheetApi.setAccountType(userId, userToken, sheet.getAutoId(),
				sheet.getConsumptionType() == 1 ? 0 : 1);
	}

	@Override
	protected void onPostExecute(BaseResponse result)
	{
		super.onPostExecute(result);
		// Once the activity is finishing, nothing runs, including closing the dialog, so no UI
		// work touches a closing screen.
		if (activity != null && !activity.isFinishing())
		{
			try
			{
				// If closing the dialog throws, the error is printed and the result is still
				// handled below.
				progressDialog.dismiss();

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			if (result == null)
			{
				CommonMethod.showMessage(activity, activity.getString(R.string.network_error));
			}
			else if (result.getCode() != 0)
			{
				CommonMethod.showMessage(activity, result.getMessage());
			}
			else
			{
				// The old type is read before the sheet is changed, so the sheet, the database
				// write and the broadcast all get the same flipped value.
				int localType = sheet.getConsumptionType();
				sheet.setConsumptionType(localType == 1 ? 0 : 1);
				ShoppingSheetTransactionDao.updateConsumptionType(activity, sheet.getAutoId(), localType == 1 ? 0 : 1);
				// Receivers get the sheet's auto id and its new type under the extras
				// shopping_sheet_id and consumption_type.
				Intent intent = new Intent("com.torrizo.app.update_consumption_type");
				intent.putExtra("shopping_sheet_id", sheet.getAutoId());
				intent.putExtra("consumption_type", localType == 1 ? 0 : 1);
				LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
			}
		}

	}
}
