package com.torrizo.app.fortune.api;

import android.text.TextUtils;

import com.alnevio.android.netkit.data.model.CommonParams;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.model.BaseResponse;
import com.torrizo.app.fortune.model.HomeResult;
import com.torrizo.app.fortune.response.BankListResponse;
import com.torrizo.app.fortune.response.DayEarnsResponse;
import com.torrizo.app.fortune.response.DetailResponse;
import com.torrizo.app.fortune.response.EarnSummaryResponse;
import com.torrizo.app.fortune.response.FundBalanceResponse;
import com.torrizo.app.fortune.response.ItemListResponse;
import com.torrizo.app.fortune.response.SimpleResponse;
import com.torrizo.app.fortune.response.StatusResponse;
import com.torrizo.app.fortune.response.TipResult;
import com.torrizo.app.fortune.response.WithdrawInfoResponse;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.RsaCrypto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The second half of the fortune service client: the account, card, record and withdrawal
 * queries. Each call blocks, posts {cmd, version, userId, token, data} as the "data" form field
 * and returns the parsed response, or null when nothing usable came back.
 */
public class FortuneApi2 {
    private static final String VERSION = "1.0.0";

    /**
     * 资产流水(本息)分页
     */
    public static FundBalanceResponse queryTransactions(UserInfo user, int type, int page, int pageSize) {
        Map<String, Object> data = pageData(type, page, pageSize);
        return FundBalanceResponse.fromJson(post("B000031", user, data));
    }

    /**
     * 充值/提现记录分页
     */
    public static ItemListResponse queryRecords(UserInfo user, int type, int page, int pageSize) {
        Map<String, Object> data = pageData(type, page, pageSize);
        return ItemListResponse.fromJson(post("B000032", user, data));
    }

    /**
     * 每日收益, the page before the given date
     */
    public static DayEarnsResponse queryEarnRecords(UserInfo user, String date, int pageSize) {
        Map<String, Object> data = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(date)) {
            data.put("date", date);
        }
        data.put("pagesize", pageSize);
        return DayEarnsResponse.fromJson(post("B000033", user, data));
    }

    /**
     * 用户绑定的银行卡
     */
    public static BankListResponse queryLoanInfo(UserInfo user) {
        return BankListResponse.fromJson(post("B000034", user, null));
    }

    /**
     * 充值、提现的维护公告
     */
    public static HomeResult queryInfo() {
        String json = post("B000035", null, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, HomeResult.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 提现信息(限额、到账时间) of the given bank
     */
    public static WithdrawInfoResponse queryBank(UserInfo user, String bankCode) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("bank_code", bankCode);
        return WithdrawInfoResponse.fromJson(post("B000036", user, data));
    }

    /**
     * Whether records of the type changed after the given time (the red dot of the record entry).
     */
    public static StatusResponse queryPlan(UserInfo user, int type, long time) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("type", type);
        data.put("time", time);
        return StatusResponse.fromJson(post("B000037", user, data));
    }

    /**
     * 用户实名信息
     */
    public static EarnSummaryResponse queryStatus(UserInfo user) {
        return EarnSummaryResponse.fromJson(post("B000038", user, null));
    }

    /**
     * 校验交易密码; the answer carries the ensign that the payment then sends.
     */
    public static TipResult verifyPassword(UserInfo user, String password) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("password", encrypt(password));
        return TipResult.fromJson(post("B000039", user, data));
    }

    /**
     * 切换充值卡 to the card at the given position
     */
    public static SimpleResponse queryCard(UserInfo user, String position) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("position", position);
        return SimpleResponse.fromJson(post("B000040", user, data));
    }

    /**
     * 记录详情 of the record with the given id and type
     */
    public static DetailResponse queryAutoPlan(String autoId, int type) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("autoId", autoId);
        data.put("type", type);
        return DetailResponse.fromJson(post("B000043", currentUser(), data));
    }

    /**
     * 提现申请: checks the amount and the type before the trade password is asked for; type 1
     * is the quick withdrawal, 2 the normal one.
     */
    public static BaseResponse withdraw(String amount, int type) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("amount", amount);
        data.put("type", type);
        return BaseResponse.parse(post("B000044", currentUser(), data));
    }

    private static UserInfo currentUser() {
        return com.torrizo.app.ZhangdanApplication.getInstance().loadCurrentUser(false);
    }

    private static Map<String, Object> pageData(int type, int page, int pageSize) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("type", type);
        data.put("page", page);
        data.put("pagesize", pageSize);
        return data;
    }

    /**
     * The trade password leaves the device encrypted; an encryption failure sends nothing.
     */
    private static String encrypt(String password) {
        if (TextUtils.isEmpty(password)) {
            return password;
        }
        try {
            return RsaCrypto.encryptWithBuiltInKey(password);
        } catch (Exception e) {
            return null;
        }
    }

    private static String post(String command, UserInfo user, Object data) {
        CommonParams params = new CommonParams();
        params.cmd = command;
        params.version = VERSION;
        if (null != user) {
            params.userId = user.getUserId();
            params.token = user.getToken();
        }
        Gson gson = new Gson();
        JsonObject body = gson.toJsonTree(params).getAsJsonObject();
        if (null != data) {
            body.add("data", gson.toJsonTree(data));
        }
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("data", gson.toJson(body)));
        return ApiRequest.post(FortuneApi.appendFromCode(ApiUrls.baseUrl + "/service/xv3.htm", FortuneApi.getFromCode()), form);
    }
}
