/*
 * Handles each engine-state poll reply for SilentNetBankDoLoginService and decides whether polling
 * goes on. It clears the service's pollTask, then branches on the engine state. A needed verify
 * code or a locked login sets WAITING_INPUT. Logging in or processing stops the service. Any other
 * state sets POLLING and schedules another poll. In silent mode, the stop paths post no event.
 */
package com.torrizo.app.cardmanager.controller;

import com.torrizo.app.cardmanager.model.EngineState;
import com.torrizo.app.cardmanager.model.EngineStateBean;

import de.greenrobot.event.EventBus;

class PollResultCallback implements CardEngineStateTask.EngineStateListener{
    PollResultCallback(SilentNetBankDoLoginService service){
        this.service = service;
    }

    final SilentNetBankDoLoginService service;

    @Override
    public void onEngineState(EngineStateBean response,boolean isSilence) {
        service.pollTask = null;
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
                service.stopService();
                if ( !isSilence) {
                    EventBus.getDefault().post(event);
                }
            } else {
                service.setState(SilentNetBankDoLoginService.LoginState.POLLING);
                EventBus.getDefault().post(event);
                // Schedules the next poll round after reporting the POLLING state.
                service.schedulePoll();
            }
        } else {
            // A missing reply is retried only for non-silent polls: with retryCount at 0, 1 and 2
            // a retry is scheduled, and the next failure stops the service; a silent poll stops at
            // once.
            if (service.retryCount < 3 && !isSilence) {
                service.schedulePoll();
                service.retryCount++;
            }
            else {
                service.stopService();
                if ( !isSilence) {
                    EventBus.getDefault().post(event);
                }
            }
        }
    }
}
