package com.torrizo.app.cardmanager.controller;

/**
 * Starts the next poll, with verify off.
 */
class RestartPollingRunnable implements Runnable{
    final SilentNetBankDoLoginService service;
    RestartPollingRunnable(SilentNetBankDoLoginService service){
        this.service = service;
    }
    @Override
    public void run() {
        service.startPollTask(false);
    }
}
