package com.calvator.car.sdk.container.module;

import com.calvator.car.sdk.container.DazeContainerController;
import com.calvator.car.sdk.container.command.DazeInvokedUrlCommand;

import org.json.JSONObject;

/**
 * A native module the page calls by class and method name; each called method takes the command.
 */
public abstract class DazeModule {

    protected DazeContainerController viewController;

    public void setViewController(DazeContainerController viewController) {
        this.viewController = viewController;
    }

    /** Answers the command's callback once. */
    protected void sendResult(JSONObject result, DazeInvokedUrlCommand command) {
        viewController.sendResult(result, command, false);
    }
}
