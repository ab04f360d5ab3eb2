/*
 * Stand-in for the repayment plug-in's order (com.yixin.m.pay.plugins, not served), handed to its
 * payment screen as the "YRD_PAYMENT" extra.
 */
package com.yixin.m.pay.plugins.dao;

import java.io.Serializable;

public class PaymentData implements Serializable {

    public final String userId;

    public final String requestId;

    public final String productCode;

    public final String source;

    public final String amount;

    public PaymentData(String userId, String requestId, String productCode, String source, String amount) {
        this.userId = userId;
        this.requestId = requestId;
        this.productCode = productCode;
        this.source = source;
        this.amount = amount;
    }
}
