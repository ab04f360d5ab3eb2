/*
 * Top-level Gson model of the parent-category response. Its list is null when configParentList is
 * absent.
 */
package com.torrizo.app.common.externalconfig.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 根据parentCategoryId加载的所有配置
 */

public class ConfigRoot {

    @SerializedName("configParentList")
    private List<ConfigParent> configParents;

    public List<ConfigParent> getConfigParents() {
        return configParents;
    }

}
