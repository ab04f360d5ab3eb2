/*
 * Static helpers that each send one command to the server and return a typed reply. Each request
 * method stamps a command code and version "1.0.0" on its request object and serializes it as JSON
 * into a single "data" form field. It posts that to the xv2 or xv3 service URL and parses the body
 * with Gson. An empty, unparseable or null reply is replaced by a fresh response whose code
 * (networkCode for the two contract calls) is -1, so callers never get null. The fromCode field is
 * static state shared by all callers: whatever value was last set is appended to every endpoint
 * that uses appendFromCode.
 */
package com.torrizo.app.fortune.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.alnevio.android.netkit.data.model.CommonParams;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.fortune.cardmanager.model.CardDetailRequest;
import com.torrizo.app.fortune.cardmanager.model.CardDetailResponse;
import com.torrizo.app.fortune.cardmanager.model.CardSubmitRequest;
import com.torrizo.app.fortune.cardmanager.model.CardSubmitResponse;
import com.torrizo.app.fortune.contract.model.RenPinContractorDetailBean;
import com.torrizo.app.fortune.contract.model.RepaymentScheduleBean;
import com.torrizo.app.fortune.contract.model.ScheduleRequestBean;
import com.torrizo.app.fortune.homepage.model.AccountStatusResponse;
import com.torrizo.app.fortune.homepage.model.FortuneRequest;
import com.torrizo.app.fortune.homepage.model.RealNameRequest;
import com.torrizo.app.fortune.homepage.model.RealNameResponse;
import com.torrizo.app.fortune.openaccount.model.BindRequest;
import com.torrizo.app.fortune.openaccount.model.BindResult;
import com.torrizo.app.fortune.openaccount.model.SetPasswordRequest;
import com.torrizo.app.fortune.openaccount.model.SetPasswordResult;
import com.torrizo.app.fortune.openaccount.model.VerifySmsRequest;
import com.torrizo.app.fortune.openaccount.model.VerifySmsResult;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.RsaCrypto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FortuneApi {
    /**
     * Starts at 0, and setFromCodeUnknown sets it to -1. appendFromCode adds the parameter only
     * for values >= 0, so -1 drops the query parameter, while resetFromCode makes requests send
     * fromcode=0.
     */
    private static int fromCode = 0;

    public static void setFromCode(int code) {
        fromCode = code;
    }

    public static void resetFromCode() {
        fromCode = 0;
    }

    public static void setFromCodeUnknown() {
        fromCode = -1;
    }

    public static int getFromCode() {
        return fromCode;
    }

    /**
     * A null request or a Gson failure leaves dataStr null and returns an empty list, so the post
     * then carries no form fields at all.
     */
    private static List<NameValuePair> buildFormParams(Object object) {
        String dataStr = null;
        Gson gson = new Gson();
        try {
            if (object != null) {
                dataStr = gson.toJson(object);
            }
        } catch (Exception e) {}
        List<NameValuePair> params = new ArrayList();
        if (!TextUtils.isEmpty(dataStr)) {
            params.add(new BasicNameValuePair("data", dataStr));
        }
        return params;
    }

    public static BindResult requestBind(BindRequest bindRequest) {
        BindResult bindResult = null;
        // A null request is not rejected; it is still posted, just with an empty form from
        // buildFormParams.
        if (bindRequest != null) {
            bindRequest.command = "B000061";
            bindRequest.version = "1.0.0";
        }
        // This endpoint carries the shared fromcode query. requestHomepageInfo,
        // requestRealNameInfo and the two contract calls post to bare URLs instead.
        String respStr = ApiRequest.post(appendFromCode(ApiUrls.baseUrl + "/service/xv3.htm", fromCode), buildFormParams(bindRequest));
        if (!TextUtils.isEmpty(respStr)) {
            try {
                bindResult = new Gson().fromJson(respStr, BindResult.class);
            } catch (Exception e) {
            }
        }
        // Covers an empty reply, a Gson exception, and a body that Gson reads as null. Callers
        // must check code for -1 rather than test for null.
        if (bindResult == null) {
            bindResult = new BindResult();
            bindResult.code = -1;
        }
        return bindResult;
    }

    public static VerifySmsResult requestOpenAccountStatus(VerifySmsRequest verifySmsRequest) {
        VerifySmsResult verifySmsResult = null;
        if (verifySmsRequest != null) {
            verifySmsRequest.command = "B000062";
            verifySmsRequest.version = "1.0.0";
        }
        String respStr = ApiRequest.post(appendFromCode(ApiUrls.baseUrl + "/service/xv3.htm", fromCode), buildFormParams(verifySmsRequest));
        if (!TextUtils.isEmpty(respStr)) {
            try {
                verifySmsResult = new Gson().fromJson(respStr, VerifySmsResult.class);
            } catch (Exception e) {
            }
        }
        if (verifySmsResult == null) {
            verifySmsResult = new VerifySmsResult();
            verifySmsResult.code = -1;
        }
        return verifySmsResult;
    }

    /**
     * Ensures the URL contains '?' and, for non-negative codes, appends "fromcode=N&" with a
     * trailing '&'. Example: base + "/service/xv3.htm" with 3 becomes "...xv3.htm?fromcode=3&",
     * and with -1 it becomes "...xv3.htm?". A null or empty URL is returned unchanged.
     */
    public static String appendFromCode(String url, int fromCode) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("?")) {
                url = url + "?";
            }
            if (fromCode >= 0) {
                url = url + String.format("fromcode=%d&", new Object[]{Integer.valueOf(fromCode)});
            }
        }
        return url;
    }

    /**
     * Same flow as requestBind, but against the xv2 service with command D001001.
     */
    public static SetPasswordResult requestOpenAccountDetail(SetPasswordRequest setPasswordRequest) {
        SetPasswordResult setPasswordResult = null;
        if (setPasswordRequest != null) {
            setPasswordRequest.command = "D001001";
            setPasswordRequest.version = "1.0.0";
        }
        String respStr = ApiRequest.post(appendFromCode(ApiUrls.baseUrl + "/service/xv2.htm", fromCode), buildFormParams(setPasswordRequest));
        if (!TextUtils.isEmpty(respStr)) {
            try {
                setPasswordResult = new Gson().fromJson(respStr, SetPasswordResult.class);
            } catch (Exception e) {
            }
        }
        if (setPasswordResult == null) {
            setPasswordResult = new SetPasswordResult();
            setPasswordResult.code = -1;
        }
        return setPasswordResult;
    }

    /**
     * This request type takes the command in cmd rather than command, and the post goes out
     * without the fromcode query.
     */
    public static AccountStatusResponse requestHomepageInfo(FortuneRequest fortuneRequest) {
        AccountStatusResponse statusResponse = null;
        if (fortuneRequest != null) {
            fortuneRequest.cmd = "B000079";
            fortuneRequest.version = "1.0.0";
        }
        String respStr = ApiRequest.post(ApiUrls.baseUrl + "/service/xv3.htm", buildFormParams(fortuneRequest));
        if (!TextUtils.isEmpty(respStr)) {
            try {
                statusResponse = new Gson().fromJson(respStr, AccountStatusResponse.class);
            } catch (Exception e) {
            }
        }
        if (statusResponse == null) {
            statusResponse = new AccountStatusResponse();
            statusResponse.code = -1;
        }
        return statusResponse;
    }

    /**
     * The card list call is built on the CardSubmitRequest/CardSubmitResponse pair, with command
     * B000220, and posts with fromcode like requestCardDetail.
     */
    public static CardSubmitResponse requestCardList(CardSubmitRequest cardListRequest) {
        CardSubmitResponse cardListResponse = null;
        if (cardListRequest != null) {
            cardListRequest.cmd = "B000220";
            cardListRequest.version = "1.0.0";
        }
        List<NameValuePair> nameValuePairs = buildFormParams(cardListRequest);
        String respStr = ApiRequest.post(appendFromCode(ApiUrls.baseUrl + "/service/xv3.htm", fromCode), nameValuePairs);
        if (!TextUtils.isEmpty(respStr)) {
            try {
                cardListResponse = new Gson().fromJson(respStr, CardSubmitResponse.class);
            } catch (Exception e) {
            }
        }
        if (cardListResponse == null) {
            cardListResponse = new CardSubmitResponse();
            cardListResponse.code = -1;
        }
        return cardListResponse;
    }

    public static CardDetailResponse requestCardDetail(CardDetailRequest cardDetailRequest) {
        CardDetailResponse cardDetailResponse = null;
        if (cardDetailRequest != null) {
            cardDetailRequest.cmd = "B000221";
            cardDetailRequest.version = "1.0.0";
        }
        List<NameValuePair> nameValuePairs = buildFormParams(cardDetailRequest);
        String respStr = ApiRequest.post(appendFromCode(ApiUrls.baseUrl + "/service/xv3.htm", fromCode), nameValuePairs);
        if (!TextUtils.isEmpty(respStr)) {
            try {
                cardDetailResponse = new Gson().fromJson(respStr, CardDetailResponse.class);
            } catch (Exception e) {
            }
        }
        if (cardDetailResponse == null) {
            cardDetailResponse = new CardDetailResponse();
            cardDetailResponse.code = -1;
        }
        return cardDetailResponse;
    }

    /**
     * Succeeds only when both certNo and phone decrypted to non-empty values. A name that fails
     * to decrypt is still allowed through.
     */
    public static RealNameResponse requestRealNameInfo(RealNameRequest realNameRequest) {
        RealNameResponse resp = null;
        if (realNameRequest != null) {
            realNameRequest.cmd = "D001212";
            realNameRequest.version = "1.0.0";
        }
        String respStr = ApiRequest.post(ApiUrls.baseUrl + "/service/xv2.htm", buildFormParams(realNameRequest));
        // Logs the raw reply at debug level before any field is decrypted.
        LogUtil.logDebug("ceshi", "realNameInfo resp=" + respStr);
        if (!TextUtils.isEmpty(respStr)) {
            try {
                // If the body parses but has no result object, the first inner catch throws again
                // when it touches resp.result. The outer catch then sets resp to null, and the
                // final check returns code -1.
                resp = new Gson().fromJson(respStr, RealNameResponse.class);
                // The personal fields arrive encrypted; each one is decrypted on its own and cleared if that fails
                try {
                    // Each field is decrypted with the same embedded public key through RsaCrypto.
                    // A failure only nulls that one field and logs the stack trace, so the next
                    // field is still attempted.
                    resp.result.realName = RsaCrypto.decryptWithPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", resp.result.realName);
                } catch (Exception e) {
                    resp.result.realName = null;
                    LogUtil.logDebug("ceshi", Log.getStackTraceString(e));
                }
                try {
                    resp.result.phone = RsaCrypto.decryptWithPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", resp.result.phone);
                } catch (Exception e) {
                    resp.result.phone = null;
                    LogUtil.logDebug("ceshi", Log.getStackTraceString(e));
                }
                try {
                    resp.result.certNo = RsaCrypto.decryptWithPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", resp.result.certNo);
                } catch (Exception e) {
                    resp.result.certNo = null;
                    LogUtil.logDebug("ceshi", Log.getStackTraceString(e));
                }
            } catch (Exception e) {
                // Reached on a Gson parse error or on a missing result object. Either way resp
                // becomes null, which the check below turns into code -1.
                LogUtil.logDebug("ceshi", Log.getStackTraceString(e));
                resp = null;
            }
        }
        // A response the server marked successful is still replaced by code -1 when the certificate
        // number or phone is missing.
        if (resp == null || resp.result == null || TextUtils.isEmpty(resp.result.certNo) || TextUtils.isEmpty(resp.result.phone)) {
            resp = new RealNameResponse();
            resp.code = -1;
        }
        return resp;
    }

    /**
     * Posts to xv3 without fromcode. Unlike most calls here, failure is marked on networkCode
     * rather than code.
     */
    public static RepaymentScheduleBean requestRepaymentSchedule(ScheduleRequestBean requestBean) {
        RepaymentScheduleBean responseBean = null;
        if (requestBean != null) {
            requestBean.command = "B000041";
            requestBean.version = "1.0.0";
        }
        String respStr = ApiRequest.post(ApiUrls.baseUrl + "/service/xv3.htm", buildFormParams(requestBean));
        if (!TextUtils.isEmpty(respStr)) {
            try {
                responseBean = new Gson().fromJson(respStr, RepaymentScheduleBean.class);
            } catch (Exception e) {
            }
        }
        // Here -1 goes into networkCode, so callers of the two contract requests must test that
        // field.
        if (responseBean == null) {
            responseBean = new RepaymentScheduleBean();
            responseBean.networkCode = -1;
        }
        return responseBean;
    }

    /**
     * Sends the serialized common params with contractorModel attached under the key "autoId". A
     * null commonParams sends an empty form.
     */
    public static RenPinContractorDetailBean requestContractorDetail(CommonParams commonParams, Object contractorModel) {
        RenPinContractorDetailBean renPinContractorDetailBean = null;
        if (commonParams != null) {
            commonParams.cmd = "B000042";
            commonParams.version = "1.0.0";
        }
        // The extra field is merged in by buildFormParamsWithField, because plain buildFormParams
        // can only serialize the one object.
        String respStr = ApiRequest.post(ApiUrls.baseUrl + "/service/xv3.htm", buildFormParamsWithField(commonParams, "autoId", contractorModel));
        if (!TextUtils.isEmpty(respStr)) {
            try {
                renPinContractorDetailBean = new Gson().fromJson(respStr, RenPinContractorDetailBean.class);
            } catch (Exception e) {
            }
        }
        if (renPinContractorDetailBean == null) {
            renPinContractorDetailBean = new RenPinContractorDetailBean();
            renPinContractorDetailBean.networkCode = -1;
        }
        return renPinContractorDetailBean;
    }

    // Serializes the request and adds the given value under the extra field, as a string or as a nested object
    private static List<NameValuePair> buildFormParamsWithField(CommonParams object, String field, Object value) {
        String dataStr = null;
        Gson gson = new Gson();
        try {
            if (object != null) {
                dataStr = gson.toJson(object);
                // Re-parses the Gson output into a JSONObject so that an extra key can be added to
                // it.
                JSONObject jsonObj = NBSJSONObjectInstrumentation.init(dataStr);
                // Example: the value "42" yields {...,"autoId":"42"}, while a bean yields a nested
                // object. A value whose JSON is not an object makes the parse throw: a null value
                // serializes to "null", and a number also fails. The catch then keeps dataStr as
                // the plain params, so the request is sent without the field.
                if (String.class.isInstance(value)) {
                    jsonObj.put(field, value);
                    Log.d("innerData", (String) value);
                } else {
                    jsonObj.put(field, NBSJSONObjectInstrumentation.init(gson.toJson(value)));
                }
                // Writes the merged object back to text for the single data form field.
                dataStr = !(jsonObj instanceof JSONObject) ? jsonObj.toString() : NBSJSONObjectInstrumentation.toString(jsonObj);
                Log.d("dataStr", dataStr);
            }
        } catch (Exception e) {
        }
        List<NameValuePair> params = new ArrayList();
        if (!TextUtils.isEmpty(dataStr)) {
            params.add(new BasicNameValuePair("data", dataStr));
        }
        return params;
    }
}
