/*
 * Adds paging numbers (page index, page size and total count) and the title, summary, content,
 * link and image data of one page item on top of the base response. Nothing here checks that
 * pageIndex lies within the range implied by pageSize and totalCount.
 */
package com.torrizo.app.data.model;

import com.torrizo.app.data.model.http.BaseResponse;

public class PageInfo extends BaseResponse {
    /**
     * Whether the first page is 0 or 1 is not fixed by this class; it stores whatever index the
     * caller sets.
     */
    private int pageIndex; // 当前页
    private String summary; // 摘要

    private String title;

    private String content;

    private String link;

    private String imageUrl; // 图片URL

    private int pageSize;
    /**
     * A caller with pageSize 20 and totalCount 45 would work out 3 pages (45 / 20 rounded up);
     * that arithmetic is not done here.
     */
    private int totalCount;
    /**
     * imageName is stored apart from imageUrl, and neither is derived from the other.
     */
    private String imageName;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
