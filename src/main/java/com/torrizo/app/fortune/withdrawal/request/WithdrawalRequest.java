/*
 * Builds and sends one withdrawal request through ApiClient for the currently loaded user and
 * returns the parsed response. The URL gets the current from-code appended, a non-empty token
 * travels in the "ensign" header, and the body carries amount, way, a millisecond timestamp and a
 * signature computed from that timestamp, the user id and the amount. Null is returned when there
 * is no user or no user id.
 */
package com.torrizo.app.fortune.withdrawal.request;

import android.text.TextUtils;

import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.SignatureUtil;
import com.torrizo.app.fortune.api.ApiClient;
import com.torrizo.app.fortune.api.FortuneApi;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalRequest {

    public static WithdrawalResponse requestWithdraw(String amount, String token, int way){
        final UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
        WithdrawalResponse withdrawalResponse = null;
        // The user id feeds the signature, so without it no request is sent and the method returns
        // null.
        if(userInfo !=null && !TextUtils.isEmpty(userInfo.getUserId())){
            final String userId = userInfo.getUserId();
            String url = ApiUrls.baseUrl + "/service/xv3.htm";
            url = FortuneApi.appendFromCode(url, FortuneApi.getFromCode());
            Map<String, Object> header = new HashMap<String, Object>();
            if (!TextUtils.isEmpty(token)) {
                header.put("ensign", token);
            }
            WithdrawalParams data = new WithdrawalParams();
            data.way = way;
            data.amount = amount;
            // The same timestamp string goes into both the signature and the body, so both must
            // use this one variable.
            final String timeInterval = System.currentTimeMillis()+"";
            final String sign = SignatureUtil.buildSignature(timeInterval, userId, amount);
            data.timeInterval = timeInterval;
            data.sign = sign;
            ApiClient client = new ApiClient();
            withdrawalResponse = (WithdrawalResponse) client.request(url, "B000151", "1.0.0", data, WithdrawalResponse.class, header);
        }
        return withdrawalResponse;
    }

}
