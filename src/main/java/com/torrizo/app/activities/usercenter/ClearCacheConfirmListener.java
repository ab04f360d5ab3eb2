/*
 * Handles a choice in a bottom multi-button dialog: only index 0 acts, dismissing managed dialog 2
 * and starting a LogoutTask for the activity; other indexes do nothing.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.torrizo.app.activities.setting.LogoutTask;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog.OnMultiButtonClickListener;

class ClearCacheConfirmListener implements OnMultiButtonClickListener {
   final UserCenterActivity activity;

   ClearCacheConfirmListener(UserCenterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onMultiButtonClick(View item, int index) {
      if(index == 0) {
         this.activity.dismissDialog(2);
         (new LogoutTask(this.activity)).execute(new Void[]{null});
      }

   }
}
