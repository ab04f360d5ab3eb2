/*
 * Response wrapper that adds one long timestamp to BaseResponse; it reads 0 until set.
 */
package com.torrizo.app.data.model.http;

public class TimestampResponse extends BaseResponse {
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
