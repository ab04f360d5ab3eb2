/*
 * Carries a fund-flow ApiResponse, possibly null, to EventBus subscribers.
 */
package com.torrizo.app.fortune.flowrecord.model;

public class FlowRecordEvent {
    public ApiResponse result;
}
