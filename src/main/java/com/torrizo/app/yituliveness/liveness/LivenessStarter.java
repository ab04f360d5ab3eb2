/*
 * Runnable that YituLivenessHelper.execute posts to its handler; it calls startLivenessOnly on
 * that helper.
 */
package com.torrizo.app.yituliveness.liveness;

/**
 * 调起检测活体
 */

class LivenessStarter implements Runnable {
    final YituLivenessHelper presenter;

    LivenessStarter(YituLivenessHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.startLivenessOnly();
    }
}
