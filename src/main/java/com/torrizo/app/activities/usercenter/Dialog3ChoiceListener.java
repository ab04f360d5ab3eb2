/*
 * Handles the two buttons of bottom dialog 3. Button 0 opens BindMobileActivity without a password
 * requirement. Button 1 opens dialog 30, which UploadUserInfoListener and DismissDialog30Listener
 * close. Other indexes are ignored.
 */
package com.torrizo.app.activities.usercenter;

import android.content.Intent;
import android.view.View;

import com.torrizo.app.activities.account.BindMobileActivity;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class Dialog3ChoiceListener implements BottomMultiButtonDialog.OnMultiButtonClickListener {

    final UserCenterActivity activity;

    Dialog3ChoiceListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMultiButtonClick(View v, int which) {
        if (which == 0) {
            activity.dismissDialog(3);
            Intent intent = new Intent();
            intent.setClass(activity, BindMobileActivity.class);
            intent.putExtra("need_pass_word", false);
            // The result returns to the activity under request code 1101, so any change here must
            // match the code checked there.
            activity.startActivityForResult(intent, 1101);
        } else if (which == 1) {
            activity.dismissDialog(3);
            
            activity.showDialog(30, null);// 与UserCenterActivity.onPrepareDialog()进行交互
        } 
    }
    
}
