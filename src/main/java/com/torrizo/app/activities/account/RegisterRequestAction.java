/*
 * Runs the registration request for an Observable. On subscription it verifies the SMS code for
 * the phone, fetches invitation data and stores it as JSON in preferences, then emits the verify
 * response and completes.
 */
package com.torrizo.app.activities.account;

import com.torrizo.app.activities.account.api.InvitationResult;
import com.torrizo.app.activities.account.api.UserApi;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.prefs.AppPreferences;

/*package*/ class RegisterRequestAction implements rx.Observable.OnSubscribe<BaseResponse> {

    final RegisterActivity activity;
    final String phone;
    final String password;

    /*package*/ RegisterRequestAction(RegisterActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;

    }

    @Override
    public void call(rx.Subscriber<? super BaseResponse> o) {
        fetchRegisterResult(o);
    }

    /**
     * 获取注册信息
     * @param subscriber
     */
    public void fetchRegisterResult(rx.Subscriber<? super BaseResponse> subscriber) {
        // Both calls run one after the other on whatever thread subscribes; the verify result is
        // held until the invitation data is stored.
        BaseResponse v = UserApi.verifySms(phone, password);

        InvitationResult invitationResult = UserApi.fetchInvitation();
        String json = "";
        // A null result or a nonzero code stores an empty string instead of JSON.
        if(invitationResult != null && invitationResult.code == 0) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            json = gson.toJson(invitationResult);
        }
        AppPreferences.setActivityInviteCode(activity, json);

        // The response is emitted as it is, even when null, and RegisterSubscriber reports a null
        // as a network problem.
        subscriber.onNext(v);
        subscriber.onCompleted();
    }
}
