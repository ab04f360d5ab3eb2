/*
 * Gson model of one key-value configuration item. parseCategory matches itemKey against the four
 * URL field names.
 */
package com.torrizo.app.common.externalconfig.entity;

import com.google.gson.annotations.SerializedName;

/**
 * k-v配置
 */

public class ConfigItem {

    @SerializedName("itemKey")
    private String itemKey;

    @SerializedName("itemValue")
    private String itemValue;


    public String getItemKey() {
        return itemKey;
    }

    public String getItemValue() {
        return itemValue;
    }

}
