/*
 * Stand-in for the repayment plug-in's payment screen (com.yixin.m.pay.plugins, not served): no payment
 * service is reached, so it answers unpaid (cancelled) and closes.
 */
package com.yixin.m.pay.plugins.ui;

import android.app.Activity;
import android.os.Bundle;

public class MYRDPaymentPluginsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
