package com.calvator.car.sdk.container;

import android.util.Log;

import com.calvator.car.sdk.container.command.DazeInvokedUrlCommand;
import com.calvator.car.sdk.container.module.DazeModule;
import com.calvator.car.sdk.container.module.DazeModuleDelegate;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.reflect.Method;
import java.util.LinkedList;

/**
 * The calls the page queued, run in order on the UI thread. A call reaches a module's method only
 * when the module lists that method for the page.
 */
class DazeCommandQueue {

    private final DazeContainerController container;
    private final LinkedList<DazeInvokedUrlCommand> pending = new LinkedList<DazeInvokedUrlCommand>();

    DazeCommandQueue(DazeContainerController container) {
        this.container = container;
    }

    /** Asks the page for its queued calls; they come back through JSResultCallback. */
    void fetchCommandsFromJs() {
        container.webView.evaluateJavascript("Daze.fetchQueue()", new DazeContainerController.JSResultCallback(container));
    }

    /** Adds the calls of a JSON array as the page sends it. */
    void enqueueCommandBatch(String commandBatch) {
        try {
            JSONArray commands = new JSONArray(commandBatch);
            for (int i = 0; i < commands.length(); i++) {
                pending.add(new DazeInvokedUrlCommand(commands.getJSONObject(i)));
            }
        } catch (JSONException e) {
            Log.e("container", "bad command batch: " + commandBatch, e);
        }
    }

    void executePending() {
        while (!pending.isEmpty()) {
            DazeInvokedUrlCommand command = pending.removeFirst();
            DazeModule module = container.getCommandInstance(command.getClassName());
            if (!(module instanceof DazeModuleDelegate)
                    || !((DazeModuleDelegate) module).methodsForJS().contains("\"" + command.getMethodName() + "\"")) {
                Log.e("container", "no method " + command.getClassName() + "." + command.getMethodName());
                continue;
            }
            try {
                Method method = module.getClass().getMethod(command.getMethodName(), DazeInvokedUrlCommand.class);
                method.invoke(module, command);
            } catch (Exception e) {
                Log.e("container", "call failed: " + command.getClassName() + "." + command.getMethodName(), e);
            }
        }
    }
}
