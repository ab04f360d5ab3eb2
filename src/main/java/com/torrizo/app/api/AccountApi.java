/*
 * Wraps the account endpoints of the server: each public method builds a list of name/value
 * parameters, appends an endpoint path to ApiUrls.baseUrl, calls ApiRequest.get synchronously and
 * turns the JSON reply into a model object. The login methods share a block of device fields and
 * all end in parseLoginResult. User records are read by parseUserObject, which serves both
 * loginByMail and parseUser, and userToJson writes the same keys back. Sensitive values usually
 * pass through TripleDesCipher.encrypt alongside an entype flag. A null response gives a null
 * result, and a malformed reply usually does too, with the exceptions noted below.
 */
package com.torrizo.app.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.BankResult;
import com.torrizo.app.data.model.CardResult;
import com.torrizo.app.data.model.FindUserAccListResult;
import com.torrizo.app.data.model.FindUserAccountResult;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.BankItem;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.model.http.Notice;
import com.torrizo.app.data.model.http.PagedResponse;
import com.torrizo.app.data.model.http.RecordListResponse;
import com.torrizo.app.data.model.http.StringResult;
import com.torrizo.app.data.model.http.SuccessResponse;
import com.torrizo.app.data.model.http.UserLoginInfo;
import com.torrizo.app.http.ApiRequest;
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
 * Holds only static methods and no fields, so calls share no state and need no order; each builds
 * its own URL and parameter list from scratch.
 */
public class AccountApi {
    /**
     * 微信登录
     */
    public static UserLoginInfo loginWeixin(Context context, String code) {
        // Stays null when ApiRequest.get returns nothing, and parseLoginResult can also return
        // null for a malformed reply, so callers must null-check before reading the code.
        UserLoginInfo loginInfo = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Screen size feeds the width and height parameters in raw pixels; a 1080x1920 display
        // sends width "1080" and height "1920", built by string concatenation.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // The weixin_code value is sent exactly as received, with no encryption and no entype
        // flag.
        params.add(new BasicNameValuePair("weixin_code", code));

        // The from=mobile pair is sent here and by both QQ logins, but not by loginWithPassword or
        // loginSina; this method also omits app_id, which the others send.
        params.add(new BasicNameValuePair("from", "mobile"));
        params.add(new BasicNameValuePair("platform", "android"));
        // This device block, from platform through imsi, is repeated with small differences in
        // every login method, so a change to a device field has to be made in each copy.
        params.add(new BasicNameValuePair("uuid", CommonMethod.getDeviceIdentifier(context)));
        params.add(new BasicNameValuePair("device_name", Build.MODEL));
        params.add(new BasicNameValuePair("width", "" + dm.widthPixels));
        params.add(new BasicNameValuePair("height", "" + dm.heightPixels));
        // The colour depth is a fixed literal rather than a value read from the display, and
        // device_token is always sent empty.
        params.add(new BasicNameValuePair("colordepth", "32"));
        params.add(new BasicNameValuePair("device_token", ""));
        params.add(new BasicNameValuePair("macid", CommonMethod.getWifiMacAddress(context)));
        params.add(new BasicNameValuePair("imei", CommonMethod.getDeviceId3(context)));

        params.add(new BasicNameValuePair("imsi", CommonMethod.getImsi(context)));

        // The URL ends in "?" while the parameters are passed to ApiRequest.get separately.
        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);
        sb.append("/service/user/weixinlogin.ashx").append("?");

        String resp = ApiRequest.get(sb.toString(), params);
        if (resp == null) {
            return loginInfo;
        }

