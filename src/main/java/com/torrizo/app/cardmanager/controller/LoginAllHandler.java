/*
 * Handles message 11 on the given looper by restarting polling. Its first argument tells
 * startPolling whether pollCount has reached the limit of three.
 */
package com.torrizo.app.cardmanager.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LoginAllHandler extends Handler {
   final NetBankDoLoginAllService service;

   LoginAllHandler(NetBankDoLoginAllService service, Looper looper) {
      super(looper);
      this.service = service;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case 11:
         // Drops any other queued 11, so an immediate request and a delayed one do not poll twice.
         this.removeMessages(11);
         boolean exhausted;
         if(this.service.pollCount >= 3) {
            exhausted = true;
         } else {
            exhausted = false;
         }

         this.service.startPolling(exhausted, false);
         return;
      default:
      }
   }
}
