package com.torrizo.app.calllog.model;

/**
 * The outcome of a call-log upload, posted on the EventBus: resultCode 0 uploaded, 1 failed,
 * 2 no calls to upload; errorCode is the server's code (or -1 without a reply).
 */
public class CallLogResponse {
    public int resultCode;
    public String callbackId;
    private int errorCode;

    public CallLogResponse(int resultCode, int errorCode, String callbackId) {
        this.resultCode = resultCode;
        this.errorCode = errorCode;
        this.callbackId = callbackId;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
