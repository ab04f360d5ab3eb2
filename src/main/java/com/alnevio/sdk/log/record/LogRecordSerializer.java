package com.alnevio.sdk.log.record;

import com.alnevio.encoding.base.io.BoundedByteWriter;
import com.alnevio.encoding.base.util.ByteUtils;

import java.io.IOException;

/**
 * Writes a record and its payload as one byte array, big-endian: osVersion (int), channel and
 * deviceId (each a short length, then UTF-8 bytes), startTime and endTime (long), version (double),
 * extraKey (int), the payload length (int) and the payload.
 */
public class LogRecordSerializer {

	public static byte[] serialize(LogRecord record, byte[] payload) throws IOException {
		byte[] channel = ByteUtils.stringToBytes(nullToEmpty(record.getChannel()));
		byte[] deviceId = ByteUtils.stringToBytes(nullToEmpty(record.getDeviceId()));
		int size = 4 + 2 + channel.length + 2 + deviceId.length + 8 + 8 + 8 + 4 + 4 + payload.length;

		BoundedByteWriter writer = new BoundedByteWriter(size);
		writer.writeInt(intValue(record.getOsVersion()));
		writer.writeShort((short) channel.length);
		writer.writeBytes(channel);
		writer.writeShort((short) deviceId.length);
		writer.writeBytes(deviceId);
		writer.writeBytes(ByteUtils.longToBytes(longValue(record.getStartTime())));
		writer.writeBytes(ByteUtils.longToBytes(longValue(record.getEndTime())));
		writer.writeBytes(ByteUtils.doubleToBytes(record.getVersion() == null ? 0 : record.getVersion()));
		writer.writeInt(intValue(record.getExtraKey()));
		writer.writeInt(payload.length);
		writer.writeBytes(payload);
		return writer.toByteArray();
	}

	private static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	private static int intValue(Integer i) {
		return i == null ? 0 : i;
	}

	private static long longValue(Long l) {
		return l == null ? 0L : l;
	}
}
