/*
 * Extends BaseResponse with a list of string tags, held and returned by reference, so changes to
 * the list show through.
 */
package com.torrizo.app.data.model;

import com.torrizo.app.data.model.http.BaseResponse;

import java.util.List;

public class StringListResponse extends BaseResponse {
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
