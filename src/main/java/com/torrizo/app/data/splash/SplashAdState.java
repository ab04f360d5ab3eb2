/*
 * Plain holder pairing a timeout with the SplashImageInfo to show; it has no logic, and the fields
 * start as 0 and null until set.
 */
package com.torrizo.app.data.splash;

import com.torrizo.app.data.model.http.SplashImageInfo;

public class SplashAdState {
    private int timeout;

    private SplashImageInfo imageInfo;

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public SplashImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(SplashImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }
}
