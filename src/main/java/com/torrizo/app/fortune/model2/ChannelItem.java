/*
 * Holds the display data for one channel entry: a link, a name, a priority, a description, an
 * icon, a note and a level. channelName and priority are public fields with no accessors, while
 * the rest go through getters and setters.
 */
package com.torrizo.app.fortune.model2;

public class ChannelItem {

    private String url;
    // 名称
    public String channelName;

    // 优先级
    public int priority = 1;

    // 描述
    private String description;

    // 图标
    private String icon;

    // 标签
    private String note;

    // 级别
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
