package com.torrizo.app.cardmanager.controller;

/**
 * Runnable posted to a handler that calls the task's startReloadService on that handler's thread.
 */
class StartReloadRunnable implements Runnable {
   final EngineStateTask task;

   StartReloadRunnable(EngineStateTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      this.task.startReloadService();
   }
}
