/*
 * Plays decoded frames on a background thread. For each frame it stores the bitmap in the owner,
 * posts updateRunnable so the UI thread shows it, and sleeps for that frame's delay. It returns as
 * soon as running is cleared.
 */
package com.torrizo.app.util;

class FrameAnimationRunnable implements Runnable {
    final ImageDisplayer owner;

    FrameAnimationRunnable(ImageDisplayer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        long delay = 0;
        int totalCount = 0;
        int count = owner.frames.getFrameCount();
        int countPlay = owner.frames.getLoopCount();

        do {
            for (int i = 0; i < count; i++) {
                if (owner.running && owner.frames != null && owner.updateRunnable != null) {
                    owner.currentBitmap = owner.frames.getFrame(i);
                    delay = owner.frames.getDelay(i);

                    owner.handler.post(owner.updateRunnable);
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }else {
                    return;
                }
            }
            // a loop count of 0 means the animation repeats until stopped
            if(countPlay !=0) {
                ++ totalCount;
            }
        }while (owner.running && totalCount <= countPlay);
    }
}
