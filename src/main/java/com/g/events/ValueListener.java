/*
 * Callback interface told an id and its new long value on change.
 */
package com.g.events;

public interface ValueListener {
    public void onValueChanged(int id, long value);
}
