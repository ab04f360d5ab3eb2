package com.torrizo.app.api;

import com.torrizo.app.data.model.http.CheckBankCardResult;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the bank and card type of a card number: bank id and name, card type (1 credit, 2
 * debit), whether the service supports the card (0 supported) and whether it may be used.
 */
public class CheckBankCardApi {

    public static CheckBankCardResult checkBankCard(String cardNumber) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("card_no", cardNumber));
        String result = ApiRequest.get(ApiUrls.baseUrl + "/service/card/check_bank_card.ashx?", params);
        if (result == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result);
            CheckBankCardResult response = new CheckBankCardResult();
            response.fillFromJson(json);
            response.setBankId(json.optInt("bank_id"));
            response.setBankName(json.optString("bank_name"));
            response.setCardTypeInt(json.optInt("card_type"));
            response.setSupport(json.optInt("support"));
            response.setRight(json.optInt("right"));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
