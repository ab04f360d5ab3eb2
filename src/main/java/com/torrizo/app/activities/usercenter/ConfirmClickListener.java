/*
 * On click, dismisses managed dialog 60, then runs an UpdateAccountTask created with code 60 and
 * given only the activity's userId and token.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmClickListener implements View.OnClickListener {
   final UserCenterActivity activity;

   ConfirmClickListener(UserCenterActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      activity.dismissDialog(60);
      activity.new UpdateAccountTask(60).execute(new String[]{activity.userId, activity.token});
   }
}
