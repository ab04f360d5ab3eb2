/*
 * Gives the network library the current user's id and token through its Credentials interface.
 */
package com.torrizo.app.common.model;

import com.alnevio.android.netkit.data.Credentials;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserInfo;

public class AccountProvider implements Credentials {

    @Override
    public String getUserId() {

        // The user is loaded again on each call, so a change of user is picked up at once. With no
        // user, null is returned.
        UserInfo currentUser = ZhangdanApplication.getInstance().loadCurrentUser(false);
        return currentUser != null ? currentUser.getUserId() : null;
    }

    @Override
    public String getToken() {

        UserInfo currentUser = ZhangdanApplication.getInstance().loadCurrentUser(false);
        return currentUser != null ? currentUser.getToken() : null;
    }

}
