/*
 * Holds task tips for one page of results in public fields. The class has no bind method and never
 * posts itself, so the code that creates it fills the fields directly. status starts at 1, and
 * every other field keeps its Java default until it is assigned.
 */
package com.torrizo.app.fortune.event;

import com.torrizo.app.fortune.response.TaskStatusResponse;

import java.util.List;

public class InfoEvent {
    public long timestamp;
    public int status = 1;
    public String title;
    public int total;
    public int pageNumber;
    public String subtitle;
    public List<TaskStatusResponse.TaskTip> items;

    public InfoEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTotal() {
        return total;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<TaskStatusResponse.TaskTip> getItems() {
        return items;
    }

}
