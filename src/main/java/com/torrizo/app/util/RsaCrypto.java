/*
 * RSA helpers that work on Base64 text. Key strings are Base64-decoded into X.509 public or PKCS#8
 * private keys, and the encrypt and decrypt methods run RSA/ECB/PKCS1Padding with Base64
 * ciphertext. Failures are thrown to the caller. encryptWithBuiltInKey is encryptRsa with a key
 * embedded in the code.
 */
package com.torrizo.app.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public abstract class RsaCrypto {

    public static PublicKey parsePublicKey(String keyStr) throws Exception {
        byte[] keyBytes;
        keyBytes = Base64.decode(keyStr, Base64.NO_WRAP);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        return keyFactory.generatePublic(keySpec);

    }

    public static PrivateKey parsePrivateKey(String keyStr) throws Exception {
        byte[] keyBytes;
        keyBytes = Base64.decode(keyStr, Base64.DEFAULT);

        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        return keyFactory.generatePrivate(keySpec);

    }

    public static String encryptRsa(String keyStr, String info) throws Exception {     
        // PKCS#1 v1.5 padding limits the plaintext to the key's byte length minus 11, for example
        // 117 bytes for a 1024-bit key; longer input makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, RsaCrypto.parsePublicKey(keyStr));
		// info is encoded with the platform default charset, and the output is a single Base64
		// line with no wrapping.
		return Base64.encodeToString(cipher.doFinal(info.getBytes()), Base64.NO_WRAP);
    }

    public static String encryptWithBuiltInKey(String info) throws Exception{
		return encryptRsa("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyHsytffxoakllGZEpHo3PxV2LTiDYET6XZfw8BKdG8TTcE1Vl5qhRqHIyOjJ+vWGAUj0auNfRAx65+PRxD0jQ33kuhHWGOgwyYvx77JuY9KmxxIeHladUaC21wUPtjf4wcb4lbrG5f4Rsasfq1jmwrVPliTJ4WJfvkTVH8ZZmNQIDAQAB", info);
    }

    public static String decryptWithPrivateKey(String keyStr, String info) throws Exception {

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, RsaCrypto.parsePrivateKey(keyStr));
        // info must be the Base64 of one RSA block; the plaintext is read back as UTF-8.
        byte[] decryptedData = cipher.doFinal(Base64.decode(info, Base64.DEFAULT));
        String decrypted = new String(decryptedData, "utf-8");
        return decrypted;
    }

    public static String decryptWithPublicKey(String keyStr, String info) throws Exception {

        // Null or empty input returns "" before the key is parsed; decryptWithPrivateKey has no
        // such check.
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        cipher.init(Cipher.DECRYPT_MODE, RsaCrypto.parsePublicKey(keyStr));

        byte[] decryptedData = cipher.doFinal(Base64.decode(info, Base64.DEFAULT));
        String decrypted = new String(decryptedData, "utf-8");
        return decrypted;
    }

}
