/*
 * Handles the reply to a verify-code request for SilentNetBankDoLoginService. A reply with code 0
 * restarts polling through startPollTask(false). A null reply or any other code stops the service
 * and posts a LoginResultEvent carrying the service's current card and that reply, which may be
 * null.
 */
package com.torrizo.app.cardmanager.controller;

import com.torrizo.app.cardmanager.model.BaseResponse;

import de.greenrobot.event.EventBus;

class ErrorResultCallback implements VerifyCodeTask.VerifyCodeListener {

    ErrorResultCallback(SilentNetBankDoLoginService service){
        this.service = service;
    }

    final SilentNetBankDoLoginService service;

    @Override
    public void onVerifyCodeResult(BaseResponse response) {
        if (response != null && response.code == 0) {
            service.startPollTask(false);
        } else {
            service.stopService();
            final SilentNetBankDoLoginService.LoginResultEvent event = new SilentNetBankDoLoginService.LoginResultEvent();
            event.card = service.currentCard;
            event.result = response;
            EventBus.getDefault().post(event);
        }
    }
}
