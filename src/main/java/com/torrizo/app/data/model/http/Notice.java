/*
 * Extends BaseResponse with a title string and a content string, both null until set and stored
 * without checks.
 */
package com.torrizo.app.data.model.http;

public class Notice extends BaseResponse {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
