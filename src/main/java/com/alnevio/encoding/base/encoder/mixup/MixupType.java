/*
 * Names the single mixup mode; MixupEncoder writes its byte code 0 into the header.
 */
package com.alnevio.encoding.base.encoder.mixup;

public enum MixupType {
	BIT_MIXUP((byte) 0);

	private byte code;

	private MixupType(byte code) {
		this.code = code;
	}

	public byte getCode() {
		return this.code;
	}
}
