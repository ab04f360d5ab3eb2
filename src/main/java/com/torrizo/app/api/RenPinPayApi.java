/*
 * Builds command envelopes for a repayment service, sends them through one shared GET endpoint and
 * maps the JSON replies onto existing model classes. The two submit methods build a top-level
 * object with cmd, userId, version and token, plus a nested data object; some data fields are
 * encrypted with RsaCrypto.encryptRsa and the same inline key string. The query methods instead
 * take an envelope string the caller has built. Every request goes through sendRequest, and each
 * reply goes to a parser that copies result fields onto setters whose names differ from the JSON
 * keys. Malformed JSON replies yield null.
 */
package com.torrizo.app.api;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.OrderInfoResponse;
import com.torrizo.app.data.model.http.violation.QueryOrder;
import com.torrizo.app.data.model.http.violation.QueryStatus;
import com.torrizo.app.data.model.http.violation.VehicleDetail;
import com.torrizo.app.data.model.http.violation.ViolationBill;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DataManager;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.RsaCrypto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RenPinPayApi {


    /**
     * Sends command R000007. Only bill_id, taken from the bank info's last bill id, is encrypted;
     * amount, credit_acco and bank_id go as plain strings taken from passwd, code and the bank id.
     * Returns null when either argument is null, or when building or sending throws, since the
     * catch is empty.
     */
    public static OrderInfoResponse submitRepayment(UserInfo userInfo, UserBankInfo userBankInfo, String passwd, String code) {
        OrderInfoResponse result = null;
        if (userBankInfo != null && userInfo != null) {
            JSONObject top = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                top.put("cmd", "R000007");
                top.put("userId", userInfo.getUserId());
                top.put("version", CommonMethod.getAppVersionName(ZhangdanApplication.getInstance()));
                top.put("token", userInfo.getToken());
                // Concatenating with "" turns the numeric bill id into a string before encryption.
                // If encryption throws, control jumps to the empty catch and no request is sent.
                jsonObject.put("bill_id", RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", userBankInfo.getLastBillId() + ""));
                jsonObject.put("amount", passwd);
                jsonObject.put("credit_acco", code);
                jsonObject.put("bank_id", userBankInfo.getBankId() + "");
                top.put("data", jsonObject);
                // sendRepayRequest sends the request and parses the reply. This line is the
                // network call.
                result = sendRepayRequest(top.toString());
            } catch (Exception e) {

            }
        }

        return result;
    }


    /**
     * fillFromJson fills the shared fields, then the top-level cmd and result.tips are copied,
     * with tips going to detailId. A result without tips still gets an empty OrderDetail attached.
     * Any exception returns null, including a result that isn't a JSON object.
     */
    public static OrderInfoResponse sendRepayRequest(String jsonStr) {
        String response = sendRequest(jsonStr);
        // TextUtils.isEmpty is true for both null and "", so neither reaches the JSONObject
        // constructor.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            OrderInfoResponse results = new OrderInfoResponse();
            results.fillFromJson(jsonObject);
            if (jsonObject.has("cmd"))
                results.setCmd(jsonObject.getString("cmd"));
            if (jsonObject.has("result")) {
                JSONObject objResult = jsonObject.getJSONObject("result");
                if (objResult != null) {
                    OrderInfoResponse.OrderDetail result = new OrderInfoResponse.OrderDetail();
                    if (objResult.has("tips"))
                        result.setDetailId(objResult.getString("tips"));
                    results.setDetail(result);
                }
            }
            return results;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * The envelope goes out unchanged as the data parameter, so the caller supplies the whole JSON
     * command, cmd and token included.
     */
    public static QueryStatus queryOrderStatus(String envelope) {
        String jsonString = sendRequest(envelope);
        return parseOrderStatus(jsonString);
    }


    /**
     * Maps the reply onto QueryStatus fields: order_status goes to code2, order_msg to message,
     * and the top-level cmd to token. Returns null on an empty string or malformed JSON.
     */
    private static QueryStatus parseOrderStatus(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                QueryStatus details = new QueryStatus();
                details.fillFromJson(jsonObject);
                if (jsonObject.has("result")) {
                    JSONObject obj = jsonObject.getJSONObject("result");
                    if (obj != null && obj.has("order_status"))
                        details.setCode2(obj.getInt("order_status"));
                    if (obj != null && obj.has("order_msg"))
                        details.setQueryMessage(obj.getString("order_msg"));
                }
                if (jsonObject.has("cmd"))
                    details.setToken(jsonObject.getString("cmd"));
                return details;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else
            return null;
    }


    /**
     * Uses the same parser as submitRepaymentWithLocation, so both return the same VehicleDetail
     * field mapping.
     */
    public static VehicleDetail queryLoopResult(String envelope) {
        String jsonString = sendRequest(envelope);
        return parseLoopResult(jsonString);
    }


    /**
     * Sends command R000003 with repayType "2". It encrypts bill_id, credit_acco, bank_id,
     * trade_pwd, user_name, device_key, voucherAmount and verification_code, while amount goes in
     * plain. Without a location, province, city, lat and lng are sent as empty strings. A null
     * userInfo, or any exception while building or sending, returns null.
     */
    public static VehicleDetail submitRepaymentWithLocation(UserBankInfo userBankInfo, UserInfo userInfo, String repayAmount, String tranPWD, String randomCode, String vfCode, double loanAmount, BDLocation location) {
        VehicleDetail result = null;
        if (userInfo != null) {
            String province = "";
            String city = "";
            String latitude = "";
            String longitude = "";
            if (location != null) {
                province = location.getProvince();
                city = location.getCity();
                // Concatenation turns the doubles into decimal strings, e.g. 31.2 becomes "31.2",
                // so they can be encrypted like the text fields.
                latitude = location.getLatitude() + "";
                longitude = location.getLongitude() + "";
                // An exception here is swallowed, and the request is still built with whatever the
                // four variables hold when it was thrown.
                try {
                    province = RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", province);
                    city = RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", city);
                    latitude = RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", latitude);
                    longitude = RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", longitude);
                } catch (Exception e) {

                }
            }
            JSONObject top = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                top.put("cmd", "R000003");
                top.put("userId", userInfo.getUserId());
                top.put("version", CommonMethod.getAppVersionName(ZhangdanApplication.getInstance()));
                top.put("token", userInfo.getToken());
                jsonObject.put("bill_id", RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", String.valueOf(userBankInfo.getLastBillId())));
                jsonObject.put("amount", repayAmount);
                jsonObject.put("credit_acco", RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", randomCode));
                jsonObject.put("bank_id", RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", userBankInfo.getBankId() + ""));
                jsonObject.put("trade_pwd", RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", tranPWD));
                jsonObject.put("user_name", RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", userBankInfo.getNameOnBill()));
                // The device key is concatenated with "", so a null key is encrypted and sent as
                // the text "null".
                jsonObject.put("device_key", RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", DataManager.getInstance().getDeviceKey() + ""));
                // The double is stringified by concatenation, e.g. 100.0 becomes "100.0", and is
                // sent under the voucherAmount key.
                jsonObject.put("voucherAmount", RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", loanAmount + ""));
                // A null vfCode is replaced by "" so this field never passes null to the
                // encryptor.
                jsonObject.put("verification_code", RsaCrypto.encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", vfCode == null ? "" : vfCode));
                jsonObject.put("province", province);
                jsonObject.put("city", city);
                jsonObject.put("lat", latitude);
                jsonObject.put("lng", longitude);
                jsonObject.put("repayType", "2"); //代还类型
                top.put("data", jsonObject);
                String jsonString = sendRequest(top.toString());
                result = parseLoopResult(jsonString);
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static ViolationBill queryAmountInfo(String envelope) {
        String jsonString = sendRequest(envelope);
        return parseAmountInfo(jsonString);
    }

    public static QueryOrder queryRepayStatus(String envelope) {
        String jsonString = sendRequest(envelope);
        return parseRepayStatus(jsonString);
    }

    /**
     * Issues a GET to the rpdService action URL with the envelope as the data parameter. When the
     * application has a current user, that user's user_id and token are added as separate query
     * parameters; otherwise only data is sent. The raw reply is returned unparsed.
     */
    private static String sendRequest(String envelope) {
        String url = ApiUrls.baseUrl + "/creditcenter/controller/rpdService/action.do?";
        // 构建参数列表
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("data", envelope));
        UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
        if (user != null) {
            nameValuePairs.add(new BasicNameValuePair("user_id", "" + user.getUserId()));
            nameValuePairs.add(new BasicNameValuePair("token", "" + user.getToken()));
        }
        String result = ApiRequest.get(url, nameValuePairs);
        // The concatenation logs a null reply as "null" instead of throwing.
        LogUtil.logDebug("RenPinPayApi", "" + result);
        return result;
    }

    /**
     * Copies result.total to amount and result.url to date, stores the whole result object as JSON
     * text in location, and puts the top-level cmd in carNo. A null reply returns null; an empty
     * or malformed one makes the JSONObject constructor throw, so the catch also returns null.
     */
    private static ViolationBill parseAmountInfo(String jsonStr) {
        if (jsonStr == null)
            return null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            ViolationBill violationBill = new ViolationBill();
            violationBill.fillFromJson(jsonObject);
            if (jsonObject.has("result")) {
                JSONObject obj = jsonObject.getJSONObject("result");
                if (obj != null && obj.has("total"))
                    violationBill.setAmount(obj.getDouble("total"));
                if (obj != null && obj.has("url"))
                    violationBill.setDate(obj.getString("url"));
                if (obj != null)
                    violationBill.setLocation(obj.toString());
            }
            if (jsonObject.has("cmd"))
                violationBill.setCarNo(jsonObject.getString("cmd"));
            return violationBill;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies status to status, url to frameNo, message to ownerName and errorDetailURL to
     * engineNo, keeps the whole result as JSON text in vehicleType, and puts the top-level cmd in
     * orderId.
     */
    private static QueryOrder parseRepayStatus(String jsonStr) {
        if (jsonStr == null)
            return null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            QueryOrder details = new QueryOrder();
            details.fillFromJson(jsonObject);
            if (jsonObject.has("result")) {
                JSONObject obj = jsonObject.getJSONObject("result");
                if (obj != null && obj.has("status"))
                    details.setStatus(obj.getInt("status"));
                if (obj != null && obj.has("url"))
                    details.setFrameNo(obj.getString("url"));
                if (obj != null && obj.has("message"))
                    details.setOwnerName(obj.getString("message"));
                if (obj != null && obj.has("errorDetailURL"))
                    details.setEngineNo(obj.getString("errorDetailURL"));
                if (obj != null)
                    details.setVehicleType(obj.toString());
            }
            if (jsonObject.has("cmd"))
                details.setOrderId(jsonObject.getString("cmd"));
            return details;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies loop_count to pageIndex, order_status to status, order_no to city, order_msg to
     * plateNo and failure_code to pageSize, converts loop_interval into ids, and puts the
     * top-level cmd in brand.
     */
    private static VehicleDetail parseLoopResult(String jsonStr) {
        if (jsonStr == null)
            return null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            VehicleDetail details = new VehicleDetail();
            details.fillFromJson(jsonObject);
            if (jsonObject.has("result")) {
                JSONObject obj = jsonObject.getJSONObject("result");
                if (obj != null && obj.has("loop_count"))
                    details.setPageIndex(obj.getInt("loop_count"));
                if (obj != null && obj.has("order_status"))
                    details.setStatus(obj.getInt("order_status"));
                if (obj != null && obj.has("order_no"))
                    details.setCity(obj.getString("order_no"));
                if (obj != null && obj.has("order_msg"))
                    details.setPlateNo(obj.getString("order_msg"));
                if (obj != null && obj.has("loop_interval")) {
                    JSONArray loopIntervalArray = obj.getJSONArray("loop_interval");
                    // An empty array leaves ids unset rather than storing a zero-length array. For
                    // example, [3, 5, 10] becomes ids {3, 5, 10}, while a non-numeric element
                    // makes getInt throw and the whole parse returns null.
                    if (loopIntervalArray != null && loopIntervalArray.length() > 0) {
                        int[] ids = new int[loopIntervalArray.length()];
                        for (int i = 0; i < loopIntervalArray.length(); i++) {
                            ids[i] = loopIntervalArray.getInt(i);
                        }
                        details.setIds(ids);
                    }
                }
                if (obj != null && obj.has("failure_code"))
                    details.setPageSize(obj.getInt("failure_code"));
                // The whole result object is also kept as JSON text, which preserves keys not
                // mapped above.
                if (obj != null)
                    details.setEngineNo(obj.toString());
            }
            if (jsonObject.has("cmd"))
                details.setBrand(jsonObject.getString("cmd"));
            return details;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


}
