package com.torrizo.app.fortune.api;

public class ServiceInfoLoader {
    /**
     * Fetches the service info using command B000088 on the xv3 endpoint.
     */
    public static FortuneStatus loadServiceInfo() {
        return new ApiClient<FortuneStatus>().request("https://api.fortune.example/service/xv3.htm", "B000088", "1.0.0", null, FortuneStatus.class);
    }
}
