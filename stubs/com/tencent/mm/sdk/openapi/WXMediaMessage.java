/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi, not served), under the names its
 * callers use. WeChat counts as not installed: checks answer false and nothing is sent.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    public WXWebpageObject mediaObject;

    public String title;

    public String description;

    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
