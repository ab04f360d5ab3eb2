/*
 * Routes a choice in managed dialog 6: index 0 closes it and opens dialog 10, index 1 closes it
 * and opens dialog 60 with a null Bundle, and other indexes are ignored.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.torrizo.app.widget.dialog.BottomMultiButtonDialog.OnMultiButtonClickListener;

class UserCenterDialogItemListener implements OnMultiButtonClickListener {
   final UserCenterActivity activity;

   UserCenterDialogItemListener(UserCenterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onMultiButtonClick(View item, int index) {
      if(index == 0) {
         activity.dismissDialog(6);
         activity.showDialog(10);
      } else if(index == 1) {
         activity.dismissDialog(6);
         activity.showDialog(60, null);
      }

   }
}
