/*
 * Plain holder for the four URL-related values of one configuration category.
 * ExternalConfigResolver.parseCategory fills it from stored items, and applyDefaults fills any
 * field still empty. Each field is null until set.
 */
package com.torrizo.app.common.externalconfig.data;

/**
 * H5可变的url地址
 */
public class ExternalConfigUrls {

    private String h5Url;
    private String host;
    private String loginUrl;
    private String jsUrl;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getJsUrl() {
        return jsUrl;
    }

    public void setJsUrl(String jsUrl) {
        this.jsUrl = jsUrl;
    }

}
