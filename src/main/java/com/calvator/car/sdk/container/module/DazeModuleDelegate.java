/*
 * Modules report, as one string, the method names exposed to JavaScript.
 */
package com.calvator.car.sdk.container.module;

public interface DazeModuleDelegate {
    public String methodsForJS();
}
