/*
 * Two static queries for the fortune home page. getHomeData sends command B000003 through
 * RenPinQuery and returns the parsed FortuneStatusResponse. getRemoteConfig sends command B000077
 * to the xv3.htm service through ApiClient for the popup list.
 */
package com.torrizo.app.fortune.homepage.model;

import com.alnevio.android.netkit.data.model.CommonParams;
import com.alnevio.android.netkit.data.client.RenPinQuery;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.ApiClient;

/**
 * HomeDataSource.java
 * 
 * @ClassName HomeDataSource
 * @Description Queries the home data and the remote popup config.
 */
public class HomeDataSource {

    public static FortuneStatusResponse getHomeData() {
        CommonParams req = new CommonParams();
        req.cmd = "B000003";
        req.version = "1.0.0";

        // With no loaded user the request still goes out, with userId and token left null.
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        if (null != user) {
            req.userId = user.getUserId();
            req.token = user.getToken();
        }

        RenPinQuery<FortuneStatusResponse> client = new RenPinQuery<FortuneStatusResponse>();
        FortuneStatusResponse response = client.query(req, FortuneStatusResponse.class);

        return response;
    }

    public static HomeDataResponse getRemoteConfig() {
        ApiClient<HomeDataResponse> processor = new ApiClient<HomeDataResponse>();
        // Returns whatever ApiClient.request gives, parsed as HomeDataResponse; PopupLoader checks
        // it for null and for success.
        return processor.request(ApiUrls.baseUrl + "/api/service/xv3.htm",
                "B000077",
                "1.0.0",
                null,
                HomeDataResponse.class);

    }
}
