/*
 * Turns a RenPinPayResponse into the next screen or message. With errorCode 0 the status picks the
 * path: 0 opens the repay page, 1 routes through account opening towards RenPinRepayActivity, 2
 * shows the order id in a one-button dialog, and any other status does nothing. A nonzero
 * errorCode shows errorMessage as a toast when payUrl is empty, or in a two-button dialog whose
 * right button opens payUrl.
 */
package com.torrizo.app.activities.renpinpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.renpinpay.model.RenPinPayResponse;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.openaccount.ui.OpenAccountUi;
import com.torrizo.app.repay.renpin.ui.RenPinRepayActivity;
import com.torrizo.app.repay.ui.RepayEntryActivity;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.PageRouter;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

public class RenPinPayResultDispatcher {
	public static void dispatch(RenPinPayResponse response, Context context, UserBankInfo userBankInfo){
		if(response.getErrorCode() == 0){
        	if(response.getStatus() == 0){
        		ActivityNavigator.openRenPinRepay(context, userBankInfo);
        		
        		// Finishes the entry screen only when the call came from it, which removes it from
        		// the back stack behind the repay page.
        		if(RepayEntryActivity.class.isInstance(context)){
        			RepayEntryActivity activity = (RepayEntryActivity) context;
        			activity.finish();
        		}
        	}else if(response.getStatus() == 1){
        		// A non-Activity context skips this branch without any message, since openAccount
        		// needs an Activity.
        		if(context instanceof Activity){
        			Intent intent = new Intent();
		            intent.setClass(context, RenPinRepayActivity.class);
		            // The bank info is handed over through the application's object cache under
		            // extra_user_bank; the cast needs the application context to be a
		            // ZhangdanApplication.
		            ZhangdanApplication zhangdanApplication = (ZhangdanApplication) context.getApplicationContext();
		            zhangdanApplication.putCacheObject("extra_user_bank", userBankInfo);
	            	
	            	FortuneApi.setFromCode(1);
            		PageRouter.openAccount((Activity)(context), new OpenAccountUi.ActivityResultRequest(intent, Activity.RESULT_OK));
        		}
        	}else if(response.getStatus() == 2){
        		SingleButtonDialog.showConfirmDialog(context, ""+response.getOrderId(), "确定");
        	}
        }else{
        	String url = response.getPayUrl();
        	String message = response.getErrorMessage();
        	showMessageOrDialog(message, context, url);
        }
	}
	
	private static void showMessageOrDialog(String message, Context context, String url){
    	
    	// A null url counts as empty here, so the toast path is taken.
    	if(TextUtils.isEmpty(url)){
    		CommonMethod.showToast(context, message+"");
    	}else{
    		showErrorDialog(message, context, url);
    	}
	}
	
	private static void showErrorDialog(String message, Context context, String url){
    	DoubleButtonDialog dialog = new DoubleButtonDialog(context);
    	dialog.setMessage(message+"");
    	dialog.setLeftButton(new DialogDismissListener(dialog), "确认");
    	dialog.setRightButton(new DialogRepayListener(dialog, context, url), "去看看");
    	dialog.show();
	}

}
