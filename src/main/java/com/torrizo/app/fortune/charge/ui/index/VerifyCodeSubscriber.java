/*
 * Takes the reply to the confirmation request from SmsVerifyDialog.verifyCode. Successful replies
 * go to handleVerifyResult; failures and errors show a toast.
 */
package com.torrizo.app.fortune.charge.ui.index;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.fortune.response.TaskStatusResponse;
import com.torrizo.app.util.CommonMethod;

import rx.Subscriber;

class VerifyCodeSubscriber extends Subscriber<TaskStatusResponse> {
   final SmsVerifyDialog dialog;
   VerifyCodeSubscriber(SmsVerifyDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Nothing to do: onNext and onError already hide the progress dialog.
    */
   @Override
   public void onCompleted() {

   }

   @Override
   public void onNext(TaskStatusResponse response) {
      this.dialog.dismissProgress();
      if (response == null) {
         CommonMethod.showToastRes(ZhangdanApplication.getInstance(),
               R.string.network_error);
      } else if (response.isSuccess()) {
         this.dialog.handleVerifyResult(response);
      } else {
         // Unlike a failed send, a failed verification keeps the dialog open so the user can enter
         // the code again.
         CommonMethod.showToast(ZhangdanApplication.getInstance(),
               response.msg + "");
      }
   }

   @Override
   public void onError(Throwable e) {
      this.dialog.dismissProgress();
      CommonMethod.showToastRes(ZhangdanApplication.getInstance(),
            R.string.network_error);
   }
}
