/*
 * Extends BaseResponse with a list of HotNew items that starts as an empty list, so the getter
 * returns null only after null is set.
 */
package com.torrizo.app.data.model.http;

import com.torrizo.app.data.model.HotNew;

import java.util.ArrayList;
import java.util.List;

public class HotNewsResponse extends BaseResponse {
    private List<HotNew> hotNews = new ArrayList<>();

    public void setHotNews(List<HotNew> hotNews) {
        this.hotNews = hotNews;
    }

    public List<HotNew> getHotNews() {
        return hotNews;
    }

}
