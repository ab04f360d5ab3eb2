package com.torrizo.app.util;

import android.util.Base64;

/**
 * Base64 without line breaks, for stored keys and objects and for the data put into links.
 */
public class Base64Util {

	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}

	public static String encode(String text) {
		try {
			return new String(encode(text.getBytes("UTF-8")), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return new String(encode(text.getBytes()));
		}
	}

	/**
	 * Reads text with or without line breaks.
	 */
	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
