package com.torrizo.app.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.InputStream;

/**
 * Splits an animated GIF into frames for ImageDisplayer: the platform's Movie decodes it, and the
 * animation is sampled every FRAME_DELAY ms into bitmaps. A loop count of 0 repeats until
 * stopped; a stream that is no GIF gives no frames.
 */
public class FrameAnimationDecoder {

    static final int FRAME_DELAY = 100;

    private Bitmap[] frames = new Bitmap[0];

    @SuppressWarnings("deprecation")
    public void read(InputStream is) {
        Movie movie = is == null ? null : Movie.decodeStream(is);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            frames = new Bitmap[0];
            return;
        }
        int duration = Math.max(movie.duration(), 1);
        int count = Math.max(1, (duration + FRAME_DELAY - 1) / FRAME_DELAY);
        frames = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
            movie.setTime(Math.min(i * FRAME_DELAY, duration - 1));
            movie.draw(new Canvas(bitmap), 0, 0);
            frames[i] = bitmap;
        }
    }

    public int getFrameCount() {
        return frames.length;
    }

    public int getLoopCount() {
        return 0;
    }

    public Bitmap getFrame(int index) {
        return frames[index];
    }

    public int getDelay(int index) {
        return FRAME_DELAY;
    }
}
