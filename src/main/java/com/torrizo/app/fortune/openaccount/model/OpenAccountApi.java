/*
 * Static wrappers around two calls to the same service endpoint, with the from code appended to
 * the URL. Each call builds its own ApiClient and runs synchronously, passing a command code and
 * version "1.0.0". One call returns the user's account details and RSA-decrypts their personal
 * fields in place. The other posts a name and identity number and returns the check result.
 */
package com.torrizo.app.fortune.openaccount.model;

import android.text.TextUtils;

import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.fortune.api.ApiClient;
import com.torrizo.app.util.RsaCrypto;

public class OpenAccountApi {
    /**
     * B000230
     * 开户用户信息
     */
    public static OpenAccountInfo fetchUserInfo() {
        ApiClient<OpenAccountInfo> apiClient = new ApiClient<>();
        // The URL is built fresh on every call, so a change to the from code or the base URL takes
        // effect on the next request.
        String url = com.torrizo.app.fortune.api.FortuneApi.appendFromCode(ApiUrls.baseUrl + "/service/xv3.htm",
                com.torrizo.app.fortune.api.FortuneApi.getFromCode());
        // Null params: this command sends no body. The result can be null or unsuccessful, and it
        // is returned as-is in those cases.
        OpenAccountInfo result = apiClient.request(url, "B000230", "1.0.0", null, OpenAccountInfo.class);
        // Decryption only runs on a successful reply with a result object, so callers still have
        // to check isSuccess and null themselves.
        if (null != result && result.isSuccess() && null != result.result) {
            if (!TextUtils.isEmpty(result.result.name)) {
                try {
                    // Each non-empty field is decrypted with the same embedded public key. If
                    // decryption throws, the exception is swallowed and the field keeps its
                    // received value. Name, identity and mobile are handled independently, so one
                    // failure does not stop the others.
                    result.result.name = RsaCrypto.decryptWithPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", result.result.name);
                } catch (Exception ignored) {
                }
            }
            if (!TextUtils.isEmpty(result.result.identity)) {
                try {
                    result.result.identity = RsaCrypto.decryptWithPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB",
                            result.result.identity);
                } catch (Exception ignored) {
                }
            }
            if (!TextUtils.isEmpty(result.result.mobile)) {
                try {
                    result.result.mobile = RsaCrypto.decryptWithPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB",
                            result.result.mobile);
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    /**
     * B000231
     * 身份成员检验
     */
    public static OpenAccountVerifyResult checkIdentity(VerifyIdentityParams params) {
        // Null params short-circuit to null with no network call, the same value a failed request
        // can give, so callers cannot tell the two apart.
        if (null == params) {
            return null;
        }
        ApiClient<OpenAccountVerifyResult> apiClient = new ApiClient<>();
        String url = com.torrizo.app.fortune.api.FortuneApi.appendFromCode(ApiUrls.baseUrl + "/service/xv3.htm",
                com.torrizo.app.fortune.api.FortuneApi.getFromCode());
        // Unlike fetchUserInfo, this returns the reply without any post-processing.
        return apiClient.request(url, "B000231", "1.0.0", params, OpenAccountVerifyResult.class);
    }
}
