/*
 * Wraps a TipResult for subscribers. bindResponse copies the code and message, the integer result
 * as count, the tip as detail and the ensign as label, then posts itself on the default EventBus.
 * On a null response it sets only status -1 and a fixed network-error message, so count stays 0
 * and label and detail stay null.
 */
package com.torrizo.app.fortune.event;

import com.torrizo.app.fortune.response.TipResult;

import de.greenrobot.event.EventBus;

public class ResponseEvent {
    private int status = 1;
    private String message;
    private long timestamp;
    private String label;
    private String detail;
    private int count;

    public ResponseEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLabel() {
        return label;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDetail() {
        return detail;
    }

    public int getCount() {
        return count;
    }

    public void bindResponse(TipResult response) {
        if (response == null) {
            status = -1;
            message = "网络不稳定";
        } else {
            status = response.getCode();
            message = response.getMessage();
            count = response.getResult();
            detail = response.getTip();
            label = response.getEnsign();
        }

        EventBus.getDefault().post(this);
    }
}
