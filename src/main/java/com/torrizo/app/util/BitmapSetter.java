/*
 * Posted to the UI thread by the frame loop, it shows the ImageDisplayer's current frame in its
 * ImageView.
 */
package com.torrizo.app.util;

class BitmapSetter implements Runnable {
    final ImageDisplayer owner;

    BitmapSetter(ImageDisplayer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A frame that was recycled is skipped, so the view keeps the previous one.
        if(owner.currentBitmap != null && !owner.currentBitmap.isRecycled()) {
            owner.imageView.setImageBitmap(owner.currentBitmap);
        }
    }
}
