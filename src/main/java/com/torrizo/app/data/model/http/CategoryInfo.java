package com.torrizo.app.data.model.http;

public class CategoryInfo {

    private int categoryId;
    private String categoryName;
    private String icon;
    private int id;
    private int parentId;

  public static String iconBaseUrl = com.torrizo.app.api.ApiUrls.baseUrl + "/images/category/";

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
