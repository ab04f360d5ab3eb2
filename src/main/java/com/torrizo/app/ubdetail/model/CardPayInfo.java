/*
 * Carries a timestamp, list position, type and label for a card repayment, and posts this instance
 * on the default EventBus.
 */
package com.torrizo.app.ubdetail.model;

import de.greenrobot.event.EventBus;

/**
 * 卡片还款信息
 */
public class CardPayInfo {
    private long timestamp;
    /**
     * Holds -1 until setPosition is called; timestamp has only a setter here.
     */
    private int position = -1;
    private int type;
    private String label;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }

}
