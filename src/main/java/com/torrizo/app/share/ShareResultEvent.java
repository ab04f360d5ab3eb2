/*
 * Event posted on the EventBus to report a share outcome, carrying the platform, the caller's
 * callbackId, an optional status and the platform's raw result object in data.
 */
package com.torrizo.app.share;

public class ShareResultEvent {

    public enum ShareStatus {

        SUCCESS(0),
        CANCEL(1),
        ERROR(-1);

        private int value = 0;

        ShareStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SharePlatform {
        WeiXin, FrientCircle, SinaWeibo, QQChat, QQZone, SMS
    }

    /**
     * Leaves status null; the Weibo proxy activity uses this form and puts the raw response in
     * data.
     */
    public ShareResultEvent(SharePlatform sharePlatform, String callbackId, Object data) {
        this(sharePlatform, callbackId, null, data);
    }

    public ShareResultEvent(SharePlatform sharePlatform, String callbackId, ShareStatus status, Object data) {
        this.callbackId = callbackId;
        this.platform = sharePlatform;
        this.status = status;
        this.data = data;
    }

    public String callbackId;

    public SharePlatform platform;

    public ShareStatus status;

    public Object data;
}
