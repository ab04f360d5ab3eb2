package com.lanvilio.chinapay.net;

/**
 * Owner of the plug-in's request bodies (StringContentProducer).
 */
public class HttpHelper {
}
