/*
 * Checks the stored login and shows the dialog that fits the result. It makes two blocking network
 * calls and hands each dialog to the UI thread through runOnUiThread. It loads the current user,
 * then issues the token check and the bind-option load before looking at either response. A valid
 * token with a binding conflict goes to AccountConflictDialogTask, and a rejected token goes to
 * TokenInvalidDialogTask. Both dialogs lead to LogoutTask.
 */
package com.torrizo.app.activities;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.AccountApi;
import com.torrizo.app.api.UserBindApi;
import com.torrizo.app.data.model.OptionListResponse;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.util.CommonMethod;

class AccountCheckTask implements Runnable
{
    final MainFragmentActivity activity;

    AccountCheckTask(MainFragmentActivity mainFragmentActivity)
    {
        this.activity = mainFragmentActivity;
    }

    @Override
    public void run()
    {
        UserInfo userinfo = ((ZhangdanApplication)this.activity.getApplicationContext()).loadCurrentUser(false);
        // With no stored user there is nothing to check, so no request is made and tokenChecked
        // stays as it was.
        if (userinfo == null)
            return;
        BaseResponse tokenCheckResult = AccountApi.checkLoginToken(userinfo.getUserId(), userinfo.getToken());
        OptionListResponse bindOptionResult = UserBindApi.loadUserBind(userinfo.getUserId(), userinfo.getToken());
        // A null token response leaves tokenChecked and the UI untouched. tokenChecked is set only
        // when a response arrives while the activity is not finishing.
        if (tokenCheckResult != null)
        {
            if (tokenCheckResult.getCode() == 0)
            {
                if (!this.activity.isFinishing())
                {
                    this.activity.tokenChecked = true;
                    if (bindOptionResult != null)
                    {
                        int bindStatus = CommonMethod.getBindStatus(bindOptionResult.getItems(), userinfo.getFrom(), userinfo.getOutId(), userinfo.getUserName(), userinfo.getMobile());
                        // Any non-zero status opens the conflict dialog with that code, for
                        // example 2 for a changed mobile. The return that follows skips the
                        // system-time branch.
                        if (bindStatus != 0)
                        {
                            this.activity.runOnUiThread(new AccountConflictDialogTask(this, bindStatus));
                            return;
                        }
                        else
                        {
                            AppPreferences.isSystemTimeCheckNeeded(this.activity.getApplicationContext());
                        }
                    }
                }
            }
            else if (!this.activity.isFinishing())
            {
                this.activity.tokenChecked = true;
                this.activity.runOnUiThread(new TokenInvalidDialogTask(this));
            }
        }
    }
}
