package com.torrizo.app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL-encodes text for cookies, links and the data handed to the pages' PGCallback, and decodes
 * what the pages send back. Both use UTF-8; null is taken as "".
 */
public class CookieUtil {

	/**
	 * Spaces become %20 rather than '+', so that the page's decodeURIComponent reads them back.
	 */
	public static String encode(String text) {
		if (text == null) {
			return "";
		}
		try {
			return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	/**
	 * Text that is not valid URL encoding comes back as it was.
	 */
	public static String decode(String text) {
		if (text == null) {
			return "";
		}
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}
}
