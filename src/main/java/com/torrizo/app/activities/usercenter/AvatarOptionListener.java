/*
 * Handles a choice in the avatar picker dialog: it first closes and forgets the dialog, then uses
 * one AvatarPicker kept in the activity's ssoShareHandler to start the photo or gallery flow.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.torrizo.app.image.AvatarPicker;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog.OnMultiButtonClickListener;

class AvatarOptionListener implements OnMultiButtonClickListener {
   final UserCenterActivity activity;

   AvatarOptionListener(UserCenterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onMultiButtonClick(View v, int position) {
      if(this.activity.avatarPickDialog != null && this.activity.avatarPickDialog.isShowing()) {
         this.activity.avatarPickDialog.dismiss();
      }

      this.activity.avatarPickDialog = null;
      // Created on first use and reused for later choices.
      if(this.activity.ssoShareHandler == null) {
         this.activity.ssoShareHandler = new AvatarPicker(this.activity);
      }

      // Position 0 takes a photo and 1 picks from the gallery; any other index only closes the
      // dialog.
      if(position == 0) {
         this.activity.ssoShareHandler.takePhoto();
      } else if(position == 1) {
         this.activity.ssoShareHandler.pickFromGallery();
      }

   }
}
