package com.torrizo.app.api;

import com.torrizo.app.data.model.http.CreditCard;
import com.torrizo.app.data.model.http.CreditCardListInfo;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's credit cards and their annual fee data. The cards' JSON keys are the columns
 * CreditCardDao stores them under.
 */
public class UserCardApi {

    public static String getUserCardJson(String userId, String token, String lastModifyTime) {
        List<NameValuePair> params = userParams(userId, token);
        params.add(new BasicNameValuePair("last_modify_time", lastModifyTime == null ? "" : lastModifyTime));
        return ApiRequest.get(ApiUrls.baseUrl + "/service/card/user_cards.ashx?", params);
    }

    /** Null for unparsable JSON. */
    public static CreditCardListInfo parseUserCards(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            CreditCardListInfo info = new CreditCardListInfo();
            info.fillFromJson(obj);
            info.setCards(parseCards(obj.optJSONArray("list")));
            JSONArray deleted = obj.optJSONArray("del_ids");
            long[] ids = new long[deleted == null ? 0 : deleted.length()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = deleted.optLong(i);
            }
            info.setCardIds(ids);
            info.setTotalResults(obj.optInt("total_results"));
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The annual fee data of the cards with the given auto ids (comma separated). */
    public static List<CreditCard> getUserCardExts(String userId, String token, String ids) {
        List<NameValuePair> params = userParams(userId, token);
        params.add(new BasicNameValuePair("ids", ids));
        String result = ApiRequest.get(ApiUrls.baseUrl + "/service/card/user_card_exts.ashx?", params);
        if (result == null) {
            return null;
        }
        try {
            return parseCards(new JSONObject(result).optJSONArray("list"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The annual fee status text of one card; null when the request failed. */
    public static String getCardStatus(String userId, String token, String cardNum, String bankId,
                                       String cardType, String cardLevel, String expiry) {
        List<NameValuePair> params = userParams(userId, token);
        params.add(new BasicNameValuePair("card_num", cardNum));
        params.add(new BasicNameValuePair("bank_id", bankId));
        params.add(new BasicNameValuePair("card_type", cardType));
        params.add(new BasicNameValuePair("card_level", cardLevel));
        params.add(new BasicNameValuePair("expiry", expiry));
        return ApiRequest.get(ApiUrls.baseUrl + "/service/card/annual_fee_status.ashx?", params);
    }

    private static List<CreditCard> parseCards(JSONArray list) throws Exception {
        List<CreditCard> cards = new ArrayList<CreditCard>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            CreditCard card = new CreditCard();
            card.setAutoId(item.optLong("auto_id"));
            card.setUserId(item.optInt("user_id")); // the annual-fee list reads the user's cards of status 0
            card.setStatus(item.optString("status", "0"));
            card.setBankId(item.optInt("bank_id"));
            card.setUbId(item.optString("ub_id"));
            card.setCardNum(item.optString("card_num"));
            card.setNameOnCard(item.optString("name_on_card"));
            card.setCardName(item.optString("annual_date"));
            card.setCardType(item.optString("annual_times"));
            card.setCardLevel(item.optString("annual_amount"));
            card.setCardStatus(item.optString("annual_coins"));
            card.setAnnualFee(item.optString("secret_info"));
            card.setCreditLimit(item.optString("card_type"));
            card.setUpdateTime(item.optLong("annual_fee_auto_id"));
            cards.add(card);
        }
        return cards;
    }

    private static List<NameValuePair> userParams(String userId, String token) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        return params;
    }
}
