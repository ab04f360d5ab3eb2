/*
 * A bounded blocking deque of frames passed from the producer to a consumer. offerFrame never
 * blocks: it refuses a frame when the queue is full or when sampling skips it. takeFrame waits up
 * to 200 ms, and clear empties the queue. Sampling thins the input as the queue fills, based on a
 * running count of offered frames.
 */
package com.cytalin.face.livenessdetectorsdk.detector.model;

import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class FrameQueue {
    private long startTimeMillis = System.currentTimeMillis();
    /**
     * Counts every offerFrame call, including refused frames, and drives the every-n-th sampling.
     */
    private Long frameCounter = 0L;
    private Object lock = new Object();
    private LinkedBlockingDeque<FrameData> frames;
    private int capacity;

    public FrameQueue(int capacity) {
        this.frames = new LinkedBlockingDeque<>(capacity);
        this.capacity = capacity;
    }

    public boolean offerFrame(FrameData frame) {
        if (this.frames == null) {
            return false;
        } else {
            boolean result = false;

            try {
                this.frameCounter = this.frameCounter + 1L;
                boolean keepFrame = this.shouldKeepFrame(this.frameCounter);
                boolean isLenseUnstable = this.isWarmingUp();
                if (keepFrame && !isLenseUnstable) {
                    // LinkedBlockingDeque.offer returns false instead of blocking when the deque
                    // is at capacity.
                    result = this.frames.offer(frame);
                }
            } catch (NullPointerException e) {
                Logger.error("FrameBuffer", "buffer put:", e);
            }

            return result;
        }
    }



    /**
     * Waits up to 200 ms for a frame; returns null if none arrived.
     */
    public FrameData takeFrame() throws InterruptedException {
        if (this.frames == null) {
            return null;
        } else {
            FrameData frame = null;
            try {
                frame = this.frames.poll(200L, TimeUnit.MILLISECONDS);
                if (frame == null) {
                    frame = null;
                }
            } catch (NullPointerException e) {
                Logger.error("FrameBuffer", "buffer take: ", e);
                frame = null;
            }

            return frame;
        }
    }

    public void clear() {
        if (this.frames != null) {
            synchronized(this.lock) {
                try {
                    this.frames.clear();
                } catch (NullPointerException e) {
                }

            }
        }
    }

    private boolean isWarmingUp() {
        long now = System.currentTimeMillis();
        // True only while the clock reads earlier than the queue's construction time.
        return now < this.startTimeMillis;
    }

    /**
     * Keeps every frame while the queue is under half full, otherwise only every n-th frame.
     */
    private boolean shouldKeepFrame(long frameCounter) {
        // Example with capacity 10: size 4 gives a ratio of 0.4 and every frame is kept. Size 7
        // gives 0.7 and interval 2, so only even counts are kept. Size 8 gives interval 3, and
        // size 9 or 10 gives interval 4. With capacity 1, as LivenessSession uses, the ratio is
        // only 0 or 1, so an empty queue keeps every frame.
        float ratio = (float)this.frames.size() / (float)this.capacity;
        if ((double)ratio < 0.5D) {
            return true;
        } else {
            int interval = 100000;
            // 0.5 ~ 0.8
            if (ratio >= 0.5D && ratio < 0.8D) {
                interval = 2;
            }
            // >= 0.9
            else if ((double)ratio >= 0.9D) {
                interval = 4;
            }
            // 0.8 ~ 0.9
            else if (ratio >= 0.8D) {
                interval = 3;
            }

            return frameCounter % (long)interval == 0L;
        }
    }

}
