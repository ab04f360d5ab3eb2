/*
 * Confirms dialog 30. It closes the dialog, reads the current user and starts UnbindMobileTask
 * with that user's id, token and mobile number in that order.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.data.model.UserInfo;

class UploadUserInfoListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UploadUserInfoListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        
        activity.dismissDialog(30);

        UserInfo mUserInfo =  activity.getCurrentUser();
        activity.new UnbindMobileTask().execute(new String[]{mUserInfo.getUserId(), mUserInfo.getToken(), mUserInfo.getMobile()});
    }
    
}
