/*
 * Ends ChangeUserNameActivity with RESULT_OK, returning the SaveNameTask's newName under
 * "extra_user_name" so the caller receives the saved name, then finishes the activity.
 */
package com.torrizo.app.activities.usercenter;

import android.app.Activity;
import android.content.Intent;

class SetResultRunnable implements Runnable {
   final ChangeUserNameActivity.SaveNameTask owner;

   SetResultRunnable(ChangeUserNameActivity.SaveNameTask owner) {
      this.owner = owner;
   }

   public void run() {
      Intent data = new Intent();
      data.putExtra("extra_user_name", this.owner.newName);
      this.owner.activity.setResult(Activity.RESULT_OK, data);
      this.owner.activity.finish();
   }
}
