/*
 * Runs refreshContent on the outer dialog held by the given StatisticsThread, so the refresh can
 * be handed off as a plain Runnable task.
 */
package com.torrizo.app.activities.main.dialog;

class RefreshRunnable
  implements Runnable
{
  final UserBillCollectDialog.StatisticsThread thread;

  RefreshRunnable(UserBillCollectDialog.StatisticsThread thread)
  {
    this.thread = thread;
  }

  @Override
  public void run()
  {
    this.thread.outerDialog.refreshContent();
  }
}
