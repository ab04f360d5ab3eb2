/*
 * Reports only the code and message of a SimpleResponse and posts itself on the default EventBus
 * after binding; a null response gives status -1 and a fixed network-error message.
 */
package com.torrizo.app.fortune.event;

import com.torrizo.app.fortune.response.SimpleResponse;

import de.greenrobot.event.EventBus;

public class SimpleApiEvent {
    private int status = 1;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void bindResponse(SimpleResponse response) {
        if (response == null) {
            status = -1;
            message = "网络不稳定";
        } else {
            status = response.getCode();
            message = response.getMessage();
        }

        EventBus.getDefault().post(this);
    }
}
