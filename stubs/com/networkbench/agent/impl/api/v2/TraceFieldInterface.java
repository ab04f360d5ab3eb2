/*
 * Stand-in for the APM instrumentation SDK (com.networkbench.agent.impl, not served): each call does
 * the plain work it wraps, and records nothing.
 */
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
