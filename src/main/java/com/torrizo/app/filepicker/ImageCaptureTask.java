package com.torrizo.app.filepicker;

import android.app.Activity;

import com.torrizo.app.image.FileStorage;
import com.torrizo.app.image.PhotoPicker;

import java.io.File;

/**
 * 截取照片
 */
public class ImageCaptureTask extends PhotoPicker {

    /** Largest size of the picked image in KB; 0 for none. */
    private int limit;

    public ImageCaptureTask(Activity activity, int width, int height) {
        // A width or height of 0 falls back to 200 pixels; every other value, negatives included,
        // passes through unchanged.
        super(activity, new File(FileStorage.getAppDir(), createFileName()), width == 0?200:width,
                height == 0?200:height, true);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }
}
