/*
 * Response wrapper with a list of SplashImageInfo and its own time field. getTime and setTime
 * override BaseResponse's methods and use only this class's field.
 */
package com.torrizo.app.data.model.http;

import java.util.List;

public class SplashImageList extends BaseResponse {
    private List<SplashImageInfo> images;
    private String time;

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public void setTime(String time) {
        this.time = time;
    }

    public List<SplashImageInfo> getImages() {
        return images;
    }

    public void setImages(List<SplashImageInfo> images) {
        this.images = images;
    }
}
