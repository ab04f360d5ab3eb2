/*
 * Runs on the main thread. It sets the page-exists flag only if the weakly held activity is still
 * reachable.
 */
package com.torrizo.app.jsbridge;

class BankaRefreshTask implements Runnable {
    final BankaJsPlugin plugin;

    BankaRefreshTask(BankaJsPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        if (plugin.activityRef != null && plugin.activityRef.get() != null) {
            plugin.activityRef.get().setPageExists(true);
        }
    }
}
