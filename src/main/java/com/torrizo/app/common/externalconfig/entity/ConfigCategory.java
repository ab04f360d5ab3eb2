package com.torrizo.app.common.externalconfig.entity;

import com.b.a.a.c_2;

import java.util.List;

/**
 * 根据categoryId加载的配置，其下的配置项
 */

public class ConfigCategory {

    /**
     * JSON field "categoryID" is mapped here and used as the storage key in ExternalConfigStore.
     */
    @c_2(a = "categoryID")
    private String categoryId;

    @c_2(a = "configurationItemList")
    private List<ConfigItem> items;

    public String getCategoryId() {
        return categoryId;
    }

    public List<ConfigItem> getItems() {
        return items;
    }

}
