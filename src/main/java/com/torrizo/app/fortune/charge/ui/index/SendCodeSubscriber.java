/*
 * Takes the reply to the send-code request started by SmsVerifyDialog.sendSmsCode and routes it
 * back to that dialog, hiding its progress indicator on every outcome.
 */
package com.torrizo.app.fortune.charge.ui.index;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.fortune.response.TaskStatusResponse;
import com.torrizo.app.util.CommonMethod;

import rx.Subscriber;

class SendCodeSubscriber extends Subscriber<TaskStatusResponse> {
   final SmsVerifyDialog dialog;
   SendCodeSubscriber(SmsVerifyDialog dialog){
      this.dialog = dialog;
   }

   @Override
   public void onCompleted() {
      this.dialog.dismissProgress();
   }

   @Override
   public void onNext(TaskStatusResponse response) {
      this.dialog.dismissProgress();
      // A null response gets the same toast as a network error.
      if (response == null) {
         CommonMethod.showToastRes(
               ZhangdanApplication.getInstance(),
               R.string.net_error_check);
      } else if (response.isSuccess()) {
         // A successful reply with no result payload leaves the dialog unchanged; only a present
         // result reaches handleSendResult.
         if (response.result != null) {
            this.dialog.handleSendResult(response);
         }
      } else {
         // A rejected send shows the server message and then closes the whole verification dialog.
         CommonMethod.showToast(ZhangdanApplication.getInstance(), response.msg + "");
         this.dialog.dismiss();
      }
   }

   @Override
   public void onError(Throwable e) {
      this.dialog.dismissProgress();
      CommonMethod.showToastRes(
            ZhangdanApplication.getInstance(),
            R.string.net_error_check);
   }
}
