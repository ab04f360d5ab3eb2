/*
 * Frames a payload into a byte array. A random 16-bit key plus the payload's CRC32 seed a running
 * XOR over the bytes. A header is then written ahead of the mixed bytes: magic, version, total
 * length, mode, a check value built from the CRC and the key, and the original CRC32.
 */
package com.alnevio.encoding.base.encoder.mixup;

import com.alnevio.encoding.base.util.ByteUtils;
import com.alnevio.encoding.base.util.Constants;
import com.alnevio.encoding.base.io.BoundedByteWriter;

import java.io.IOException;
import java.util.Random;
import java.util.zip.CRC32;

public class MixupEncoder {
	private MixupType mode = MixupType.BIT_MIXUP;
	private CRC32 crc32 = null;
	private Random random = new Random();

	public MixupEncoder() {
		crc32 = new CRC32();
	}

	/**
	 * Changes the caller's payload array in place. A null payload throws when its length is read.
	 * A total of Integer.MAX_VALUE or more throws before any byte changes.
	 */
	public byte[] encode(byte[] payload) throws IOException {
		// total size (header + payload) must < Integer.MAX_VALUE
		long totalSize = Constants.headerLength + payload.length;
		if (totalSize >= Integer.MAX_VALUE)
			throw new RuntimeException("Only " + Integer.MAX_VALUE
					+ " bytes allowed to process!");
		// 生成随机的异或key
		byte[] xorKeyBytes = new byte[2];
		random.nextBytes(xorKeyBytes);
		// The first byte is the high byte; for example, {0x12, 0x34} gives 0x1234. Masking with
		// 0xFFFF below turns a negative key into the range 0 to 65535.
		Short xorKey = ByteUtils.bytesToShort(xorKeyBytes);

		// 对原始数据计算的校验码
		long srcCrc32 = computeCrc32(payload);
		// 用这个校验码作为seed生产 混淆字节数组 byte stream，用这个bytes stream和原始payload异或，得到
		// desc=xor(payload,byteStream)
		applyMixup(srcCrc32 + (xorKey & 0xFFFF), payload);

		// 会的对desc的数据计算的 校验码
		long descCrc32 = computeCrc32(payload);

		// 写入头部（magic、版本、总长度、模式、校验值、原始校验码）及混淆后的数据
		int allSize = (int) totalSize;
		BoundedByteWriter writer = new BoundedByteWriter(allSize);
		writer.writeBytes(Constants.magic);
		writer.writeBytes(Constants.version);
		writer.writeInt(allSize);
		writer.writeByte(mode.getCode());
		// The key is sign-extended here, but only the low 16 bits are kept. The stored short is
		// the low half of the mixed payload's CRC32 XOR the key, so XORing it with that CRC again
		// gives back the key.
		long deviceFp = descCrc32 ^ xorKey;
		writer.writeShort((short) (deviceFp & 0xFFFF));
		writer.writeBytes(ByteUtils.longToBytes(srcCrc32));
		writer.writeBytes(payload);

		return writer.toByteArray();
	}

	/**
	 * Both checksums in encode use this one CRC32 object, so reset clears the sum left from the
	 * previous call.
	 */
	private long computeCrc32(byte[] data) {
		crc32.reset();
		crc32.update(data);
		return crc32.getValue();
	}

	/**
	 * Each byte is XORed with seed mod 8 plus 1, then the mixed signed byte is added to the seed.
	 * For example, seed 10 gives mask 3, which turns 0x41 into 0x42; the seed becomes 76, so the
	 * next mask is 5.
	 */
	private void applyMixup(long seed, byte[] payload) {
		for (int ch = 0; ch < payload.length; ch++) {
			payload[ch] = (byte) (payload[ch] ^ (seed % 8 + 1));
			seed += payload[ch];
		}
	}
}
