/*
 * Fetches per-bank repayment support data with a GET request and turns each entry of the reply's
 * list array into a FuyouConfig. getBankRepaySupportList builds the URL, adds token and user_id,
 * and parses the reply only if it is non-null. parseBankRepaySupportList copies each known key
 * found in an entry into the FuyouConfig setter paired with it. It uses getInt for numeric keys
 * and getString for names, tips and times.
 */
package com.torrizo.app.api;

import android.content.Context;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.fuyou.FuyouConfig;
import com.torrizo.app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankRepaySupportApi {

    public static List<FuyouConfig> getBankRepaySupportList(Context context, String accountId, String token) {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("token", token));
        paramsList.add(new BasicNameValuePair("user_id", accountId));
        // The path ends with ? like the other endpoints' URLs. The parameters are handed to
        // ApiRequest.get separately.
        String urlBankRepaySupportList = new StringBuffer(ApiUrls.baseUrl)
                .append("/creditcenter/controller/bankPropertyService/getBankPropertyJson.do").append("?").toString();

        String json = ApiRequest.get(urlBankRepaySupportList, paramsList);
        List<FuyouConfig> fuyouConfigs = null;
        if (json != null) {
            Log.d("BankRepaySupportListApi", "" + json);
            fuyouConfigs = parseBankRepaySupportList(json);
        }

        return fuyouConfigs;
    }

    private static List<FuyouConfig> parseBankRepaySupportList(String json) {
        // Stays null when list is absent or when init throws before the list is reached.
        List<FuyouConfig> fuyouConfigs = null;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
            // Only a present list key creates the result list. A reply without it gives null,
            // while a present but empty array gives an empty list.
            if (jsonObject.has("list")) {
                fuyouConfigs = new ArrayList<FuyouConfig>();

                JSONArray array = jsonObject.getJSONArray("list");
                // With zero entries the loop is skipped and the empty list is returned.
                if (array != null && array.length() > 0) {
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject subJsonObject = array.getJSONObject(i);
                        // Each entry gets a fresh FuyouConfig. A key missing from the entry leaves
                        // its setter uncalled, so that field keeps the value the FuyouConfig
                        // constructor gives it.
                        FuyouConfig fuyouConfig = new FuyouConfig();
                        // Keys and setters are paired one to one. getInt throws on a value that is
                        // not numeric, which ends parsing of the whole array.
                        if (subJsonObject.has("BankID")) {
                            fuyouConfig.setBankLimit(subJsonObject.getInt("BankID"));
                        }
                        if (subJsonObject.has("BankName")) {
                            fuyouConfig.setWebUrl(subJsonObject.getString("BankName"));
                        }
                        if (subJsonObject.has("State")) {
                            fuyouConfig.setCashLimit(subJsonObject.getInt("State"));
                        }
                        if (subJsonObject.has("IsOnlineBank")) {
                            fuyouConfig.setMaxAmount(subJsonObject.getInt("IsOnlineBank"));
                        }
                        if (subJsonObject.has("IsMail")) {
                            fuyouConfig.setTermDays(subJsonObject.getInt("IsMail"));
                        }
                        if (subJsonObject.has("IsAlipayCredit")) {
                            fuyouConfig.setFeeRate(subJsonObject.getInt("IsAlipayCredit"));
                        }
                        if (subJsonObject.has("IsFuyouCredit")) {
                            fuyouConfig.setInterestRate(subJsonObject.getInt("IsFuyouCredit"));
                        }
                        if (subJsonObject.has("IsSelfCredit")) {
                            fuyouConfig.setGraceDays(subJsonObject.getInt("IsSelfCredit"));
                        }
                        if (subJsonObject.has("IsWechatCredit")) {
                            fuyouConfig.setChannelCode(subJsonObject.getInt("IsWechatCredit"));
                        }
                        if (subJsonObject.has("Is51PaidCredit")) {
                            fuyouConfig.setSortOrder(subJsonObject.getInt("Is51PaidCredit"));
                        }
                        if (subJsonObject.has("IsFuyouDebit")) {
                            fuyouConfig.setPenaltyRate(subJsonObject.getInt("IsFuyouDebit"));
                        }
                        if (subJsonObject.has("FuyouCreditTip")) {
                            fuyouConfig.setTitleName(subJsonObject.getString("FuyouCreditTip"));
                        }
                        if (subJsonObject.has("CreateTime")) {
                            fuyouConfig.setIconUrl(subJsonObject.getString("CreateTime"));
                        }
                        if (subJsonObject.has("LastModifyTime")) {
                            fuyouConfig.setHelpUrl(subJsonObject.getString("LastModifyTime"));
                        }
                        if (subJsonObject.has("IsrenpinbaoCredit")) {
                            fuyouConfig.setMinAmount(subJsonObject.getInt("IsrenpinbaoCredit"));
                        }
                        if (subJsonObject.has("IsRenPinBaoOpenAccountType1Debit")) {
                            fuyouConfig.setShowFlag(subJsonObject.getInt("IsRenPinBaoOpenAccountType1Debit"));
                        }
                        if (subJsonObject.has("IsBillInstallment")) {
                            fuyouConfig.setEnabled(subJsonObject.getInt("IsBillInstallment"));
                        }
                        if (subJsonObject.has("IsRenPinBaoOpenAccountType2Debit")) {
                            fuyouConfig.setLoginRequired(subJsonObject.getInt("IsRenPinBaoOpenAccountType2Debit"));
                        }
                        if (subJsonObject.has("IsFuyouCreditForRenPinBao")) {
                            fuyouConfig.setPageType(subJsonObject.getInt("IsFuyouCreditForRenPinBao"));
                        }
                        // The config is added only after all of its keys are read, so an entry
                        // that throws is never added.
                        fuyouConfigs.add(fuyouConfig);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException ends parsing. Configs already added stay in the returned list, and
            // the one being built is lost.
            e.printStackTrace();
        }

        return fuyouConfigs;
    }

}
