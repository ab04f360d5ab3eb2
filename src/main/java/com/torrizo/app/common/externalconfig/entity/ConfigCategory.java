/*
 * Gson model of one configuration category: its id under the JSON key categoryID, and its
 * key-value items. Gson writes it back with the same keys when it is stored.
 */
package com.torrizo.app.common.externalconfig.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 根据categoryId加载的配置，其下的配置项
 */

public class ConfigCategory {

    @SerializedName("categoryID")
    private String categoryId;

    @SerializedName("configurationItemList")
    private List<ConfigItem> items;

    public String getCategoryId() {
        return categoryId;
    }

    public List<ConfigItem> getItems() {
        return items;
    }

}
