/*
 * On click, closes managed dialog 7 and starts loading accounts for the activity's userId and
 * token.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AsyncTaskClickListener implements View.OnClickListener {
   final UserCenterActivity activity;

   AsyncTaskClickListener(UserCenterActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      activity.dismissDialog(7);
      // Built anew on each click because an AsyncTask instance runs only once; the field keeps the
      // latest one.
      activity.accountLoadTask = activity.new LoadAccountsTask(activity.userId, activity.token);
      activity.accountLoadTask.execute(new Void[0]);
   }
}
