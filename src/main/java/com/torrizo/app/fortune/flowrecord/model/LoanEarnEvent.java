/*
 * Carries a loan-earnings ApiResponse, possibly null, to EventBus subscribers.
 */
package com.torrizo.app.fortune.flowrecord.model;

public class LoanEarnEvent {
    public ApiResponse result;
}
