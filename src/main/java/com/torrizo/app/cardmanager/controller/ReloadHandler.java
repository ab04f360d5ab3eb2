/*
 * Runs the debounced reload on message 11. It stops both running tasks first so the new sync does
 * not overlap an older one, then starts the shop sync; other messages go to the base Handler.
 */
package com.torrizo.app.cardmanager.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ReloadHandler extends Handler {
   final ReloadBillAndShopService service;

   ReloadHandler(ReloadBillAndShopService service, Looper looper) {
      super(looper);
      this.service = service;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case 11:
         this.service.stopTasks();
         this.service.startShopReload();
         return;
      default:
         super.handleMessage(message);
      }
   }
}
