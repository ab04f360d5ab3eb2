/*
 * Shared encoding constants: the UTF-8 charset, the magic and version bytes, and header sizes
 * derived from them.
 */
package com.alnevio.encoding.base.util;

import java.nio.charset.Charset;

public class Constants {
	public final static Charset charset = Charset.forName("UTF-8");
	public static final byte[] magic = new byte[] { 0x35, 0x31 };
	public static final byte[] version = new byte[] { 0x01 };

	public static final int magicLength = magic.length;
	public static final int versionLength = version.length;
	/**
	 * Magic plus version plus a 4-byte field: 2 + 1 + 4 = 7.
	 */
	public static final int fixedLength = magicLength + versionLength + 4;

	public static final byte[] magicPrefix = new byte[] { 0x35, 0x31 };
	public static final byte[] versionPrefix = new byte[] { 0x01 };
	/**
	 * Matches the header MixupEncoder writes: magic 2, version 1, length 4, mode 1, check value 2
	 * and CRC32 8, for 18 bytes.
	 */
	public static final int headerLength = magicPrefix.length
			+ versionPrefix.length + 1 + 4 + 2 + 8;

}
