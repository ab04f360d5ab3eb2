/*
 * Requests command B000088, version 1.0.0, from the xv3 service through ApiClient, returning the
 * reply parsed as FortuneStatus.
 */
package com.torrizo.app.fortune.api;

import com.torrizo.app.api.ApiUrls;

public class ServiceInfoLoader {
    public static FortuneStatus loadServiceInfo() {
        return new ApiClient<FortuneStatus>().request(ApiUrls.baseUrl + "/service/xv3.htm", "B000088", "1.0.0", null, FortuneStatus.class);
    }
}
