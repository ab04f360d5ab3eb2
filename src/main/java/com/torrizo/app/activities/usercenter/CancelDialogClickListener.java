/*
 * Handles the cancel button of a bottom multi-button dialog by recording the click with
 * NBSEventTrace and dismissing the activity's managed dialog 1.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog.OnCancelClickListener;

class CancelDialogClickListener implements OnCancelClickListener {
   final UserCenterActivity activity;

   CancelDialogClickListener(UserCenterActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      this.activity.dismissDialog(1);
   }
}
