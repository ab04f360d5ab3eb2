package com.torrizo.app.data.model.common;

import java.util.List;

/**
 * One named group of string options. The items list is stored by reference and is null until it is
 * set.
 */
public class OptionGroup {

    private String groupName;
    private List<String> items;

    /**
     * @return the groupName
     * @Description:获取分组名称
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * @param groupItem the groupItem to set
     * @Description:设置分组名称
     */
    public void setGroupName(String groupItem) {
        // The parameter name differs from the field, but the value is stored as the group name.
        this.groupName = groupItem;
    }

    /**
     * @return the items
     * @Description:获取items
     */
    public List<String> getItems() {
        return items;
    }

    /**
     * @param items the items to set
     * @Description:设置items
     */
    public void setItems(List<String> items) {
        this.items = items;
    }


}
