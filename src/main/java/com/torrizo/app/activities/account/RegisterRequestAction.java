package com.torrizo.app.activities.account;

import com.torrizo.app.activities.account.api.InvitationResult;
import com.torrizo.app.activities.account.api.UserApi;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.prefs.AppPreferences;

/*package*/ class RegisterRequestAction implements rx.a_2.a_3{

    final RegisterActivity activity;
    final String phone;
    final String password;

    /*package*/ RegisterRequestAction(RegisterActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;

    }

    @Override
    public void call(Object o) {
        fetchRegisterResult((rx.j<? super BaseResponse>) o);
    }

    /**
     * 获取注册信息
     * @param subscriber
     */
    public void fetchRegisterResult(rx.j<? super BaseResponse> subscriber) {
        BaseResponse v = UserApi.verifySms(phone, password);

        InvitationResult invitationResult = UserApi.fetchInvitation();
        String json = "";
        // When the invitation fetch fails, an empty string is stored, which replaces any earlier
        // value.
        if(invitationResult != null && invitationResult.code == 0) {
            com.b.a.k gson = new com.b.a.k();
            json = gson.a(invitationResult);
        }
        AppPreferences.setActivityInviteCode(activity, json);

        // The result is passed on before completion is signalled.
        subscriber.a(v);
        subscriber.a();
    }
}
