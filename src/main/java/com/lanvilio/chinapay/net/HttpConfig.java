package com.lanvilio.chinapay.net;

/**
 * The plug-in server's addresses; httpUrl follows the order's env (ConfigParser).
 */
public class HttpConfig {
	public static String productUrl = "https://pay.plugin.example/mobile";
	public static String innerTestUrl = "https://innertest.pay.plugin.example/mobile";
	public static String testUrl = "https://test.pay.plugin.example/mobile";
	public static String httpUrl = productUrl;
}
