/*
 * Receives the sync result and clears the service's shop task. On a change, it cancels any running
 * bill task before starting a fresh one.
 */
package com.torrizo.app.cardmanager.controller;

class ReloadCallback implements SyncCheckTask.ResultListener {
   final ReloadBillAndShopService service;

   ReloadCallback(ReloadBillAndShopService service) {
      this.service = service;
   }

   @Override
   public void onResult(boolean changed) {
      this.service.shopTask = null;
      if(changed) {
         this.service.cancelBillTask();
         this.service.startBillTask();
      }

   }
}
