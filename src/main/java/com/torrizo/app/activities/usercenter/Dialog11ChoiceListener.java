/*
 * Handles the two buttons of bottom dialog 11. Button 0 closes it and starts the Weixin login
 * through ShareHelper. Button 1 closes it and opens dialog 110, whose confirm button runs
 * Dialog110ConfirmListener. Any other index does nothing.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.torrizo.app.share.ShareHelper;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class Dialog11ChoiceListener implements BottomMultiButtonDialog.OnMultiButtonClickListener {

    final UserCenterActivity activity;

    Dialog11ChoiceListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMultiButtonClick(View v, int which) {
        if (which == 0) {
            activity.dismissDialog(11);
            
            ShareHelper.loginWeixin(activity.getApplicationContext(), "51zhandan_wx_bundle");
        } else if (which == 1) {
            activity.dismissDialog(11);
            
            activity.showDialog(110, null);// 与UserCenterActivity.onPrepareDialog()进行交互
        } 
    }

}
