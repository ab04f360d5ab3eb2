package com.torrizo.app.common.externalconfig.entity;

import com.b.a.a.c_2;

import java.util.List;

/**
 * 根据parentCategoryId加载的所有配置
 */

public class ConfigRoot {

    /**
     * Top level of the parent-category response; it may be null.
     */
    @c_2(a = "configParentList")
    private List<ConfigParent> configParents;

    public List<ConfigParent> getConfigParents() {
        return configParents;
    }

}
