package com.lanvilio.chinapay.net;

/**
 * 抽象化实体数据
 *
 */
abstract class Payload {
    /**
     * 实体数据
     */
    public byte[] data;

    /**
     * 实体数据长度
     */
    public int length;
}