        // Delegates to the same parser used by every login method, so all login replies must share
        // its required code, msg and time keys.
        loginInfo = parseLoginResult(resp);
        return loginInfo;
    }

    /**
     * 用户登录
     */
    public static UserLoginInfo loginWithPassword(Context context, String username, String pwd,
                                                  int entype) throws Exception {
        // This is the only login method that declares throws Exception, so callers must catch it
        // even though a missing response still yields null.
        UserLoginInfo loginInfo = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // The entype comes from the caller here, while the other methods hard-code "1". Only the
        // username goes through TripleDesCipher; pwd is added exactly as received.
        params.add(new BasicNameValuePair("entype", "" + entype));
        params.add(new BasicNameValuePair("username", TripleDesCipher.encrypt(username)));
        params.add(new BasicNameValuePair("password", pwd));

        params.add(new BasicNameValuePair("platform", "android"));
        params.add(new BasicNameValuePair("uuid", CommonMethod.getDeviceIdentifier(context)));
        params.add(new BasicNameValuePair("device_name", Build.MODEL));
        params.add(new BasicNameValuePair("width", "" + dm.widthPixels));
        params.add(new BasicNameValuePair("height", "" + dm.heightPixels));
        params.add(new BasicNameValuePair("colordepth", "32"));
        params.add(new BasicNameValuePair("device_token", ""));
        // The app_id pair is fixed at "1". Unlike the social logins, this method sends no from
        // parameter.
        params.add(new BasicNameValuePair("app_id", "1"));

        params.add(new BasicNameValuePair("macid", CommonMethod.getWifiMacAddress(context)));
        params.add(new BasicNameValuePair("imei", CommonMethod.getDeviceId3(context)));
        params.add(new BasicNameValuePair("imsi", CommonMethod.getImsi(context)));

        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);
        sb.append("/service/user/login.ashx").append("?");

        // A null response returns null without parsing; any non-null body goes to
        // parseLoginResult.
        String resp = ApiRequest.get(sb.toString(), params);
        if (resp == null) {
            return loginInfo;
        }

        loginInfo = parseLoginResult(resp);
        return loginInfo;
    }

    /**
     * QQ登录
     *
     * @param accressToken QQ的accessToken
     */
    public static UserLoginInfo loginQq(Context context, String accressToken) {
        // Same flow as loginWeixin but keyed on the access token; the result is null when there is
        // no response or the reply cannot be parsed.
        UserLoginInfo loginInfo = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // The token is sent as given. This variant sends no openid, so the server must resolve the
        // account from the token alone.
        params.add(new BasicNameValuePair("access_token", accressToken));

        params.add(new BasicNameValuePair("from", "mobile"));
        params.add(new BasicNameValuePair("platform", "android"));
        params.add(new BasicNameValuePair("uuid", CommonMethod.getDeviceIdentifier(context)));
        params.add(new BasicNameValuePair("device_name", Build.MODEL));
        params.add(new BasicNameValuePair("width", "" + dm.widthPixels));
        params.add(new BasicNameValuePair("height", "" + dm.heightPixels));
        params.add(new BasicNameValuePair("colordepth", "32"));
        params.add(new BasicNameValuePair("device_token", ""));
        params.add(new BasicNameValuePair("app_id", "1"));
        params.add(new BasicNameValuePair("macid", CommonMethod.getWifiMacAddress(context)));
        params.add(new BasicNameValuePair("imei", CommonMethod.getDeviceId3(context)));
        params.add(new BasicNameValuePair("imsi", CommonMethod.getImsi(context)));

        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);
        sb.append("/service/user/qqlogin.ashx").append("?");

        String resp = ApiRequest.get(sb.toString(), params);
        if (resp == null) {
            return loginInfo;
        }

        loginInfo = parseLoginResult(resp);
        return loginInfo;
    }

    /**
     * QQ登录
     *
     * @param accressToken QQ的accessToken
     */
    public static UserLoginInfo loginQqWithOpenId(Context context, String accressToken, String openId, String openKey) {
        UserLoginInfo loginInfo = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Posts to the same qqlogin endpoint as loginQq, adding the openid and openkey pairs; all
        // three values are sent as given.
        params.add(new BasicNameValuePair("access_token", accressToken));
        params.add(new BasicNameValuePair("openid", openId));
        params.add(new BasicNameValuePair("openkey", openKey));

        params.add(new BasicNameValuePair("from", "mobile"));
        params.add(new BasicNameValuePair("platform", "android"));
        params.add(new BasicNameValuePair("uuid", CommonMethod.getDeviceIdentifier(context)));
        params.add(new BasicNameValuePair("device_name", Build.MODEL));
        params.add(new BasicNameValuePair("width", "" + dm.widthPixels));
        params.add(new BasicNameValuePair("height", "" + dm.heightPixels));
        params.add(new BasicNameValuePair("colordepth", "32"));
        params.add(new BasicNameValuePair("device_token", ""));
        params.add(new BasicNameValuePair("app_id", "1"));
        params.add(new BasicNameValuePair("macid", CommonMethod.getWifiMacAddress(context)));
        params.add(new BasicNameValuePair("imei", CommonMethod.getDeviceId3(context)));
        params.add(new BasicNameValuePair("imsi", CommonMethod.getImsi(context)));

        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);
        sb.append("/service/user/qqlogin.ashx").append("?");

        String resp = ApiRequest.get(sb.toString(), params);
        if (resp == null) {
            return loginInfo;
        }

        loginInfo = parseLoginResult(resp);
        return loginInfo;
    }

    /**
     * 新浪登录
     *
     * @param accessToken 新浪accessToken
     */
    public static UserLoginInfo loginSina(Context context, String accessToken) {
        // Follows the same flow as the other logins against the sinalogin endpoint; the null
        // result means either no response or a malformed reply.
        UserLoginInfo loginInfo = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        params.add(new BasicNameValuePair("access_token", accessToken));

        // This variant has no from parameter but does include app_id.
        params.add(new BasicNameValuePair("platform", "android"));
        params.add(new BasicNameValuePair("uuid", CommonMethod.getDeviceIdentifier(context)));
        params.add(new BasicNameValuePair("device_name", Build.MODEL));
        params.add(new BasicNameValuePair("width", "" + dm.widthPixels));
        params.add(new BasicNameValuePair("height", "" + dm.heightPixels));
        params.add(new BasicNameValuePair("colordepth", "32"));
        params.add(new BasicNameValuePair("device_token", ""));
        params.add(new BasicNameValuePair("app_id", "1"));
        params.add(new BasicNameValuePair("macid", CommonMethod.getWifiMacAddress(context)));
        params.add(new BasicNameValuePair("imei", CommonMethod.getDeviceId3(context)));
        params.add(new BasicNameValuePair("imsi", CommonMethod.getImsi(context)));

        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);
        sb.append("/service/user/sinalogin.ashx").append("?");

        String resp = ApiRequest.get(sb.toString(), params);
        if (resp == null) {
            return loginInfo;
        }

        loginInfo = parseLoginResult(resp);
        return loginInfo;
    }

    /**
     * 用户注册
     */
    public static BankItem register(Context context, String username, String pwd, String valid, String inviteCode) {
        // Returns a BankItem used as a plain carrier; parseRegisterResult maps code to id, msg to
        // name, username to code and password to description.
        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);

        sb.append("/service/user/register.ashx").append("?");

        final String url = sb.toString();

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The entype "1" goes with both username and pwd being encrypted here, unlike
        // loginWithPassword, which sends pwd unchanged.
        params.add(new BasicNameValuePair("entype", "1"));
        params.add(new BasicNameValuePair("username", TripleDesCipher.encrypt(username)));
        params.add(new BasicNameValuePair("password", TripleDesCipher.encrypt(pwd)));
        // The invitationCode pair is always added, whatever the inviteCode value. The valid pair
        // is added only when TextUtils.isEmpty is false, which treats null and "" alike.
        params.add(new BasicNameValuePair("invitationCode", inviteCode));

        if (!TextUtils.isEmpty(valid))
            params.add(new BasicNameValuePair("valid", valid));

        params.add(new BasicNameValuePair("platform", "android"));
        // Registration sends only the mac, imei and imsi device fields, not the uuid, model or
        // screen fields that the logins send.
        params.add(new BasicNameValuePair("macid", CommonMethod.getWifiMacAddress(context)));
        params.add(new BasicNameValuePair("imei", CommonMethod.getDeviceId3(context)));

        params.add(new BasicNameValuePair("imsi", CommonMethod.getImsi(context)));

        String resp = ApiRequest.get(url, params);
        if (resp == null) {
            return null;
        }

        return parseRegisterResult(resp);
    }

    /**
     * 邮箱登陆
     */
    public static RecordListResponse loginByMail(Context context, String username, String pwd) {
        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);

        sb.append("/service/user/mail_account_login.ashx").append("?");

        final String url = sb.toString();

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("entype", "1"));

        // When CommonMethod.isBlank reports a value as blank, an empty string is sent in place of
        // the encrypted value, so TripleDesCipher never sees that input.
        params.add(new BasicNameValuePair("mail", CommonMethod.isBlank(username) ? ""
                : TripleDesCipher.encrypt(username)));
        params.add(new BasicNameValuePair("pass", CommonMethod.isBlank(pwd) ? ""
                : TripleDesCipher.encrypt(pwd)));

        params.add(new BasicNameValuePair("macid", CommonMethod.getWifiMacAddress(context)));
        params.add(new BasicNameValuePair("imei", CommonMethod.getDeviceId3(context)));
        params.add(new BasicNameValuePair("imsi", CommonMethod.getImsi(context)));

        String resp = ApiRequest.get(url, params);
        if (resp == null)
            return null;

        // The reply becomes a RecordListResponse carrying the code, the msg and an optional list
        // of users.
        RecordListResponse listResult = null;
        UserInfo user = null;
        List<UserInfo> items = null;
        try {
            // Both code and msg must be present; if getInt or getString throws, the catch below
            // discards the whole result.
            JSONObject json = NBSJSONObjectInstrumentation.init(resp);

            listResult = new RecordListResponse();
            listResult.setCode(json.getInt("code"));
            listResult.setMessage(json.getString("msg"));

            // The items list is set only when "list" exists and is non-empty, so callers must
            // expect null items for a missing or empty array.
            if (json.has("list")) {
                JSONArray array = json.getJSONArray("list");
                if (array != null && array.length() > 0) {
                    items = new ArrayList<UserInfo>();
                    for (int i = 0; i < array.length(); i++) {
                        // Entries that parseUserObject rejects, such as one lacking UserId or
                        // Token, are skipped. If three entries arrive and one has no Token, two
                        // items are stored, and if all fail the list is empty rather than null.
                        user = parseUserObject(array.getJSONObject(i));
                        if (user != null)
                            items.add(user);
                    }

                    listResult.setItems(items);
                }
            }
        } catch (JSONException e) {
            // Any JSON error, including a list entry that is not an object, returns null instead
            // of a partial result.
            e.printStackTrace();
            listResult = null;
        }

        return listResult;
    }

    /**
     * 解析登陆结果
     */
    private static UserLoginInfo parseLoginResult(String result) {
        // The code, msg and time keys are required, and a missing one throws and returns null.
        // Every other key is optional and left at the UserLoginInfo default when absent.
        UserLoginInfo loginInfo = null;
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(result);
            loginInfo = new UserLoginInfo();
            loginInfo.setCode(json.getInt("code"));
            loginInfo.setMsg(json.getString("msg"));
            loginInfo.setTime(json.getString("time"));
            // The sui value is stored as a raw string, not parsed into a UserInfo here.
            if (json.has("sui")) {
                loginInfo.setUserInfo(json.getString("sui"));
            }

            if (json.has("mailcount")) {
                loginInfo.setMailcount(json.getInt("mailcount"));
            }

            if (json.has("bbs_api_url")) {
                loginInfo.setBbsApiUrl(json.getString("bbs_api_url"));
            }

            if (json.has("uc_time")) {
                loginInfo.setUcTime(json.getString("uc_time"));
            }

            if (json.has("uc_code")) {
                loginInfo.setUcCode(json.getString("uc_code"));
            }

            if (json.has("password")) {
                loginInfo.setPassword(json.getString("password"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loginInfo = null;
        }

        return loginInfo;
    }

    /**
     * 解析用户
     */
    public static UserInfo parseUser(String rawJson) {
        // Returns null for blank input, for text that is not a JSON object, and for objects that
        // parseUserObject rejects.
        UserInfo user = null;
        if (!CommonMethod.isBlank(rawJson)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(rawJson);
                user = parseUserObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return user;
    }

    /**
     * 解析用户对象
     */
    public static UserInfo parseUserObject(JSONObject json) {
        // UserId and Token are mandatory because getString throws when they are missing; the catch
        // then turns the whole user into null.
        UserInfo user = null;
        try {
            final String userId = json.getString("UserId");
            final String token = json.getString("Token");

            user = new UserInfo();

            user.setUserId(userId);
            user.setToken(token);

            // Each optional key is copied only if has() reports it, so absent fields keep the
            // UserInfo defaults.
            if (json.has("FigureUrl"))
                user.setFigureUrl(json.getString("FigureUrl"));

            if (json.has("From"))
                user.setFrom(json.getString("From"));

            if (json.has("LastLoginTime"))
                user.setLastLoginTime(json.getString("LastLoginTime"));

            if (json.has("LoginTime"))
                user.setLoginTime(json.getString("LoginTime"));

            if (json.has("Mobile"))
                user.setMobile(json.getString("Mobile"));

            if (json.has("OutId"))
                user.setOutId(json.getString("OutId"));

            if (json.has("QQ"))
                user.setQq(json.getString("QQ"));

            // Status and Sex are read with getInt, so a value it cannot read as a number throws
            // and discards the entire user, not just that field.
            if (json.has("Status"))
                user.setStatus(json.getInt("Status"));

            if (json.has("RegTime")) {
                user.setRegTime(json.getString("RegTime"));
            }

            if (json.has("UserName"))
                user.setUserName(json.getString("UserName"));

            if (json.has("DisplayName"))
                user.setDisplayName(json.getString("DisplayName"));

            if (json.has("FaceImg"))
                user.setFaceUrl(json.getString("FaceImg"));

            if (json.has("CName"))
                user.setCnName(json.getString("CName"));

            if (json.has("Sex"))
                user.setSex(json.getInt("Sex"));
        } catch (JSONException e) {
            e.printStackTrace();
            user = null;
        }

        return user;
    }

    /**
     * 将用户信息转换为json字符串
     */
    public static String userToJson(UserInfo user) {
        // Writes exactly the keys that parseUserObject reads, so the output can go back through
        // parseUser. The user must be non-null, since only JSONException is caught.
        JSONObject json = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so null fields are left out. A
            // user with a null UserId or Token then serializes to JSON that parseUserObject will
            // reject.
            json.put("UserId", user.getUserId());
            json.put("Token", user.getToken());
            json.put("FigureUrl", user.getFigureUrl());
            json.put("From", user.getFrom());
            json.put("LastLoginTime", user.getLastLoginTime());
            json.put("LoginTime", user.getLoginTime());
            json.put("Mobile", user.getMobile());
            json.put("OutId", user.getOutId());
            json.put("QQ", user.getQq());
            json.put("Status", user.getStatus());
            json.put("RegTime", user.getRegTime());

            json.put("UserName", user.getUserName());
            json.put("DisplayName", user.getDisplayName());
            json.put("FaceImg", user.getFaceUrl());
            json.put("CName", user.getCnName());
            json.put("Sex", user.getSex());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The string form is produced even if a put failed, so a partially filled object can be
        // returned.
        return NBSJSONObjectInstrumentation.toString(json);
    }

    /**
     * 修改密码
     */
    public static Notice modifyPassword(String userId, String token, String oldPwd, String newPwd) {
        // Returns a Notice used as a carrier: code and msg map directly, the reply's token goes
        // into title and its password into content.
        Notice result = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("entype", "1"));

        // Both passwords are encrypted, matching the entype "1" flag sent above.
        params.add(new BasicNameValuePair("oldpwd", TripleDesCipher.encrypt(oldPwd)));
        params.add(new BasicNameValuePair("newpwd", TripleDesCipher.encrypt(newPwd)));

        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);
        sb.append("/service/sys/modifypwd.ashx").append("?");

        String resp = ApiRequest.get(sb.toString(), params);

        if (resp == null) {
            return result;
        }

        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(resp);

            result = new Notice();
            result.setCode(json.getInt("code"));
            result.setMessage(json.getString("msg"));

            // The token and password keys are optional, so title and content stay unset when the
            // server omits them.
            if (json.has("token")) {
                result.setTitle(json.getString("token"));
            }

            if (json.has("password")) {
                result.setContent(json.getString("password"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * 注册返回数据parser
     */
    private static BankItem parseRegisterResult(String result) {
        // A missing code or msg makes the whole result null. The optional username and password
        // land in the code and description fields of BankItem.
        BankItem item = null;

        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(result);

            item = new BankItem();
            item.setId(json.getInt("code"));
            item.setName(json.getString("msg"));

            if (json.has("username")) {
                item.setCode(json.getString("username"));
            }

            if (json.has("password")) {
                item.setDescription(json.getString("password"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            item = null;
        }

        return item;
    }

    /**
     * 发送短信验证码
     */
    public static PagedResponse requestSmsCode(String entype, String mobile) {
        // Reuses PagedResponse as a carrier: the page number records the kind of code sent and the
        // page size holds the "sec" value.
        PagedResponse result = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // The entype must be non-null because equals is called on it. Type "3" adds the current
        // user's id and token, but only when someone is logged in; otherwise the request goes
        // without them.
        if (entype.equals("3")) {
            UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
            if (user != null) {
                params.add(new BasicNameValuePair("userId", user.getUserId()));
                params.add(new BasicNameValuePair("token", user.getToken()));
            }
        }

        // The timestamp is read once, so the same millisecond string is both sent and signed.
        final String timestamp = System.currentTimeMillis() + "";
        // Unlike most methods here, mobile is sent unencrypted.
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("timestamp", timestamp));
        params.add(new BasicNameValuePair("type", entype));

        // The signature encrypts mobile, timestamp and type joined with no separator; mobile
        // "100", timestamp "5" and type "3" are encrypted as "10053".
        params.add(new BasicNameValuePair("signature", TripleDesCipher.encrypt(mobile + timestamp + entype)));

        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);
        sb.append("/usercenter-gateway/api/v1/smsCode").append("?");

        String resp = ApiRequest.get(sb.toString(), params);
        if (resp == null) {
            return result;
        }

        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(resp);

            int code = json.getInt("code");
            String msg = json.getString("msg");

            result = new PagedResponse();
            result.setCode(code);
            result.setMessage(msg);
            // The page number stays at its default when "voice" is absent, so only 1 and 2 carry
            // meaning.
            if (json.has("voice")) {
                if (json.getBoolean("voice")) {
                    result.setPageNo(1);//语音验证码
                } else {
                    result.setPageNo(2);//文本验证码
                }
            }

            // The page size is set only when the reply includes "sec".
            if (json.has("sec")) {
                result.setPageSize(json.getInt("sec"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * 检测手机号是否已经被注册
     */
    public static SuccessResponse checkMobileRegistered(String userId, String token, String mobile) {
        SuccessResponse result = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));

        // The mobile is encrypted and flagged with entype "1". The "result" key is required below,
        // and without it the whole response becomes null.
        params.add(new BasicNameValuePair("mobile", TripleDesCipher.encrypt(mobile)));
        params.add(new BasicNameValuePair("entype", "1"));

        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);
        sb.append("/usercenter-gateway/api/v1/checkMobileReg").append("?");

        String resp = ApiRequest.get(sb.toString(), params);
        Log.d("AccountApi", "bindMobile");
        Log.d("AccountApi", "" + resp);

        if (resp == null) {
            return result;
        }

        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(resp);
            result = new SuccessResponse();
            result.setCode(json.getInt("code"));
            result.setMessage(json.getString("msg"));
            // The getBoolean call throws for a missing key or a value it cannot read as a boolean,
            // and the catch turns that into a null result.
            result.setSuccess(json.getBoolean("result"));
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 绑定手机
     */
    public static StringResult bindMobile(String userId, String token, String mobile,
                                          String valid, String newPwd) {
        StringResult result = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));

        // The mobile is encrypted, but the verification code "valid" is sent as given.
        params.add(new BasicNameValuePair("mobile", TripleDesCipher.encrypt(mobile)));
        params.add(new BasicNameValuePair("valid", valid));

        // The new_pwd pair is added only when newPwd is non-empty, so binding can happen without
        // changing the password.
        if (!TextUtils.isEmpty(newPwd)) {
            params.add(new BasicNameValuePair("new_pwd", TripleDesCipher.encrypt(newPwd)));
        }

        params.add(new BasicNameValuePair("entype", "1"));

        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);
        sb.append("/service/user/bind_mobile.ashx").append("?");

        String resp = ApiRequest.get(sb.toString(), params);
        Log.d("AccountApi", "bindMobile");

        if (resp == null) {
            return result;
        }

        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(resp);
            result = new StringResult();
            result.setCode(json.getInt("code"));
            result.setMessage(json.getString("msg"));

            // When present, the reply's token goes into the data field of StringResult; otherwise
            // data stays unset.
            if (json.has("token")) {
                result.setData(json.getString("token"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 解绑手机
     */
    public static BaseResponse unbindMobile(String userId, String token, String mobile) {
        BaseResponse result = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));

        // Uses the same user_id, token and encrypted mobile as the other mobile calls, but against
        // a different path family on the same base URL.
        params.add(new BasicNameValuePair("mobile", TripleDesCipher.encrypt(mobile)));
        params.add(new BasicNameValuePair("entype", "1"));

        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);
        sb.append("/creditcenter/controller/userVerifyService/unBindMobile.do").append("?");

        String resp = ApiRequest.get(sb.toString(), params);
        Log.d("AccountApi", "unBindMobile");
        Log.d("AccountApi", "" + resp);

        if (resp == null) {
            return result;
        }

        // All parsing is delegated to BaseResponse.fromJson; this method adds no null handling of
        // its own beyond the response check.
        return BaseResponse.fromJson(resp);
    }

    /**
     * 利用手机号重设账单用户密码
     */
    public static BankResult resetPassword(String mobile, String valid, String newPwd) {
        BankResult result = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The mobile and the new password are encrypted, while the verification code is sent as
        // given.
        params.add(new BasicNameValuePair("mobile", TripleDesCipher.encrypt(mobile)));
        params.add(new BasicNameValuePair("valid", valid));
        params.add(new BasicNameValuePair("new_pwd", TripleDesCipher.encrypt(newPwd)));
        params.add(new BasicNameValuePair("entype", "1"));

        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);
        sb.append("/service/user/reset_pwd.ashx").append("?");

        String resp = ApiRequest.get(sb.toString(), params);
        Log.d("AccountApi", "resetPwd");

        if (resp == null) {
            return result;
        }

        // The result is created before parsing, so a malformed reply still returns a non-null
        // BankResult that was never filled. Callers cannot use null to detect a bad reply here,
        // only a missing one.
        result = new BankResult();
        JSONObject json;
        try {
            json = NBSJSONObjectInstrumentation.init(resp);

            // Fills the common fields through BankResult.parseFromJson, then copies an optional
            // password into the text field.
            result.parseFromJson(json);
            if (json.has("password")) {
                result.setText(json.getString("password"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 检测logintoken 是否有效
     */
    public static BaseResponse checkLoginToken(String userId, String token) {
        // Null means either no response or a reply that parseFromJson rejected with a
        // JSONException.
        BaseResponse result = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("token", token));

        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);
        sb.append("/service/user/check_logintoken.ashx").append("?");

        String resp = ApiRequest.get(sb.toString(), params);
        if (resp != null) {
            LogUtil.logDebug("AccountApi", "resp " + resp);

            try {
                // The response object is created inside the try, so a parse failure resets the
                // result to null instead of returning it half-filled.
                result = new BaseResponse();
                result.parseFromJson(NBSJSONObjectInstrumentation.init(resp));
            } catch (JSONException e) {
                e.printStackTrace();
                result = null;
            }
        }

        return result;
    }

    /**
     * 通过邮箱地址获取账号
     */
    public static FindUserAccListResult findAccountsByMail(String email) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // The email is encrypted and flagged with entype "1"; parseAccountList then turns the
        // reply into a list of matching accounts.
        params.add(new BasicNameValuePair("email", TripleDesCipher.encrypt(email)));
        params.add(new BasicNameValuePair("entype", "1"));

        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);
        sb.append("/usercenter-gateway/api/v1/getMailList").append("?");

        String resp = ApiRequest.get(sb.toString(), params);
        if (resp == null) {
            return null;
        }

        Log.d("AccountApi", "" + resp);

        return parseAccountList(resp);
    }

    /**
     * 解析账号列表
     *
     * @param rawJson 接口返回的json字符串
     */
    private static FindUserAccListResult parseAccountList(String rawJson) {
        // The result is created before parsing and every Exception is caught, so malformed JSON
        // returns a non-null, empty result rather than null.
        FindUserAccListResult result = null;
        List<FindUserAccountResult> items = null;
        try {
            result = new FindUserAccListResult();
            JSONObject json = NBSJSONObjectInstrumentation.init(rawJson);
            result.parseFromJson(json);

            if (json.has("list")) {
                // Here getJSONObject throws for an entry that is not an object, which ends the
                // loop early. Because setAccountList runs after the loop, the account list then
                // stays unset.
                JSONArray array = json.getJSONArray("list");
                if (array != null && array.length() > 0) {
                    int length = array.length();
                    items = new ArrayList<FindUserAccountResult>();
                    JSONObject object = null;
                    for (int i = 0; i < length; i++) {
                        object = array.getJSONObject(i);
                        if (object != null) {
                            // Every object entry is added even if it has none of the known keys,
                            // in which case the item keeps its default values.
                            FindUserAccountResult item = new FindUserAccountResult();
                            if (object.has("UserID")) {
                                item.setUserId(object.getString("UserID"));
                            }

                            if (object.has("UserName")) {
                                item.setAccountName(object.getString("UserName"));
                            }

                            if (object.has("Email")) {
                                item.setEmail(object.getString("Email"));
                            }

                            if (object.has("Time")) {
                                item.setLastUseTime(object.getString("Time"));
                            }

                            items.add(item);
                        }
                    }

                    // The account list is assigned only when the array is non-empty, so "list": []
                    // leaves it unset, just as a missing key does.
                    result.setAccountList(items);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 找回密码：发送密码到相应邮箱
     *
     * @param email 邮箱地址
     */
    public static CardResult sendPasswordMail(String email, String user) {
        CardResult result = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The email and user_name are sent as given, with no encryption and no entype flag;
        // from_type is fixed at "2".
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("user_name", user));

        params.add(new BasicNameValuePair("from_type", "2"));

        StringBuffer sb = new StringBuffer(ApiUrls.baseUrl);
        sb.append("/service/sys/send_pass.ashx").append("?");

        String resp = ApiRequest.get(sb.toString(), params);
        if (resp == null) {
            return result;
        }

        Log.d("AccountApi", "" + resp);

        return parseSendPasswordResult(resp);
    }

    /**
     * 发送密码邮件结果parser
     */
    private static CardResult parseSendPasswordResult(String result) {
        // If parsing fails at init the item stays null, but if it fails after construction a
        // partly filled CardResult is returned. Callers must handle both outcomes.
        CardResult item = null;
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(result);
            item = new CardResult();

            item.parseFromJson(json);
            // An optional email from the reply is copied into the text field after the common
            // fields are read.
            if (json.has("email")) {
                item.setText(json.getString("email"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }
}
