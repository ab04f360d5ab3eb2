/*
 * Contract for finding a module by class name and receiving command queue strings.
 */
package com.calvator.car.sdk.container.command;

import com.calvator.car.sdk.container.module.DazeModule;

public interface WebViewOperateInterface {

    DazeModule getCommandInstance(String className);

    void fetchQueue(String commandQueue);
}
