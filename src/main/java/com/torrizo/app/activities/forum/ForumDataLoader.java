/*
 * Background thread that fetches the money tree and page service configurations for the logged-in
 * user and stores them on the forum activity for ForumWebViewClient.
 */
package com.torrizo.app.activities.forum;

import com.torrizo.app.api.config.PageConfigApi;

class ForumDataLoader extends Thread{
    final ForumActivity activity;
    ForumDataLoader(ForumActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // Without a logged-in user, nothing is fetched and both configurations stay null.
        if(activity.userInfo != null) {
            // Both requests run one after the other on this thread. The last argument is passed as
            // an empty string.
            activity.moneyConfig = PageConfigApi.fetchMoneyTree(activity.userInfo.getUserId(), activity.userInfo.getToken(), "");
            activity.serviceConfig = PageConfigApi.fetchPageConfig(activity.userInfo.getUserId(), activity.userInfo.getToken(), "");
        }
    }
}
