package com.torrizo.app.api;

import com.torrizo.app.data.model.http.AlipayOrder;
import com.torrizo.app.data.model.http.AlipayOrderCreate;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the Alipay repayment order for a bill: the reply's trade order carries the trade number
 * the Alipay payment is made under.
 */
public class AlipayReturnApi {

    /** Null when the request or its parsing failed. */
    public static AlipayOrderCreate alipayReturn(String billId, String bankId, String nameOnCard, String cardNo,
                                                 String amount, String token, String userId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("bill_id", billId));
        params.add(new BasicNameValuePair("bank_id", bankId));
        params.add(new BasicNameValuePair("name_on_card", nameOnCard));
        params.add(new BasicNameValuePair("card_no", cardNo));
        params.add(new BasicNameValuePair("amount", amount));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("user_id", userId));
        String result = ApiRequest.post(ApiUrls.baseUrl + "/service/repay/alipay_return.ashx", params);
        if (result == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(result);
            AlipayOrderCreate create = new AlipayOrderCreate();
            create.setCode(obj.optInt("code", -1));
            create.setMsg(obj.optString("msg"));
            create.setTime(obj.optString("time"));
            JSONObject order = obj.optJSONObject("trade_order");
            if (order != null) {
                AlipayOrder trade = new AlipayOrder();
                trade.setBankId(order.optInt("bank_id"));
                trade.setUserId(order.optString("user_id"));
                trade.setUserName(order.optString("user_name"));
                trade.setTradeNo(order.optString("trade_no"));
                trade.setCardNo(order.optString("card_no"));
                trade.setBillId(order.optLong("bill_id"));
                trade.setBankMark(order.optString("bank_mark"));
                trade.setAmount(order.optString("amount"));
                trade.setAliStatus(order.optInt("ali_status"));
                trade.setAliTradeId(order.optString("ali_trade_id"));
                trade.setLastModifyTime(order.optString("last_modify_time"));
                trade.setCreateTime(order.optString("create_time"));
                trade.setStatus(order.optInt("status"));
                create.setTradeOrder(trade);
            }
            return create;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
