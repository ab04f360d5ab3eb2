/*
 * Passes a login-all result to the service: it first clears the service's loginTask field, since
 * that task has finished, then hands the states to handleResult.
 */
package com.torrizo.app.cardmanager.controller;

import com.torrizo.app.cardmanager.model.EngineStatesResponse;

class LoginAllCallback implements LoginAllTask.LoginAllListener {
   final NetBankDoLoginAllService service;

   LoginAllCallback(NetBankDoLoginAllService service) {
      this.service = service;
   }

   @Override
   public void onLoginAll(EngineStatesResponse result) {
      this.service.loginTask = null;
      this.service.handleResult(result);
   }
}
