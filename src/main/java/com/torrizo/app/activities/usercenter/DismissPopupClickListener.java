/*
 * Cancel handler for the avatar picker dialog: records the click, dismisses the dialog if it is
 * still showing, and clears avatarPickDialog, the same first steps AvatarOptionListener takes.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog.OnCancelClickListener;

class DismissPopupClickListener implements OnCancelClickListener {
   final UserCenterActivity activity;

   DismissPopupClickListener(UserCenterActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      if(activity.avatarPickDialog != null && activity.avatarPickDialog.isShowing()) {
         activity.avatarPickDialog.dismiss();
      }

      activity.avatarPickDialog = null;
   }
}
