package com.torrizo.app.fortune.event;

/**
 * Creation of a pay order for a top-up: status 0 created, -1 no network. The order number and the
 * pay order id are what the SMS verification of the order needs.
 */
public class PayOrderEvent {
    private int status = 1;
    private String message;
    private long timestamp;
    private String payOrderNo;
    private String payOrderId;

    public PayOrderEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public String getPayOrderId() {
        return payOrderId;
    }
}
