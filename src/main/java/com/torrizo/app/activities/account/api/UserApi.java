/*
 * Static wrappers that create a UserService from the shared RestAdapter and make blocking calls
 * through it. Each call runs synchronously on the caller's thread. Any failure comes back as null
 * rather than an exception.
 */
package com.torrizo.app.activities.account.api;

import com.torrizo.app.data.model.http.BaseResponse;

public class UserApi {
    public static BaseResponse verifySms(String mobile, String code) {
        BaseResponse result = null;
        UserService userService = ApiClient.getRestAdapter().create(UserService.class);
        try {
            result = userService.verifySms(mobile, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static InvitationResult fetchInvitation() {
        InvitationResult result = null;
        UserService userService = ApiClient.getRestAdapter().create(UserService.class);
        try {
            result = userService.invitation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
