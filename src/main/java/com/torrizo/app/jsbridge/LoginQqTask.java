/*
 * Holds two page arguments and calls loginQq with them on whichever thread this task is posted to.
 */
package com.torrizo.app.jsbridge;

class LoginQqTask implements Runnable {
    final WebJsBridge jsInterface;
    final String firstArg;
    final String secondArg;

    LoginQqTask(WebJsBridge jsInterface, String firstArg, String secondArg) {
        this.jsInterface = jsInterface;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void run() {
        jsInterface.loginQq(firstArg, secondArg);
    }
}
