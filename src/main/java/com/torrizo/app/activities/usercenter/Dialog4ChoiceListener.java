/*
 * Handles bottom dialog 4. Button 0 closes it and starts the Tencent login. Button 1 closes it and
 * opens dialog 40, which Dialog40ConfirmListener confirms. Other indexes do nothing.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class Dialog4ChoiceListener implements BottomMultiButtonDialog.OnMultiButtonClickListener {

    final UserCenterActivity activity;

    Dialog4ChoiceListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMultiButtonClick(View v, int which) {
        if (which == 0) {
            activity.dismissDialog(4);
            activity.loginTencent();
        } else if (which == 1) {
            activity.dismissDialog(4);
            activity.showDialog(40, null);// 与UserCenterActivity.onPrepareDialog()进行交互
        } 
    }
    
}
