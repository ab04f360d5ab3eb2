package com.lanvilio.chinapay.data;

/**
 * The plug-in's order and configuration values, filled by ConfigParser.
 */
public class PayData {
	public static String pluginSerialNo;
	public static String configVersion;
	public static String cardTypeSupport;
	public static String keyVersion;
	public static String pinPublicKey;
	public static String configFile;
	public static String msgExt;
	public static String configFileHash;

	public static String merchantId;
	public static String merchantOrderId;
	public static String merchantOrderTime;
	public static String orderKey;
	public static String sign;
	public static String payType;
}
