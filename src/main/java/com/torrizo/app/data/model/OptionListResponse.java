/*
 * Extends BaseResponse with a list of OptionItem entries, stored and returned as the same list
 * reference.
 */
package com.torrizo.app.data.model;

import com.torrizo.app.data.model.http.BaseResponse;

import java.util.List;

public class OptionListResponse extends BaseResponse {

    private List<OptionItem> items;

    public List<OptionItem> getItems() {
        return items;
    }

    public void setItems(List<OptionItem> items) {
        this.items = items;
    }
}
