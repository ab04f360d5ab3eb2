package com.torrizo.app.data.model.http;

public class CategoryListInfo extends BaseResponse {

    private String categoryInfos;
    private int totalResult;

    public String getCategoryInfos() {
        return categoryInfos;
    }

    public void setCategoryInfos(String categoryInfos) {
        this.categoryInfos = categoryInfos;
    }

    public int getTotalResult() {
        return totalResult;
    }

    public void setTotalResult(int totalResult) {
        this.totalResult = totalResult;
    }
}
