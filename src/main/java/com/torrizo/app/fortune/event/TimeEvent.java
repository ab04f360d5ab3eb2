/*
 * Binds a StatusResponse and posts itself on the default EventBus, exposing the result's status as
 * code and the response's time string parsed to a long.
 */
package com.torrizo.app.fortune.event;

import com.torrizo.app.fortune.response.StatusResponse;

import de.greenrobot.event.EventBus;

public class TimeEvent {
    private long timestamp;
    private int status = 1;
    private String message;
    private long parsedValue;
    private int code;

    public TimeEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getParsedValue() {
        return parsedValue;
    }

    public int getCode() {
        return code;
    }

    public void bindResponse(StatusResponse response) {
        if (response == null) {
            status = -1;
            message = "网络不稳定";
        } else {
            status = response.getCode();
            message = response.getMessage();
            if (response.getResult() != null) {
                code = response.getResult().getStatus();
            }
            // A null or non-numeric time string is caught here and leaves parsedValue at 0, so the
            // event is still posted.
            try {
                parsedValue = Long.parseLong(response.getTime());
            } catch (Exception e) {

            }
        }

        EventBus.getDefault().post(this);
    }

}
