/*
 * On click, records the event, dismisses managed dialog 8, then starts a LogoutTask for the
 * activity with a single null argument.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.setting.LogoutTask;

class LogoutClickListener implements View.OnClickListener {
   final UserCenterActivity activity;

   LogoutClickListener(UserCenterActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      activity.dismissDialog(8);
      (new LogoutTask(activity)).execute(new Void[]{null});
   }
}
