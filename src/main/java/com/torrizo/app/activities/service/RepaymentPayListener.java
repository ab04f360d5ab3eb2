/*
 * Receives a JSON string and a master id and stores the id and three JSON fields on the owning
 * RepaymentActivity. When all three fields are present it opens the Yixin payment plugin screen
 * with a PaymentData built from them. If either argument is empty it returns before any state
 * changes.
 */
package com.torrizo.app.activities.service;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.yixin.m.pay.plugins.dao.PaymentData;
import com.yixin.m.pay.plugins.ui.MYRDPaymentPluginsActivity;
import com.torrizo.app.listener.TextPairListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener to handle the event of pay to Yixin
 *
 */
class RepaymentPayListener implements TextPairListener {
    
    final RepaymentActivity activity;

    RepaymentPayListener(RepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String text, String masterId) {
        if (TextUtils.isEmpty(text))
            return;
        if (TextUtils.isEmpty(masterId))
            return;
        // orderId is stored before parsing. It therefore keeps the new id even when the JSON is
        // invalid or the payment screen is not opened.
        activity.orderId = masterId;
        try {
            // JSON key "name" fills requestId, "amount" fills sign and "creditId" fills
            // merchantId. Missing keys leave the field empty.
            JSONObject paramJson = NBSJSONObjectInstrumentation.init(text);
            activity.requestId = paramJson.optString("name");
            activity.sign = paramJson.optString("amount");
            activity.merchantId = paramJson.optString("creditId");
            // The payment screen opens only when all three fields are non-empty.
            if (!TextUtils.isEmpty(activity.requestId) && !TextUtils.isEmpty(activity.sign) && !TextUtils.isEmpty(activity.merchantId)) {
                // PaymentData gets the activity's userId, requestId and sign plus two fixed
                // strings. merchantId only takes part in the check above.
                PaymentData data = new PaymentData(activity.userId, activity.requestId,
                        "51appCard", "51app", activity.sign);
                Intent intent = new Intent(activity, MYRDPaymentPluginsActivity.class);
                intent.putExtra("YRD_PAYMENT", data);
                activity.startActivity(intent);
                Log.d("YIXIN", "name " + activity.requestId + " amount " + activity.sign + " creditid " + activity.merchantId);
            }
        } catch (JSONException e) {
            // A malformed string is only printed. orderId already holds the new id, and requestId,
            // sign and merchantId keep their earlier values.
            e.printStackTrace();
        }
    }

}
