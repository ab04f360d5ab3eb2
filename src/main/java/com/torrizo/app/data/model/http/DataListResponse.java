/*
 * Response wrapper that adds a list of UserMoneySetting items to BaseResponse. The list starts
 * empty, and setItems replaces it, a null list included.
 */
package com.torrizo.app.data.model.http;

import com.torrizo.app.data.model.UserMoneySetting;

import java.util.ArrayList;
import java.util.List;

public class DataListResponse extends BaseResponse {
    private List<UserMoneySetting> items = new ArrayList<UserMoneySetting>();

    public List<UserMoneySetting> getItems() {
        return items;
    }

    public void setItems(List<UserMoneySetting> items) {
        this.items = items;
    }

}
