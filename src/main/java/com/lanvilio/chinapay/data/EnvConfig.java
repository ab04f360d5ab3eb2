package com.lanvilio.chinapay.data;

/**
 * Whether the order runs against the product environment; set from the order's env tag.
 */
public class EnvConfig {
	public static boolean isProduct = false;
}
