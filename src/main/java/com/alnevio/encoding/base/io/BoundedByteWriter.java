/*
 * Appends big-endian primitives and raw bytes to an in-memory buffer, and rejects any write that
 * would pass a fixed capacity.
 */
package com.alnevio.encoding.base.io;

import com.alnevio.encoding.base.util.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BoundedByteWriter {
	private ByteArrayOutputStream buffer;
	private final int capacity;

	public BoundedByteWriter(int capacity) {
		this.buffer = new ByteArrayOutputStream(capacity);
		this.capacity = capacity;
	}

	public void writeInt(int x) throws IOException {
		ensureSpace(4);
		buffer.write(ByteUtils.intToBytes(x));
	}

	public void writeShort(final short x) throws IOException {
		ensureSpace(2);
		buffer.write(ByteUtils.shortToBytes(x));
	}

	public void writeByte(byte x) throws IOException {
		ensureSpace(1);
		buffer.write(ByteUtils.byteToBytes(x));
	}

	public void writeBytes(byte[] bytes) throws IOException {
		ensureSpace(bytes.length);
		buffer.write(bytes);
	}

	/**
	 * The check runs before writing, so a rejected write leaves the buffer unchanged. For example,
	 * with capacity 18 and 16 bytes written, writeInt fails because 16 + 4 > 18.
	 */
	private void ensureSpace(int size) throws IOException {
		if (size < 0 || buffer.size() + size > capacity)
			throw new IOException("No enough bytes left or size is negative: size=" + size);
	}

	/**
	 * Returns only the bytes written so far, which can be fewer than the capacity.
	 */
	public byte[] toByteArray() {

		return buffer.toByteArray();
	}
}
