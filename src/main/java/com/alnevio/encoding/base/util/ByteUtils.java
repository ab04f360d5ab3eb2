/*
 * Converts primitives and strings to big-endian byte arrays, reads a short back, and copies a
 * range between arrays after checking the destination bounds.
 */
package com.alnevio.encoding.base.util;

public class ByteUtils {
	public static byte[] longToBytes(long x) {

		byte[] b = new byte[8];
		// The loop fills from the last index, so the lowest byte ends up last; the same holds for
		// intToBytes, where 0x01020304 gives {1, 2, 3, 4}.
		for (int i = b.length - 1; i >= 0; i--) {
			b[i] |= x & 0xFF;
			x >>= 8;
		}
		return b;
	}

	public static byte[] intToBytes(int x) {
		byte[] b = new byte[4];
		for (int i = b.length - 1; i >= 0; i--) {
			b[i] |= x & 0xFF;
			x >>= 8;
		}
		return b;
	}

	public static byte[] shortToBytes(short x) {
		byte[] b = new byte[2];
		for (int i = b.length - 1; i >= 0; i--) {
			b[i] |= x & 0xFF;
			x >>= 8;
		}
		return b;
	}

	public static byte[] doubleToBytes(double v) {
		long intBits = Double.doubleToLongBits(v);
		return longToBytes(intBits);
	}

	/**
	 * Reads only the first two bytes, with the first as the high byte; for example, {0xFF, 0xFE}
	 * gives -2. An array shorter than two throws.
	 */
	public static short bytesToShort(byte[] bytes) {
		short value = 0;
		for (int i = 0; i < 2; i++) {
			int offset = (1 - i) * 8;
			value |= (bytes[i] & 0x0FF) << offset;
		}
		return value;
	}

	public static byte[] byteToBytes(byte x) {
		byte[] b = new byte[1];
		b[0] = x;
		return b;
	}

	public static byte[] stringToBytes(String x) throws NullPointerException {
		if (x == null)
			throw new NullPointerException("Parameter value is null!!! : " + x);
		// Encodes the string as UTF-8 through Constants.charset.
		return x.getBytes(Constants.charset);
	}

	public static void copyBytes(byte[] src, byte[] dest, int srcOffset,
			int len, int offset) {
		// Only the destination is checked here; for example, length 10, offset 8 and len 4 fail
		// because 12 > 10. A source read out of range throws from the array access instead.
		if (dest.length < offset + len) {
			String fmt = "No enough space left in target byte array for copying: target.length=%s, target.offset=%s, len=%s";
			String msg = String.format(fmt, dest.length, offset, len);
			throw new java.lang.ArrayIndexOutOfBoundsException(msg);
		}
		for (int i = 0; i < len; i++)
			dest[offset + i] = src[srcOffset + i];
	}
}
