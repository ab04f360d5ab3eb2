package com.torrizo.app.cardmanager.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.torrizo.app.ZhangdanApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 卡片图片文件的 AES 加解密。密钥在本机首次使用时随机生成并保存在应用私有配置中，
 * 因此加密后的图片只能在本机打开。
 */
public class FileEncryptor {

    private static final String PREFS_NAME = "card_image";
    private static final String KEY_NAME = "file_key";

    private static synchronized SecretKeySpec getKey() {
        SharedPreferences prefs = ZhangdanApplication.getInstance()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_NAME, null);
        byte[] keyBytes;
        if (stored == null) {
            keyBytes = new byte[16];
            new SecureRandom().nextBytes(keyBytes);
            prefs.edit().putString(KEY_NAME, Base64.encodeToString(keyBytes, Base64.NO_WRAP)).commit();
        } else {
            keyBytes = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(keyBytes, "AES");
    }

    private static byte[] readFile(String path) throws Exception {
        InputStream in = new FileInputStream(new File(path));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * 加密 srcPath 文件，写入 dstPath。
     */
    public static void encryptFile(String srcPath, String dstPath) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, getKey());
        byte[] encrypted = cipher.doFinal(readFile(srcPath));
        FileOutputStream out = new FileOutputStream(dstPath);
        try {
            out.write(encrypted);
        } finally {
            out.close();
        }
    }

    /**
     * 解密 path 文件，返回原始内容；文件不存在或无法解密时返回 null。
     */
    public static byte[] decryptFile(String path) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, getKey());
            return cipher.doFinal(readFile(path));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
