/*
 * Runs a version check on a CommonAsyncTask. A requestType of 1 is a manual check: it shows a
 * loading dialog and reports every outcome with a toast. Other values stay silent unless an update
 * is available. onPreExecute shows the dialog, doInBackground refreshes DataManager and calls
 * CheckVersionApi, and onPostExecute closes the dialog and acts on the result.
 */
package com.torrizo.app.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.activities.usercenter.CheckUpdataActivity;
import com.torrizo.app.api.CheckVersionApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.CheckVersionResult;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.widget.dialog.LoadingDialog;

public class UpdateChecker {
	
	public static void checkUpdate(Context context, int requestType) {
		CheckVersionTask checkTask = new CheckVersionTask(context, requestType);
		// The work runs in doInBackground and the result goes to onPostExecute.
		checkTask.execute();
	}
	
	static class CheckVersionTask extends CommonAsyncTask<Void, Void, CheckVersionResult> {
		
		private LoadingDialog dialog;
		private Context context;
		/**
		 * 1 means a manual check; any other value is treated as automatic.
		 */
		private int type;
		
		public CheckVersionTask(Context context, int requestType) {
			super();
			this.context = context;
			this.type = requestType;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// isCancelled() is checked before every step so a cancelled task shows no dialog and does no
			// network call.
			if(!isCancelled()) {
				if(type == 1){
					if(dialog != null && dialog.isShowing()){
						dialog.dismiss();
					}
					dialog = new LoadingDialog(context);
					dialog.setMessage(R.string.check_version_update_version);
					dialog.show();
				}
			}
		}

		@Override
        protected CheckVersionResult doInBackground(Void... params) {
			CheckVersionResult result = null;
			// DataManager.init runs on the background thread, so version, channel and session UUID
			// are refreshed before the request.
			DataManager.getInstance();
			DataManager.init(context);
			if(!isCancelled()) {
				result = CheckVersionApi.checkVersion();
			}
            // Null when the task was cancelled, or when the API gave no result.
            return result;
        }

        @Override
        protected void onPostExecute(CheckVersionResult result) {
            super.onPostExecute(result);
            if(!isCancelled()){
            	boolean manualMode = false;
        		if(type == 1){
        			if(dialog != null && dialog.isShowing()){
        				dialog.dismiss();
        			}
        			manualMode = true;
        		}
            	if(result != null){
        			// A code of 0 is success. An upgrade value of 0 means no update, which clears
        			// the stored update path.
        			if(result.getCode() == 0){
        				if(result.getUpgrade() == 0){
        					if(manualMode){
        						showToast("已经是最新版本了!");
        					}
        					AppPreferences.setVersionUpdatePath(context.getApplicationContext(), "");
        				} else{
        					String versionNameInPrefs = AppPreferences.getCommonValue(context.getApplicationContext(), "dont_alert_version_name");
        					// The update screen opens when no version is saved as "do not alert",
        					// when the saved one differs from the server's, or on any manual
        					// check. Example: saved "2.1", server "2.1" and an automatic check
        					// show nothing.
        					if(TextUtils.isEmpty(versionNameInPrefs) || !versionNameInPrefs.equals(result.getVersion()) || manualMode){
        						Intent intent = new Intent();
        						intent.setClass(context, CheckUpdataActivity.class);
        						// The cast requires CheckVersionResult to be Parcelable; otherwise
        						// it throws ClassCastException.
        						intent.putExtra("extra_update_info", (android.os.Parcelable) result);
        						context.startActivity(intent);
        					}
        				}
        			} else{
        				// With a non-zero code, the server's message is used, or a default text if
        				// it is empty; it is shown only for manual checks.
        				String message = result.getMessage();
        				if(TextUtils.isEmpty(message)){
        					message = "检查更新失败!";
        				}
        				if(manualMode){
        					showToast(message);
        				}
        			}
        		} else{
        			// A null result, from cancellation or no response, gives a network-error toast
        			// only for manual checks.
        			if(manualMode){
        				showToast("网络或服务器错误,请稍后重试!");
        			}
        		}
            }
        }
        
        private void showToast(String message) {
        	// The application context is used for the toast so that it does not depend on the
        	// activity that started the check.
        	CommonMethod.showToast(context.getApplicationContext(), message);
        }
	}

}
