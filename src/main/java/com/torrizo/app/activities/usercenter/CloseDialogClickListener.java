/*
 * On click, records the event with NBSEventTrace and dismisses the activity's managed dialog 60,
 * with no other action.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseDialogClickListener implements View.OnClickListener {
   final UserCenterActivity activity;

   CloseDialogClickListener(UserCenterActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      activity.dismissDialog(60);
   }
}
