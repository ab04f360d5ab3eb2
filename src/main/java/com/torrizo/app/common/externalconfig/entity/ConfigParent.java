/*
 * Gson model of one parent entry, holding its categories under parentConfigItemList. The list is
 * null when that key is absent.
 */
package com.torrizo.app.common.externalconfig.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 根据parentCategoryId加载的配置，其下的配置项
 */

public class ConfigParent {

    @SerializedName("parentConfigItemList")
    private List<ConfigCategory> parentConfigItems;

    public List<ConfigCategory> getParentConfigItems() {
        return parentConfigItems;
    }

}
