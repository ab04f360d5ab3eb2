package com.calvator.car.sdk.container.command;

import org.json.JSONObject;

/**
 * One call the page queued: the module's class name, the method and the id of the page's callback
 * (empty when the page wants no answer).
 */
public class DazeInvokedUrlCommand {
    private final String className;
    private final String methodName;
    private final String callbackId;

    public DazeInvokedUrlCommand(JSONObject json) {
        className = json.optString("className");
        methodName = json.optString("methodName");
        callbackId = json.optString("callbackId");
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getCallbackId() {
        return callbackId;
    }
}
