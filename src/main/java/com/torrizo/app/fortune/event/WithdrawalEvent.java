/*
 * Reads a WithdrawRequest into status, message, extra text and withdraw settings, then posts
 * itself on the default EventBus. The response code arrives as a string; a non-numeric code is
 * ignored and status stays 1.
 */
package com.torrizo.app.fortune.event;

import com.torrizo.app.fortune.withdrawal.model.WithdrawRequest;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WithdrawalEvent {
    private int status = 1;
    private String message;
    private long timestamp;
    private String extra;
    private int index;
    private int total;
    private List<WithdrawRequest.WithdrawSetting.WithdrawOption> options;
    private String label;

    public WithdrawalEvent(long timestamp) {
        this.timestamp = timestamp;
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

    public String getExtra() {
        return extra;
    }

    public void bindResponse(WithdrawRequest response) {
        if (response == null) {
            status = -1;
            message = "网络不稳定";
        } else {
            try {
                this.status = Integer.parseInt(response.code);
            } catch (Exception e) {
            }
            message = response.message;
            extra = response.extra;
            if (response != null && response.getSetting() != null) {
                options = response.getSetting().getOptions();
                // total, index and label are set in that order. A parse failure, or an index
                // outside the options list, stops at that step: earlier values are kept and later
                // ones stay at their defaults. For index 2 the label comes from the third option.
                try {
                    total = Integer.parseInt(response.getSetting().getTotal());
                    index = Integer.parseInt(response.getSetting().getIndex());
                    label = options.get(index).getLabel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        EventBus.getDefault().post(this);
    }
}
