/*
 * Turns a JSON order string sent from the web page into a SubmitOrder and starts
 * MerchantClientPayActivity with it under the extra "submitOrder". Each known key is copied only
 * when present, so an absent key leaves that setter uncalled. A parse failure is printed and no
 * screen opens.
 */
package com.torrizo.app.activities.service;

import android.content.Intent;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.activities.service.merchant.MerchantClientPayActivity;
import com.torrizo.app.activities.service.merchant.object.SubmitOrder;
import com.torrizo.app.jsbridge.WebJsBridge.PayYilianListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener of a merchant order
 *
 */
class RepaymentOrderCallback implements PayYilianListener {

    /**
     * Used both as the Context for the Intent and to start the pay screen.
     */
    final RepaymentActivity activity;
    
    RepaymentOrderCallback(RepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayYilian(String text) {
        JSONObject paramJson;
        try {
            // Any JSONException, whether from a malformed string or from a getString call, skips
            // every later step, including starting the pay activity.
            paramJson = NBSJSONObjectInstrumentation.init(text);
            SubmitOrder o = new SubmitOrder();
            if (paramJson.has("application"))
                o.setApplication(paramJson.getString("application"));
            if (paramJson.has("merchantName"))
                o.setMerchantName(paramJson.getString("merchantName"));
            if (paramJson.has("merchantId"))
                o.setMerchantId(paramJson.getString("merchantId"));
            if (paramJson.has("merchantOrderTime"))
                o.setMerchantOrderTime(paramJson.getString("merchantOrderTime"));
            if (paramJson.has("transTimeout"))
                o.setTransTimeout(paramJson.getString("transTimeout"));
            if (paramJson.has("merchantOrderAmt"))
                o.setMerchantOrderAmt(paramJson.getString("merchantOrderAmt"));
            if (paramJson.has("merchantOrderId"))
                o.setMerchantOrderId(paramJson.getString("merchantOrderId"));
            if (paramJson.has("merchantOrderDesc"))
                o.setMerchantOrderDesc(paramJson.getString("merchantOrderDesc"));
            if (paramJson.has("connectType")) {
            }
            if (paramJson.has("merchantOrderDesc"))
                o.setMerchantOrderDesc(paramJson.getString("merchantOrderDesc"));
            if (paramJson.has("sign"))
                o.setSign(paramJson.getString("sign"));
            if (paramJson.has("merchantPublicCert"))
                o.setMerchantPublicCert(paramJson.getString("merchantPublicCert"));
            if (paramJson.has("backEndUrl"))
                o.setBackEndUrl(paramJson.getString("backEndUrl"));
            if (paramJson.has("version"))
                o.setVersion(paramJson.getString("version"));

            // The order travels as an Intent extra, so SubmitOrder has to be a type that putExtra
            // accepts (Parcelable or Serializable).
            Intent intent = new Intent(activity, MerchantClientPayActivity.class);
            intent.putExtra("submitOrder", o);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
