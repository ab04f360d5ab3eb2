package com.torrizo.app.data.model.http;

import java.util.List;

public class CategoryListInfo extends BaseResponse {

    private List<CategoryInfo> categoryInfos;
    private int totalResult;

    public List<CategoryInfo> getCategoryInfos() {
        return categoryInfos;
    }

    public void setCategoryInfos(List<CategoryInfo> categoryInfos) {
        this.categoryInfos = categoryInfos;
    }

    public int getTotalResult() {
        return totalResult;
    }

    public void setTotalResult(int totalResult) {
        this.totalResult = totalResult;
    }
}
