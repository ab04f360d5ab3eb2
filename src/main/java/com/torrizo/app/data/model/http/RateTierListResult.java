package com.torrizo.app.data.model.http;

import java.util.List;

/**
 * Exchange rates of one published batch: the batch (title) and its rate tiers.
 */
public class RateTierListResult extends BaseResponse {

    private String title;
    private List<RateTier> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<RateTier> getList() {
        return list;
    }

    public void setList(List<RateTier> list) {
        this.list = list;
    }
}
