/*
 * Runnable that creates a new ServiceLoadTask on the fragment of the given BackgroundSyncThread,
 * stores it in loadTask and executes it. It does nothing when the fragment has no activity
 * attached.
 */
package com.torrizo.app.activities.service;

class ServiceMainTaskStarter implements Runnable {

    final ServiceMainFragment.BackgroundSyncThread task;

    ServiceMainTaskStarter(ServiceMainFragment.BackgroundSyncThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.fragment.getActivity() != null) {
            task.fragment.loadTask = task.fragment.new ServiceLoadTask();
            task.fragment.loadTask.execute();
        }
    }

}
