/*
 * Decides what the login-all service does after an engine-state poll. It keeps polling every 10
 * seconds while bills are outstanding, retries a missing result up to three times, or finishes and
 * posts a session or error event.
 */
package com.torrizo.app.cardmanager.controller;

import com.torrizo.app.cardmanager.model.EngineStatesResponse;

import de.greenrobot.event.EventBus;

class EngineStateCallback implements EngineStateTask.EngineStateListener {
   final NetBankDoLoginAllService service;

   EngineStateCallback(NetBankDoLoginAllService service) {
      this.service = service;
   }

   @Override
   public void onEngineState(EngineStatesResponse result, boolean forceRefresh, boolean checkBill) {
      // Cleared first, since the task that called back has completed.
      this.service.pollingTask = null;
      if(result != null) {
         if(EngineStateTask.hasBills(result)) {
            if(checkBill) {
               this.service.setState(NetBankDoLoginAllService.ServiceState.POLLING);
            }

            this.service.handler.sendEmptyMessageDelayed(11, 10000L);
         } else {
            this.service.finishService();
            if(!checkBill) {
               EventBus.getDefault().post(this.service.new SessionEvent());
            }
         }

      } else if(!forceRefresh && !checkBill && this.service.pollCount < 3) {
         this.service.handler.sendEmptyMessage(11);
         this.service.pollCount = 1 + this.service.pollCount;
      } else {
         this.service.finishService();
         if(!checkBill) {
            if(result == null || result.code != 0) {
               this.service.postError(result);
            }
         }

      }
   }
}
