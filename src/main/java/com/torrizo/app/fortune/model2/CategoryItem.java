/*
 * Represents one node of a category tree: a name, a code, an optional amount, a list of child
 * nodes of the same type, a selection flag and a numeric limit. The class only stores values;
 * nothing here builds the tree or reads the limit.
 */
package com.torrizo.app.fortune.model2;

import java.util.List;

public class CategoryItem {

    private String name;
    private String code;
    private Double amount;
    private List<CategoryItem> children;
    /**
     * Defaults to 300 until setLimit changes it.
     */
    private int limit = 300;
    private boolean selected = false;

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }



    public List<CategoryItem> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryItem> children) {
        this.children = children;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
