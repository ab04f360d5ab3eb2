/*
 * Fetches a text for the current user from ScoreApi on a background thread and posts it on the
 * EventBus inside an AdTextHolder, but only when the response has code 0 and a non-empty message;
 * on any other response nothing is posted.
 */
package com.torrizo.app.ubdetail.task;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.ScoreApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.CountResponse;

import de.greenrobot.event.EventBus;

public class AdTextFetchTask extends CommonAsyncTask<Void,Void,Void>{


    private AdTextHolder result;

    public AdTextFetchTask() {
        result = new AdTextHolder();
    }

    @Override
    protected Void doInBackground(Void... params) {
        UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
        CountResponse response = ScoreApi.fetchSignature(userInfo.getUserId(), userInfo.getToken());
        if (response != null && response.getCode() == 0 && !TextUtils.isEmpty(response.getMessage())) {
            result.text = response.getMessage();
            EventBus.getDefault().post(result);
        }
        return null;
    }

    /**
     * The event object; the single instance made in the constructor is filled and posted.
     */
    public static class AdTextHolder{
        public String text;
    }
}
