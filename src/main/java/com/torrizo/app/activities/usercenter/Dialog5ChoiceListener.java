/*
 * Handles bottom dialog 5. Button 0 closes it and starts the Sina login. Button 1 closes it and
 * opens dialog 50, which Dialog50ConfirmListener confirms. Other indexes do nothing.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class Dialog5ChoiceListener implements BottomMultiButtonDialog.OnMultiButtonClickListener {

    final UserCenterActivity activity;

    Dialog5ChoiceListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMultiButtonClick(View v, int which) {
        if (which == 0) {
            activity.dismissDialog(5);
            activity.loginSina();
        } else if (which == 1) {
            activity.dismissDialog(5);
            activity.showDialog(50, null);// 与UserCenterActivity.onPrepareDialog()进行交互
        } 
    }
    
}
