/*
 * Encrypts a byte array with an AES key built from a Base64 text key and returns the raw
 * ciphertext. encrypt decodes the password through Base64Util, wraps the bytes with buildKey, then
 * runs one doFinal pass over all the content.
 */
package com.torrizo.app.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密
 * 
 */
@Deprecated
public class AesCipher {

    /**
     * 加密
     * 
     * @param content 待加密数据
     * @param password 加密密钥
     * @return 加密后的数据
     */
    public static byte[] encrypt(byte[] content, String password) throws Exception {
        Key key = buildKey(Base64Util.decode(password));
        Cipher cipher = Cipher.getInstance("AES");// 创建密码器
        // The decoded key must be 16, 24 or 32 bytes long for AES, or init throws and the
        // exception reaches the caller.
        cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化
        byte[] result = cipher.doFinal(content);// 加密
        return result;
    }

    /**
     * 生成密钥 
     * 
     * @param keyByte key
     * @return 密钥
     */
    public static Key buildKey(byte[] keyByte) throws Exception {
        SecretKeySpec key = new SecretKeySpec(keyByte, "AES");
        return key;
    }

}
