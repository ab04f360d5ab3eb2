/*
 * Handles the silent-login reply for SilentNetBankDoLoginService. It picks the service's next
 * state from the returned engine state, then posts a CardLoadedEvent with the current card and
 * that state. It first clears the service's loginTask. A needed verify code or a locked login sets
 * WAITING_INPUT. Still logging in or processing sets IDLE and then stops the service. Any other
 * state starts a poll. A null reply or null engine state stops the service and posts the event
 * with no account.
 */
package com.torrizo.app.cardmanager.controller;

import com.torrizo.app.cardmanager.model.EngineState;
import com.torrizo.app.cardmanager.model.EngineStateHolder;

import de.greenrobot.event.EventBus;

class LoginResultCallback implements SilentLoginTask.LoginListener{

    final SilentNetBankDoLoginService service;

    LoginResultCallback(SilentNetBankDoLoginService service){
        this.service = service;
    }

    @Override
    public void onLoginResult(EngineStateHolder response) {
        // Cleared before any branch, so every outcome leaves the service without a login task
        // reference.
        service.loginTask = null;
        final SilentNetBankDoLoginService.CardLoadedEvent event = new SilentNetBankDoLoginService.CardLoadedEvent();
        event.card = service.currentCard;
        if (response != null && response.engineState != null) {
            final EngineState engineState = response.engineState;
            event.account = engineState;
            // 需要短信验证码、登录被锁定
            if (engineState.needsVerifyCode() || engineState.isLocked()) {
                service.setState(SilentNetBankDoLoginService.LoginState.WAITING_INPUT);
                EventBus.getDefault().post(event);
            } else if (engineState.isInLoginStates() ||         // 还是登录中
                    engineState.isProcessing()) {               // 正在更新
                // In this branch the event is posted before stopService, whereas the null branch
                // stops the service first.
                service.setState(SilentNetBankDoLoginService.LoginState.IDLE);
                EventBus.getDefault().post(event);
                service.stopService();
            } else {
                service.startPollTask(false);
                EventBus.getDefault().post(event);
            }
        } else {
            service.stopService();
            EventBus.getDefault().post(event);
        }
    }
}
