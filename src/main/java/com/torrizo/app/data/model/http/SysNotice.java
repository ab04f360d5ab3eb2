package com.torrizo.app.data.model.http;

public class SysNotice {

    private int actionType;
    private String actionValue;
    private int noticeId;
    private int clickState;

    public int getActionType() {
        return actionType;
    }

    public String getActionValue() {
        return actionValue;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setClickState(int clickState) {
        this.clickState = clickState;
    }
}
