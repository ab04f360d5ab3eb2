package com.torrizo.app.cardmanager.controller;

/**
 * Despite its name, this restarts polling instead of stopping it.
 */
class StopPollingRunnable implements Runnable{
    final SilentNetBankDoLoginService service;
    StopPollingRunnable(SilentNetBankDoLoginService service){
        this.service = service;
    }
    @Override
    public void run() {
        service.startPollTask(false);
    }
}
