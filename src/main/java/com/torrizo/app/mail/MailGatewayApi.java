/*
 * Client for the mail gateway's account, collection-state, mail-status, bill and URL-response
 * endpoints. Each public method builds query parameters or a JSON body that carries the user id
 * and token, sends it through ApiRequest, logs the raw response and passes it to a private parser
 * that maps JSON keys onto a result model. The account result holds the sid, app_email_key and
 * status_time values that the status, bill and URL-response requests take as inputs. Most parsers
 * return null on any parse failure; the collection-state parser can return a partly filled object.
 */
package com.torrizo.app.mail;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.google.gson.Gson;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.email.MailAccountResult;
import com.torrizo.app.data.model.email.MailBase;
import com.torrizo.app.data.model.email.MailBillResult;
import com.torrizo.app.data.model.email.MailParseStatusResult;
import com.torrizo.app.data.model.email.MailStatusResult;
import com.torrizo.app.data.model.http.MailBillInfo;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.location.BaiduLocationManager;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.TripleDesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络访问类
 * 设置邮箱登录信息、获取账单归集状态、获取邮件状态（账单）
 */
public class MailGatewayApi {
    public static final String TAG = MailGatewayApi.class.getSimpleName();

    /**
     * 绑定邮箱
     *
     * @param token       用户令牌
     * @param userId      用户id
     * @param userAccount 邮箱地址
     * @param userPass    邮箱密码
     * @param specialPass 特殊密码
     * @param verifyCode  验证码
     * @param phoneCode
     * @param uuid
     * @param addFlag     为 true 时附加 versionflag
     * @return 邮箱信息，无响应时为 null
     */
    public static MailAccountResult setMailAccount(String token, String userId, String userAccount, String userPass, String specialPass, String verifyCode, String phoneCode, String uuid,
                                                  boolean addFlag) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Credentials are Triple-DES encrypted and marked with entype "1". A blank value
        // (CommonMethod.isBlank) is sent as "" rather than encrypted. The remaining values are
        // added unchanged, even when null.
        params.add(new BasicNameValuePair("entype", "1"));
        params.add(new BasicNameValuePair("mail_account", CommonMethod.isBlank(userAccount) ? "" : TripleDesCipher.encrypt(userAccount)));
        params.add(new BasicNameValuePair("mail_pass", CommonMethod.isBlank(userPass) ? "" : TripleDesCipher.encrypt(userPass)));
        params.add(new BasicNameValuePair("special_pass", CommonMethod.isBlank(specialPass) ? "" : TripleDesCipher.encrypt(specialPass)));
        params.add(new BasicNameValuePair("verify_code", verifyCode));
        params.add(new BasicNameValuePair("phone_code", phoneCode));
        params.add(new BasicNameValuePair("uuid", uuid));
        params.add(new BasicNameValuePair("platform", "android"));
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));

        // versionflag "2" is added only when addFlag is true; otherwise the key is absent.
        if (addFlag) {
            params.add(new BasicNameValuePair("versionflag", "2"));
        }

        //定位信息
        appendLocation(params);

        // Despite its name, url holds the response body returned by ApiRequest.get, which is then
        // parsed as JSON; it is logged as "null" when absent.
        String url = ApiRequest.get(ApiUrls.baseUrl + "/mailgateway/api/v1/setMailAccount.do?", params);
        LogUtil.logDebug(TAG, url == null ? "null" : (url));
        return parseMailAccountResult(url);
    }

    /**
     * 请求带上城市和定位信息
     *
     * @param paramList
     */
    private static void appendLocation(List<NameValuePair> paramList) {
        // Nothing is added when the location manager has not been created or has no last fix.
        BDLocation bdLocation = null;
        if (BaiduLocationManager.getExistingInstance() != null) {
            bdLocation = BaiduLocationManager.getExistingInstance().getLastLocation();

            if (bdLocation != null) {
                double longitude = bdLocation.getLongitude();
                double latitude = bdLocation.getLatitude();

                // lat and lng are sent only as a pair and only when both are non-zero, so a fix at
                // 0.0 on either axis drops both. City and province are checked on their own, so
                // either can still be sent without coordinates.
                if (0.0 != longitude && 0.0 != latitude) {
                    paramList.add(new BasicNameValuePair("lat", latitude + ""));
                    paramList.add(new BasicNameValuePair("lng", longitude + ""));
                }

                String city = bdLocation.getCity();
                if (!TextUtils.isEmpty(city)) {
                    paramList.add(new BasicNameValuePair("city", city));
                }

                String province = bdLocation.getProvince();
                if (!TextUtils.isEmpty(province)) {
                    paramList.add(new BasicNameValuePair("province", province));
                }
            }
        }
    }

    /**
     * Returns null for a null response or on any JSONException, including a missing code or msg.
     * Unlike the parser in MailAuthApi, it fills in no fallback time and does not store sid as
     * sid.
     */
    private static MailAccountResult parseMailAccountResult(String json) {
        MailAccountResult result = null;
        if (json != null) {
            try {
                JSONObject obj = NBSJSONObjectInstrumentation.init(json);
                int code = obj.getInt("code");
                String msg = obj.getString("msg");

                MailAccountResult parsed = new MailAccountResult();
                parsed.setCode(code);
                parsed.setMsg(msg);

                if (obj.has("auto_id")) {
                    parsed.setAccountId(obj.getLong("auto_id"));
                }

                if (obj.has("mail_account")) {
                    parsed.setAccount(obj.getString("mail_account"));
                }

                if (obj.has("sid")) {
                    // the login's sid, which the status polling reads as the account's server
                    parsed.setServer(obj.getString("sid"));
                }

                // bulk and pop must be JSON booleans; any other value throws, and the whole result
                // is discarded.
                if (obj.has("bulk")) {
                    parsed.setBulk(obj.getBoolean("bulk"));
                }

                if (obj.has("pop")) {
                    parsed.setPop(obj.getBoolean("pop"));
                }

                if (obj.has("time")) {
                    parsed.setTime(obj.getString("time"));
                }

                if (obj.has("status_time")) {
                    parsed.setStatusTime(obj.getString("status_time"));
                }

                if (obj.has("app_email_key")) {
                    parsed.setAppEmailKey(obj.getString("app_email_key"));
                }

                // 仅在完整解析后才返回结果
                result = parsed;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取账单归集解析的状态
     *
     * @param userId      用户的ID
     * @param tokencode   用户令牌
     * @param mailAccount 邮箱账号
     * @return MailParseStatusResult对象
     */
    public static MailParseStatusResult getBillCollectState(String userId, String tokencode, String mailAccount) {
        // type is always "1", and mail_account is sent as given, not encrypted.
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("mail_account", mailAccount));
        parameters.add(new BasicNameValuePair("user_id", userId));
        parameters.add(new BasicNameValuePair("token", tokencode));
        parameters.add(new BasicNameValuePair("type", "1"));

        String url = ApiRequest.get(ApiUrls.baseUrl + "/mailgateway/api/v1/getBillCollectState.do?", parameters);
        LogUtil.logDebug(TAG, url == null ? "null" : url);

        // A null or empty response returns null before any parsing.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        return parseBillCollectState(url);
    }

    /**
     * result is created right after the top-level JSON is read, so a later JSONException returns a
     * partly filled object. Only invalid top-level JSON yields null.
     */
    private static MailParseStatusResult parseBillCollectState(String json) {
        MailParseStatusResult result = null;
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(json);
            result = new MailParseStatusResult();

            // code starts at 1, so a response without a code key skips the detail section and
            // setCode is never called, leaving the model's default. Example: {"msg":"x","state":2}
            // sets only msg, and state is ignored.
            int code = 1;
            if (obj.has("code")) {
                code = obj.getInt("code");
                result.setCode(code);
            }

            if (obj.has("msg")) {
                result.setMsg(obj.getString("msg"));
            }

            if (obj.has("time")) {
                result.setTime(obj.getString("time"));
            }

            // state, percent and the nested counts are read only when the server's code is exactly
            // 0.
            if (code == 0) {
                if (obj.has("state")) {
                    result.setStatus(obj.getInt("state"));
                }

                if (obj.has("percent")) {
                    result.setProgress(obj.getInt("percent"));
                }

                // result holds a JSON object encoded as a string, so it is read with getString and
                // parsed a second time. An empty string returns with only the top-level fields
                // set. Invalid nested JSON throws, and the caller gets the fields filled so far.
                if (obj.has("result")) {
                    String resultStr = obj.getString("result");
                    if (TextUtils.isEmpty(resultStr)) {
                        return result;
                    }
                    JSONObject resultObj = NBSJSONObjectInstrumentation.init(resultStr);

                    if (resultObj.has("collectstate")) {
                        result.setCollectState(resultObj.getInt("collectstate"));
                    }

                    if (resultObj.has("crawcount")) {
                        result.setCrawCount(resultObj.getInt("crawcount"));
                    }

                    if (resultObj.has("incrcount")) {
                        result.setIncrCount(resultObj.getInt("incrcount"));
                    }

                    if (resultObj.has("parsecount")) {
                        result.setParseCount(resultObj.getInt("parsecount"));
                    }

                    if (resultObj.has("parsenocount")) {
                        result.setParseNoCount(resultObj.getInt("parsenocount"));
                    }

                    if (resultObj.has("noticecount")) {
                        result.setNoticeCount(resultObj.getInt("noticecount"));
                    }

                    if (resultObj.has("noticenocount")) {
                        result.setNoticeNoCount(resultObj.getInt("noticenocount"));
                    }

                    if (resultObj.has("linecount")) {
                        result.setLineCount(resultObj.getInt("linecount"));
                    }

                    if (resultObj.has("linenocount")) {
                        result.setLineNoCount(resultObj.getInt("linenocount"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取邮件解析状态
     *
     * @param token       用户令牌
     * @param user_id     用户id
     * @param sid         邮箱标识
     * @param app_email_key
     * @param status_time 最后获取邮件状态时间
     * @return 邮件状态
     */
    public static MailStatusResult getMailStatus(String token, String user_id, String sid, String app_email_key, String status_time) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("sid", sid));
        // The same sid value is sent both as sid and as mail_account_id.
        params.add(new BasicNameValuePair("mail_account_id", sid));
        params.add(new BasicNameValuePair("status_time", status_time));
        params.add(new BasicNameValuePair("app_email_key", app_email_key));

        String url = ApiRequest.get(ApiUrls.baseUrl + "/mailgateway/api/v1/getMailStatus.do?", params);
        LogUtil.logDebug(TAG, url == null ? "null" : (url));

        return parseMailStatus(url);
    }

    /**
     * Returns null for a null response or on any JSONException. code and msg are required; every
     * other key is optional. recently_complete and showType must parse as integers.
     */
    private static MailStatusResult parseMailStatus(String json) {
        MailStatusResult result = null;
        if (json != null) {
            try {
                JSONObject obj = NBSJSONObjectInstrumentation.init(json);
                int code = obj.getInt("code");
                String msg = obj.getString("msg");
                MailStatusResult parsed = new MailStatusResult();
                parsed.setCode(code);
                parsed.setMsg(msg);

                if (obj.has("status_msg")) {
                    parsed.setStatusMsg(obj.getString("status_msg"));
                }

                if (obj.has("recently_complete")) {
                    parsed.setRecentlyComplete(obj.getInt("recently_complete"));
                }

                // data is kept as a raw string, not parsed further here.
                if (obj.has("data")) {
                    parsed.setData(obj.getString("data"));
                }

                if (obj.has("time")) {
                    parsed.setTime(obj.getString("time"));
                }

                if (obj.has("linkUrl")) {
                    parsed.setLinkUrl(obj.getString("linkUrl"));
                }

                if (obj.has("title")) {
                    parsed.setTitle(obj.getString("title"));
                }
                if (obj.has("showType")) {
                    parsed.setShowType(obj.getInt("showType"));
                }
                result = parsed;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取账单接口
     *
     * @param token          用户令牌
     * @param userId         用户ID
     * @param mailAccountId  邮箱帐号ID
     * @param lastModifyTime 上次更新时间
     * @param appEmailKey
     * @return 邮件账单
     */
    public static MailBillResult getMailBill(String token, String userId, String mailAccountId, String lastModifyTime, String appEmailKey) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("mail_account_id", mailAccountId));
        params.add(new BasicNameValuePair("last_modify_time", lastModifyTime));
        // big_app_id is always "1"; lastModifyTime and appEmailKey are passed through unchanged.
        params.add(new BasicNameValuePair("big_app_id", "1"));
        params.add(new BasicNameValuePair("app_email_key", appEmailKey));

        String url = ApiRequest.get(ApiUrls.baseUrl + "/mailgateway/api/v1/getMailBill.do?", params);
        LogUtil.logDebug(TAG, url == null ? "null" : (url));
        return parseMailBill(url);
    }

    /**
     * The raw response is logged before parsing. A parse failure on any single bill item discards
     * the whole result and returns null, not just that item.
     */
    private static MailBillResult parseMailBill(String json) {
        MailBillResult result = null;
        if (json != null) {
            LogUtil.logDebug(TAG, (json) + "");
            try {
                JSONObject obj = NBSJSONObjectInstrumentation.init(json);
                int code = obj.getInt("code");
                String msg = obj.getString("msg");

                MailBillResult parsed = new MailBillResult();
                parsed.setCode(code);
                parsed.setMsg(msg);

                if (obj.has("time")) {
                    parsed.setTime(obj.getString("time"));
                }

                // bills is set only when MailBills is present. An absent key leaves bills at the
                // model's default, while an empty array gives an empty list.
                if (obj.has("MailBills")) {
                    JSONArray mailBills = obj.getJSONArray("MailBills");
                    ArrayList<MailBillInfo> billInfos = new ArrayList<MailBillInfo>();
                    // One MailBillInfo is built per array element in array order, and keys missing
                    // from an element leave that field at its default.
                    for (int i = 0; i < mailBills.length(); i++) {
                        MailBillInfo mailBillInfo = new MailBillInfo();
                        JSONObject mailobj = mailBills.getJSONObject(i);

                        if (mailobj.has("mail_id")) {
                            mailBillInfo.setMailId(mailobj.getLong("mail_id"));
                        }
                        if (mailobj.has("user_id")) {
                            mailBillInfo.setUserId(mailobj.getLong("user_id"));
                        }
                        if (mailobj.has("mail_account_id")) {
                            mailBillInfo.setMailAccountId(mailobj.getLong("mail_account_id"));
                        }
                        if (mailobj.has("mail_subject")) {
                            mailBillInfo.setMailSubject(mailobj.getString("mail_subject"));
                        }
                        if (mailobj.has("mail_type")) {
                            mailBillInfo.setMailType(mailobj.getInt("mail_type"));
                        }
                        if (mailobj.has("from_type")) {
                            mailBillInfo.setFromType(mailobj.getInt("from_type"));
                        }
                        if (mailobj.has("analyze_state")) {
                            mailBillInfo.setAnalyseState(mailobj.getInt("analyze_state"));
                        }
                        if (mailobj.has("analyze_msg")) {
                            mailBillInfo.setAnalyseMsg(mailobj.getString("analyze_msg"));
                        }
                        if (mailobj.has("status")) {
                            mailBillInfo.setStatus(mailobj.getInt("status"));
                        }
                        if (mailobj.has("state_msg")) {
                            mailBillInfo.setStateMsg(mailobj.getString("state_msg"));
                        }
                        if (mailobj.has("create_time")) {
                            mailBillInfo.setCreateTime(mailobj.getString("create_time"));
                        }
                        if (mailobj.has("analyze_time")) {
                            mailBillInfo.setAnalyseTime(mailobj.getString("analyze_time"));
                        }
                        if (mailobj.has("send_time")) {
                            mailBillInfo.setSendTime(mailobj.getString("send_time"));
                        }
                        if (mailobj.has("bank_id")) {
                            mailBillInfo.setBankId(mailobj.getInt("bank_id"));
                        }
                        // card_no is stored through setLastNum, while the other keys map to
                        // setters of matching names.
                        if (mailobj.has("card_no")) {
                            mailBillInfo.setLastNum(mailobj.getString("card_no"));
                        }
                        if (mailobj.has("name_on_card")) {
                            mailBillInfo.setNameOnCard(mailobj.getString("name_on_card"));
                        }
                        if (mailobj.has("bill_date")) {
                            mailBillInfo.setBillDate(mailobj.getString("bill_date"));
                        }
                        if (mailobj.has("bill_amount")) {
                            mailBillInfo.setBillAmount(mailobj.getDouble("bill_amount"));
                        }
                        if (mailobj.has("bill_id")) {
                            mailBillInfo.setBillId(mailobj.getLong("bill_id"));
                        }
                        billInfos.add(mailBillInfo);
                    }
                    parsed.setBills(billInfos);
                }
                result = parsed;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 认证码
     *
     * @param token
     * @param userId
     * @param appEmailKey
     * @param data
     * @param resCode
     * @return 解析失败时为 null
     */
    public static MailBase setUrlResponse(String token, String userId, String appEmailKey, String data, int resCode) {
        // Unlike the other requests, this one posts a JSON body instead of query parameters.
        String url = ApiUrls.baseUrl + "/mailgateway/api/v1/setUrlResponse.do?";

        // A JSONException while filling the body is only printed, and the request is still sent
        // with the keys put so far. userId and token go both in the body and as separate postJson
        // arguments.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resCode", resCode);
            jsonObject.put("app_email_key", appEmailKey);
            jsonObject.put("data", data);
            jsonObject.put("user_id", userId);
            jsonObject.put("token", token);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        String mailResult = ApiRequest.postJson(url, jsonObject, userId, token);

        LogUtil.logDebug(TAG, "QQ邮箱登录 response=" + mailResult);
        try {
            Gson gson = new Gson();
            // Any exception from Gson, such as one for malformed JSON, is logged and null is
            // returned. A null response also gives null, since Gson returns null for null input.
            return gson.fromJson(mailResult, MailBase.class);
        } catch (Exception e) {
            LogUtil.logError(TAG, Log.getStackTraceString(e));
            return null;
        }
    }
}
