package com.torrizo.app.common.externalconfig.entity;

import com.b.a.a.c_2;

/**
 * k-v配置
 */

public class ConfigItem {

    /**
     * Key names in the JSON; parseCategory recognises h5Url, loginUrl, jsUrl and host.
     */
    @c_2(a = "itemKey")
    private String itemKey;

    @c_2(a = "itemValue")
    private String itemValue;


    public String getItemKey() {
        return itemKey;
    }

    public String getItemValue() {
        return itemValue;
    }

}
