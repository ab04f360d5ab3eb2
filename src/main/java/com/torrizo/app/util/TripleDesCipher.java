/*
 * Encrypts and decrypts strings with Triple DES in ECB mode with PKCS5 padding, using a key made
 * from the UTF-8 bytes of a fixed literal. encrypt returns the ciphertext as uppercase hex, and
 * decrypt turns that hex back into bytes and then into UTF-8 text. Both string methods return null
 * on any failure instead of throwing.
 */
package com.torrizo.app.util;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES加密工具
 *
 */
public class TripleDesCipher {

	public static String encrypt(String sSrc) {
		try {
			return toHexString(encrypt(
					"REPLACE_WITH_24_BYTE_KEY".getBytes("utf-8"), sSrc.getBytes("utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String decrypt(String sSrc) {
		try {
			byte[] buffer = decrypt(
					"REPLACE_WITH_24_BYTE_KEY".getBytes("utf-8"),
					hexToBytes(sSrc));
			return new String(buffer,"utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static byte[] encrypt(byte key[], byte data[]) throws Exception {
		// DESedeKeySpec uses the first 24 bytes of the key and throws if fewer are given.
		DESedeKeySpec spec = new DESedeKeySpec(key);
		SecretKey secretKey = SecretKeyFactory.getInstance("desede")
				.generateSecret(spec);
		Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		return cipher.doFinal(data);
	}

	public static byte[] decrypt(byte key[], byte data[]) throws Exception {
		DESedeKeySpec spec = new DESedeKeySpec(key);
		SecretKey secretKey = SecretKeyFactory.getInstance("desede")
				.generateSecret(spec);
		Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, secretKey);
		return cipher.doFinal(data);
	}

	private static String toHexString(byte buf[]) {
		String result = "";
		for (int i = 0; i < buf.length; i++) {
			// Masking with 0xFF stops negative bytes from sign-extending, and single digits get a
			// leading zero, so byte -1 gives "FF" and 10 gives "0A".
			String hex = Integer.toHexString(buf[i] & 0xFF).toUpperCase(Locale.US);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			result += hex;
		}
		return result;
	}

	private static byte[] hexToBytes(String data) {
		if (data == null) {
			return null;
		}

		data = data.trim();

		int length = data.length();

		// Empty or odd-length text gives null. decrypt(String) then fails inside its try and
		// returns null.
		if ((length == 0) || (length % 2 == 1)) {
			return null;
		} else {
			byte[] m0 = new byte[length / 2];
			try {
				for (int i = 0; i < data.length(); i = i + 2) {
					// Integer.decode reads each two-character pair as hex because of the 0x
					// prefix; a non-hex pair throws, and the whole result becomes null.
					m0[i / 2] = (byte) Integer.decode(
							"0x" + data.substring(i, i + 2)).intValue();
				}
				return m0;
			} catch (Exception e) {
				return null;
			}
		}
	}
}
