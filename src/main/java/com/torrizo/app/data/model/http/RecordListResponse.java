/*
 * Extends BaseResponse with a list of UserInfo items; it is null until set and is stored as the
 * same reference that was passed in.
 */
package com.torrizo.app.data.model.http;

import com.torrizo.app.data.model.UserInfo;

import java.util.List;

public class RecordListResponse extends BaseResponse {
    private List<UserInfo> items;

    public List<UserInfo> getItems() {
        return items;
    }

    public void setItems(List<UserInfo> items) {
        this.items = items;
    }

}
