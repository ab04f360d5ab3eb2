/*
 * Bound to one dialog id; when that dialog is dismissed, it calls removeDialog, so the activity
 * drops the cached dialog and the next showDialog creates it again.
 */
package com.torrizo.app.activities.usercenter;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
   final UserCenterActivity activity;
   final int dialogId;

   DialogDismissListener(UserCenterActivity activity, int dialogId) {
      this.activity = activity;
      this.dialogId = dialogId;
   }

   public void onDismiss(DialogInterface dialog) {
      this.activity.removeDialog(this.dialogId);
   }
}
