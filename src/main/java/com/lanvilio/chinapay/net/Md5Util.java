/*
 * Computes the 16-byte MD5 digest of a string's UTF-8 bytes.
 */
package com.lanvilio.chinapay.net;

import java.security.MessageDigest;

public class Md5Util {
	/**
	 * md5 摘要，失败时返回 null
	 */
	public static byte[] md5(String text) {

		byte[] re = null;

		// 获得MD5摘要对象
		MessageDigest messageDigest;
		// Any failure, a null text included, is printed and the method returns null.
		try {
			messageDigest = MessageDigest.getInstance("MD5");

			// 使用指定的字节数组更新摘要信息
			messageDigest.update(text.getBytes("utf-8"));

			re = messageDigest.digest();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return re;

	}

}
