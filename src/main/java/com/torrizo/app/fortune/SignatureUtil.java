package com.torrizo.app.fortune;

import com.torrizo.app.util.Md5Util;

public class SignatureUtil {

    /**
     * 生成签名
     * 
     * 签名: md5Hash(secretId + data + timestamp) + md5Hash(secretId)
     */
    public static String buildSignature(String secretId, String data, String timestamp) {
        String r = "";

        String first = Md5Util.md5Hash(secretId + data + timestamp);
        String second = Md5Util.md5Hash(secretId);

        r = first + second;

        return r;
    }

}
